/*
 * Binds the load_more layout and exposes four looked-up child views plus the RelativeLayout root.
 * The root appears twice: privately as rootView and publicly as loadmoreView. inflate builds the
 * tree, and bind resolves the children in order, throwing on the first one missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * Same object as rootView. bind fills it from the root itself rather than from a child lookup,
   * so it needs no null check.
   */
  @NonNull
  public final RelativeLayout loadmoreView;

  @NonNull
  public final ImageView loadstateIv;

  @NonNull
  public final TextView loadstateTv;

  @NonNull
  public final ImageView pullupIcon;

  private LoadMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingIcon,
      @NonNull RelativeLayout loadmoreView, @NonNull ImageView loadstateIv,
      @NonNull TextView loadstateTv, @NonNull ImageView pullupIcon) {
    this.rootView = rootView;
    this.loadingIcon = loadingIcon;
    this.loadmoreView = loadmoreView;
    this.loadstateIv = loadstateIv;
    this.loadstateTv = loadstateTv;
    this.pullupIcon = pullupIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The order is loading_icon, then the root cast, then loadstate_iv, loadstate_tv and
    // pullup_icon. If loadstate_tv is absent, id is R.id.loadstate_tv at the break and pullup_icon
    // is never searched.
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // The root is taken as this view directly, so id is not reassigned, and a later failure
      // still reports the child id that was tried.
      RelativeLayout loadmoreView = (RelativeLayout) rootView;

      id = R.id.loadstate_iv;
      ImageView loadstateIv = ViewBindings.findChildViewById(rootView, id);
      if (loadstateIv == null) {
        break missingId;
      }

      id = R.id.loadstate_tv;
      TextView loadstateTv = ViewBindings.findChildViewById(rootView, id);
      if (loadstateTv == null) {
        break missingId;
      }

      id = R.id.pullup_icon;
      ImageView pullupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pullupIcon == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once here and once above. Both casts refer to
      // the same root, so getRoot and loadmoreView return one view.
      return new LoadMoreBinding((RelativeLayout) rootView, loadingIcon, loadmoreView, loadstateIv,
          loadstateTv, pullupIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
