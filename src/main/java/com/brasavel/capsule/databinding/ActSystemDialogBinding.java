/*
 * Binds the act_system_dialog layout, a LinearLayout with two buttons and a message TextView, to
 * typed fields. inflate builds the tree, and bind looks up the three children by id, throwing with
 * the resource name if one is absent.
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

public final class ActSystemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnLook;

  @NonNull
  public final TextView tvMessage;

  private ActSystemDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnLook, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLook = btnLook;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSystemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent; its XML layout params are not applied,
    // since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView below is called on it
    // without a check.
    View root = inflater.inflate(R.layout.act_system_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSystemDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_look;
      Button btnLook = ViewBindings.findChildViewById(rootView, id);
      if (btnLook == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casting only here means a root of another type gets through all three lookups and then
      // throws ClassCastException.
      return new ActSystemDialogBinding((LinearLayout) rootView, btnClose, btnLook, tvMessage);
    }
    // Reached only by a break, when id holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
