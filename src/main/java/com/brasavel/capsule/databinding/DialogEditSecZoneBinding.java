/*
 * Gives typed access to the views of the dialog_edit_sec_zone layout. inflate builds the view tree
 * from that layout resource and hands its root to bind. bind finds each of the nine required
 * children by id in a fixed order. If all are present, it passes them to the private constructor,
 * which stores them with the LinearLayout root that getRoot returns. Every field is final and bind
 * checks each lookup, so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogEditSecZoneBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertLeft;

  @NonNull
  public final Button btnAlertRight;

  @NonNull
  public final View diLine;

  @NonNull
  public final Button dialogEditZoneBtnHome1;

  @NonNull
  public final Button dialogEditZoneBtnHome2;

  @NonNull
  public final Button dialogEditZoneBtnHome3;

  @NonNull
  public final EditText dialogEditZoneEdtName;

  @NonNull
  public final ImageView dialogEditZoneIvClear;

  @NonNull
  public final TextView tvTitle;

  private DialogEditSecZoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertLeft,
      @NonNull Button btnAlertRight, @NonNull View diLine,
      @NonNull Button dialogEditZoneBtnHome1, @NonNull Button dialogEditZoneBtnHome2,
      @NonNull Button dialogEditZoneBtnHome3, @NonNull EditText dialogEditZoneEdtName,
      @NonNull ImageView dialogEditZoneIvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAlertLeft = btnAlertLeft;
    this.btnAlertRight = btnAlertRight;
    this.diLine = diLine;
    this.dialogEditZoneBtnHome1 = dialogEditZoneBtnHome1;
    this.dialogEditZoneBtnHome2 = dialogEditZoneBtnHome2;
    this.dialogEditZoneBtnHome3 = dialogEditZoneBtnHome3;
    this.dialogEditZoneEdtName = dialogEditZoneEdtName;
    this.dialogEditZoneIvClear = dialogEditZoneIvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditSecZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditSecZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent, when given, only supplies the root's layout
    // parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_edit_sec_zone, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditSecZoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to the id that failed; the
    // return inside is reached only when all nine lookups succeed.
    missingId: {
      // The order of these lookups decides which id is reported: if btn_alert_left and tv_title
      // are both absent, only btn_alert_left is named.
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

      id = R.id.di_line;
      View diLine = ViewBindings.findChildViewById(rootView, id);
      if (diLine == null) {
        break missingId;
      }

      id = R.id.dialog_edit_zone_btn_home1;
      Button dialogEditZoneBtnHome1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditZoneBtnHome1 == null) {
        break missingId;
      }

      id = R.id.dialog_edit_zone_btn_home2;
      Button dialogEditZoneBtnHome2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditZoneBtnHome2 == null) {
        break missingId;
      }

      id = R.id.dialog_edit_zone_btn_home3;
      Button dialogEditZoneBtnHome3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditZoneBtnHome3 == null) {
        break missingId;
      }

      id = R.id.dialog_edit_zone_edt_name;
      EditText dialogEditZoneEdtName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditZoneEdtName == null) {
        break missingId;
      }

      id = R.id.dialog_edit_zone_iv_clear;
      ImageView dialogEditZoneIvClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditZoneIvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the view passed to bind is not a LinearLayout, this cast throws a ClassCastException
      // after all children have already been found.
      return new DialogEditSecZoneBinding((LinearLayout) rootView, btnAlertLeft, btnAlertRight,
          diLine, dialogEditZoneBtnHome1, dialogEditZoneBtnHome2, dialogEditZoneBtnHome3,
          dialogEditZoneEdtName, dialogEditZoneIvClear, tvTitle);
    }
    // For example, with dialog_edit_zone_iv_clear absent, id still holds
    // R.id.dialog_edit_zone_iv_clear, and the message carries its full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
