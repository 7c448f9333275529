/*
 * Gives typed access to the three views of the dialog_hud layout: an ImageView, a TextView and a
 * ProgressBar. inflate creates the tree from the resource and passes its root to bind. bind looks
 * up each view by id and throws on the first absent one. The constructor stores the views with the
 * LinearLayout root that getRoot returns.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogHudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView DialogHudIcon;

  @NonNull
  public final TextView DialogHudMsg;

  @NonNull
  public final ProgressBar DialogHudProgress;

  private DialogHudBinding(@NonNull LinearLayout rootView, @NonNull ImageView DialogHudIcon,
      @NonNull TextView DialogHudMsg, @NonNull ProgressBar DialogHudProgress) {
    this.rootView = rootView;
    this.DialogHudIcon = DialogHudIcon;
    this.DialogHudMsg = DialogHudMsg;
    this.DialogHudProgress = DialogHudProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHudBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hud, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHudBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order DialogHud_Icon, DialogHud_Msg, DialogHud_Progress, so with more
      // than one absent, only the earliest is named.
      id = R.id.DialogHud_Icon;
      ImageView DialogHudIcon = ViewBindings.findChildViewById(rootView, id);
      if (DialogHudIcon == null) {
        break missingId;
      }

      id = R.id.DialogHud_Msg;
      TextView DialogHudMsg = ViewBindings.findChildViewById(rootView, id);
      if (DialogHudMsg == null) {
        break missingId;
      }

      id = R.id.DialogHud_Progress;
      ProgressBar DialogHudProgress = ViewBindings.findChildViewById(rootView, id);
      if (DialogHudProgress == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws a ClassCastException.
      return new DialogHudBinding((LinearLayout) rootView, DialogHudIcon, DialogHudMsg,
          DialogHudProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
