/*
 * Binds the dialog_wifi_setting layout: a LinearLayout root with two Buttons, a View di_line, two
 * EditTexts (etSSID and etSSIDPWD) and a title TextView. inflate creates the tree and passes its
 * root to bind. bind resolves each view by ID in a fixed order and stops with an exception at the
 * first gap. The binding only holds references. Reading the EditText contents or wiring the
 * buttons is left to the caller.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertLeft;

  @NonNull
  public final Button btnAlertRight;

  @NonNull
  public final View diLine;

  @NonNull
  public final EditText etSSID;

  @NonNull
  public final EditText etSSIDPWD;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only path in and every view has been checked for presence first.
   */
  private DialogWifiSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertLeft,
      @NonNull Button btnAlertRight, @NonNull View diLine, @NonNull EditText etSSID,
      @NonNull EditText etSSIDPWD, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlertLeft = btnAlertLeft;
    this.btnAlertRight = btnAlertRight;
    this.diLine = diLine;
    this.etSSID = etSSID;
    this.etSSIDPWD = etSSIDPWD;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached. It is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiSettingBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps the failing ID available after the break. For example,
    // if both buttons and di_line exist but etSSID does not, the message names etSSID.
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

      // Looked up as a plain View, so any widget type with this ID satisfies it.
      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.etSSID;
      EditText etSSID = ViewBindings.findChildViewById(rootView, id);
      if (etSSID == null) {
        break missingId;
      }

      id = R.id.etSSIDPWD;
      EditText etSSIDPWD = ViewBindings.findChildViewById(rootView, id);
      if (etSSIDPWD == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six child lookups have succeeded here. A root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new DialogWifiSettingBinding((LinearLayout) rootView, btnAlertLeft, btnAlertRight,
          diLine, etSSID, etSSIDPWD, tvTitle);
    }
    // Builds the exception text from the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
