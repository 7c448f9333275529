/*
 * Gives typed access to the three text-based buttons, the inner LinearLayout and the two message
 * texts in the bad_imei_dialog layout, whose root is a RelativeLayout. A binding is made only
 * through bind, which both inflate overloads call and which checks the six children one after
 * another. Callers read the public fields, or take the root from getRoot, for example to set it as
 * a dialog's content.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class BadImeiDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnIdApnSettings;

  @NonNull
  public final TextView btnIdFaq;

  @NonNull
  public final TextView btnIdScanAgain;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView msgText1;

  private BadImeiDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnIdApnSettings, @NonNull TextView btnIdFaq,
      @NonNull TextView btnIdScanAgain, @NonNull LinearLayout linearLayout,
      @NonNull TextView msgText, @NonNull TextView msgText1) {
    this.rootView = rootView;
    this.btnIdApnSettings = btnIdApnSettings;
    this.btnIdFaq = btnIdFaq;
    this.btnIdScanAgain = btnIdScanAgain;
    this.linearLayout = linearLayout;
    this.msgText = msgText;
    this.msgText1 = msgText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadImeiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadImeiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated root, not the parent; when attachToParent is
    // true the explicit addView does the attaching, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bad_imei_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadImeiDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six children are checked in order, with id set just before each lookup; the first null
    // breaks out, leaving id on that child. If btn_id_faq and msg_text1 are both missing, only
    // btn_id_faq is reported.
    missingId: {
      id = R.id.btn_id_apn_settings;
      TextView btnIdApnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnIdApnSettings == null) {
        break missingId;
      }

      id = R.id.btn_id_faq;
      TextView btnIdFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnIdFaq == null) {
        break missingId;
      }

      id = R.id.btn_id_scan_again;
      TextView btnIdScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnIdScanAgain == null) {
        break missingId;
      }

      // This LinearLayout is a descendant found by its id, distinct from the RelativeLayout root.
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

      id = R.id.msg_text1;
      TextView msgText1 = ViewBindings.findChildViewById(rootView, id);
      if (msgText1 == null) {
        break missingId;
      }

      // Casting requires a RelativeLayout root, otherwise ClassCastException is thrown after all
      // six lookups succeed.
      return new BadImeiDialogBinding((RelativeLayout) rootView, btnIdApnSettings, btnIdFaq,
          btnIdScanAgain, linearLayout, msgText, msgText1);
    }
    // Reached only when a lookup returned null; the resource name of that id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
