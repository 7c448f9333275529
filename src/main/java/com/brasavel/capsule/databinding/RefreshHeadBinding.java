/*
 * Wraps the refresh_head layout so callers reach its views through typed fields instead of their
 * own lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * casts the root and looks up four child views by ID in a fixed order. It stops at the first one
 * that is missing, and builds the holder only when all four are found. Callers that already have
 * the view tree can call bind directly and skip inflation.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class RefreshHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the root into both
   * parameters.
   */
  @NonNull
  public final LinearLayout headView;

  @NonNull
  public final ImageView pullIcon;

  @NonNull
  public final ImageView refreshingIcon;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView stateTv;

  private RefreshHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headView,
      @NonNull ImageView pullIcon, @NonNull ImageView refreshingIcon, @NonNull ImageView stateIv,
      @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.headView = headView;
    this.pullIcon = pullIcon;
    this.refreshingIcon = refreshingIcon;
    this.stateIv = stateIv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // parameters and the addView below does the one attach, only when asked. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The root doubles as headView, so a root that is not a LinearLayout fails here with
      // ClassCastException before any child lookup runs.
      LinearLayout headView = (LinearLayout) rootView;

      id = R.id.pull_icon;
      ImageView pullIcon = ViewBindings.findChildViewById(rootView, id);
      if (pullIcon == null) {
        break missingId;
      }

      id = R.id.refreshing_icon;
      ImageView refreshingIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshingIcon == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      return new RefreshHeadBinding((LinearLayout) rootView, headView, pullIcon, refreshingIcon,
          stateIv, stateTv);
    }
    // Turns the numeric ID into its resource name, so a missing state_tv is reported by that name
    // instead of a raw integer. If the ID cannot be resolved, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
