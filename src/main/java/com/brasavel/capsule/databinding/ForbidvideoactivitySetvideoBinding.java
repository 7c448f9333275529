/*
 * Binds the four required children of the forbidvideoactivity_setvideo layout to final fields
 * under a LinearLayout root: a CheckBox, two TextViews and a LinearLayout. The inflate overloads
 * delegate to bind, which can also wrap a tree inflated elsewhere. If any child is absent, bind
 * throws a NullPointerException naming the first missing ID instead of returning a partial
 * binding.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ForbidvideoactivitySetvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout explainedLiner;

  @NonNull
  public final TextView fallOff;

  @NonNull
  public final CheckBox shutdownChkOnoff;

  @NonNull
  public final TextView tvExplained;

  private ForbidvideoactivitySetvideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout explainedLiner, @NonNull TextView fallOff,
      @NonNull CheckBox shutdownChkOnoff, @NonNull TextView tvExplained) {
    this.rootView = rootView;
    this.explainedLiner = explainedLiner;
    this.fallOff = fallOff;
    this.shutdownChkOnoff = shutdownChkOnoff;
    this.tvExplained = tvExplained;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbidvideoactivitySetvideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: nothing is attached and the root keeps
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbidvideoactivitySetvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below; a true attachToParent with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.forbidvideoactivity_setvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbidvideoactivitySetvideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that failed.
    // With both fall_off and tv_explained missing, the message names fall_off.
    missingId: {
      id = R.id.explained_liner;
      LinearLayout explainedLiner = ViewBindings.findChildViewById(rootView, id);
      if (explainedLiner == null) {
        break missingId;
      }

      id = R.id.fall_off;
      TextView fallOff = ViewBindings.findChildViewById(rootView, id);
      if (fallOff == null) {
        break missingId;
      }

      id = R.id.shutdown_chk_onoff;
      CheckBox shutdownChkOnoff = ViewBindings.findChildViewById(rootView, id);
      if (shutdownChkOnoff == null) {
        break missingId;
      }

      id = R.id.tv_explained;
      TextView tvExplained = ViewBindings.findChildViewById(rootView, id);
      if (tvExplained == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ForbidvideoactivitySetvideoBinding((LinearLayout) rootView, explainedLiner,
          fallOff, shutdownChkOnoff, tvExplained);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
