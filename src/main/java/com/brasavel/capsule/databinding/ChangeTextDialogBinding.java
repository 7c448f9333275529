/*
 * Gives typed access to the two text buttons, an edit field, an inner LinearLayout and a message
 * text in the change_text_dialog layout, whose root is a ConstraintLayout. Both inflate overloads
 * go through bind, which is the only caller of the private constructor and checks the five
 * children in order. Every instance thus holds five non-null children and the root from getRoot.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ChangeTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final EditText ettext;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  private ChangeTextDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull EditText ettext, @NonNull LinearLayout linearLayout,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ettext = ettext;
    this.linearLayout = linearLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the dialog root; addView attaches it afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeTextDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and a null result breaks immediately, so the message names the
    // first missing child; with ettext and msg_text both absent, ettext is reported.
    missingId: {
      id = R.id.btn_no;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ettext;
      EditText ettext = ViewBindings.findChildViewById(rootView, id);
      if (ettext == null) {
        break missingId;
      }

      // The inner LinearLayout is a descendant found by id, not the ConstraintLayout root.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ChangeTextDialogBinding((ConstraintLayout) rootView, btnNo, btnYes, ettext,
          linearLayout, msgText);
    }
    // Reached only by a break, so id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
