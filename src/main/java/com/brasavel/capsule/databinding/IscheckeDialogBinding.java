/*
 * Binds the ischecke_dialog layout, a LinearLayout holding a title and a message TextView, a left
 * and a right Button, and a divider view. Both inflate overloads feed bind, and bind can also wrap
 * a root inflated elsewhere. bind checks all five children in order and only then creates the
 * binding, so every public field is non-null.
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

public final class IscheckeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertLeft;

  @NonNull
  public final Button btnAlertRight;

  /**
   * Typed as plain View, so any view class placed under di_line satisfies the lookup. The binding
   * offers only the View API for it.
   */
  @NonNull
  public final View diLine;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private IscheckeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertLeft,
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
  public static IscheckeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IscheckeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even if a parent is given. The parent only shapes layout
    // params. When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.ischecke_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IscheckeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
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

      // No cast narrower than View applies to this lookup, so it fails only when no view carries
      // di_line.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // exists.
      return new IscheckeDialogBinding((LinearLayout) rootView, btnAlertLeft, btnAlertRight, diLine,
          tvMsg, tvTitle);
    }
    // Lookups run from btn_alert_left to tv_title. If both tv_msg and tv_title are absent, the
    // break at tv_msg means only tv_msg is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
