/*
 * Binds the dialog_custom_alert layout: a LinearLayout root with left and right Buttons, a divider
 * View and title and message TextViews. inflate produces the tree and passes it to bind. bind
 * looks up the five children in order and calls the private constructor only when none is missing.
 * A missing child stops the lookups, and bind throws naming that child's resource.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogCustomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertLeft;

  @NonNull
  public final Button btnAlertRight;

  /**
   * Typed as plain View, so any kind of view carrying the di_line id satisfies the lookup.
   */
  @NonNull
  public final View diLine;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertLeft,
      @NonNull Button btnAlertRight, @NonNull View diLine, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlertLeft = btnAlertLeft;
    this.btnAlertRight = btnAlertRight;
    this.diLine = diLine;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_alert, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAlertBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_alert_left;
      Button btnAlertLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertLeft == null) {
        break missingId;
      }

      id = R.id.btn_alert_right;
      Button btnAlertRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlertRight == null) {
        break missingId;
      }

      // Since the target type is View, this check fails only when no view has the id, never
      // because of its class.
      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout causes a ClassCastException here.
      return new DialogCustomAlertBinding((LinearLayout) rootView, btnAlertLeft, btnAlertRight,
          diLine, tvMsg, tvTitle);
    }
    // Resolves the id to its name for the message; only the first missing child is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
