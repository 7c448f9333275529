/*
 * Binds the act_send_nextmobile_apn layout to a button and a text view under a LinearLayout root.
 * The inflate overloads inflate it and pass the root to bind, which throws if either child is
 * missing.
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

public final class ActSendNextmobileApnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalised name of its layout ID, ActCapsule_AddBtn, with the underscore
   * dropped.
   */
  @NonNull
  public final Button ActCapsuleAddBtn;

  @NonNull
  public final TextView smsMsisdn;

  private ActSendNextmobileApnBinding(@NonNull LinearLayout rootView,
      @NonNull Button ActCapsuleAddBtn, @NonNull TextView smsMsisdn) {
    this.rootView = rootView;
    this.ActCapsuleAddBtn = ActCapsuleAddBtn;
    this.smsMsisdn = smsMsisdn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSendNextmobileApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSendNextmobileApnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching afterwards keeps the value handed to bind the layout root,
    // which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.act_send_nextmobile_apn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSendNextmobileApnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only two lookups, a missing ActCapsule_AddBtn reports that ID and sms_msisdn is never
      // searched. A missing sms_msisdn is reported only once the button has been found.
      id = R.id.ActCapsule_AddBtn;
      Button ActCapsuleAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActCapsuleAddBtn == null) {
        break missingId;
      }

      id = R.id.sms_msisdn;
      TextView smsMsisdn = ViewBindings.findChildViewById(rootView, id);
      if (smsMsisdn == null) {
        break missingId;
      }

      return new ActSendNextmobileApnBinding((LinearLayout) rootView, ActCapsuleAddBtn, smsMsisdn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
