/*
 * Holds typed references to the phone_conf_dialog layout: a ConstraintLayout root, two Buttons, an
 * ImageView, a TextView, an EditText and a LinearLayout. inflate builds the layout and passes the
 * root to bind; bind can also be called on a root inflated elsewhere. The six children are looked
 * up by ID in a fixed order, and the constructor runs only when all six are found, so none of the
 * public fields is null on a returned instance.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class PhoneConfDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button DialogCheck;

  @NonNull
  public final ImageView DialogClose;

  @NonNull
  public final TextView DialogPhoneLbl;

  @NonNull
  public final Button DialogResendSms;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final LinearLayout linearLayout;

  private PhoneConfDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button DialogCheck,
      @NonNull ImageView DialogClose, @NonNull TextView DialogPhoneLbl,
      @NonNull Button DialogResendSms, @NonNull EditText editTextCode,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.DialogCheck = DialogCheck;
    this.DialogClose = DialogClose;
    this.DialogPhoneLbl = DialogPhoneLbl;
    this.DialogResendSms = DialogResendSms;
    this.editTextCode = editTextCode;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneConfDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneConfDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate's return value as the new root instead of the parent;
    // attachment, if requested, follows with addView.
    View root = inflater.inflate(R.layout.phone_conf_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneConfDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The first null stops the block, so when several views are missing only the earliest in this
    // order is reported; with Dialog_close and edit_text_code both absent, the message names
    // Dialog_close.
    missingId: {
      id = R.id.Dialog_check;
      Button DialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (DialogCheck == null) {
        break missingId;
      }

      id = R.id.Dialog_close;
      ImageView DialogClose = ViewBindings.findChildViewById(rootView, id);
      if (DialogClose == null) {
        break missingId;
      }

      id = R.id.Dialog_phoneLbl;
      TextView DialogPhoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (DialogPhoneLbl == null) {
        break missingId;
      }

      id = R.id.Dialog_resend_sms;
      Button DialogResendSms = ViewBindings.findChildViewById(rootView, id);
      if (DialogResendSms == null) {
        break missingId;
      }

      id = R.id.edit_text_code;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, otherwise
      // ClassCastException is thrown here.
      return new PhoneConfDialogBinding((ConstraintLayout) rootView, DialogCheck, DialogClose,
          DialogPhoneLbl, DialogResendSms, editTextCode, linearLayout);
    }
    // getResourceName expands id into its package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
