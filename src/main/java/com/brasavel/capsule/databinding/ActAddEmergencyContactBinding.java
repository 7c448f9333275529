/*
 * Holds typed references to the three required views of the act_add_emergency_contact layout. Its
 * root is a LinearLayout. inflate builds the layout and delegates to bind. bind returns a binding
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAddEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  private ActAddEmergencyContactBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etName, @NonNull EditText etPhone) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.etPhone = etPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when requested, is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_add_emergency_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddEmergencyContactBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw. For example, if btn_ok is found but et_name is not, id
    // is R.id.et_name and et_phone is never looked up.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActAddEmergencyContactBinding((LinearLayout) rootView, btnOk, etName, etPhone);
    }
    // Runs only after a break, using the id that was set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
