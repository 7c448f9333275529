/*
 * Gives typed access to the two text buttons, the from and to edit fields, an inner LinearLayout
 * and a text view in the change_interval_dialog layout, whose root is a ConstraintLayout. Both
 * inflate overloads hand the inflated view to bind, the only caller of the private constructor,
 * which checks all six children in order. So an instance exists only when every child was found,
 * and callers read the fields directly.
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

public final class ChangeIntervalDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final EditText from;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textRateApp;

  @NonNull
  public final EditText to;

  private ChangeIntervalDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNo,
      @NonNull TextView btnYes, @NonNull EditText from, @NonNull LinearLayout linearLayout,
      @NonNull TextView textRateApp, @NonNull EditText to) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.from = from;
    this.linearLayout = linearLayout;
    this.textRateApp = textRateApp;
    this.to = to;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeIntervalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeIntervalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the dialog root rather than the parent; a true attachToParent
    // attaches it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.change_interval_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeIntervalDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six checks stop at the first null, leaving id on that child; if from and to are both
    // missing, the message names from.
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

      // The from and to fields are both EditText, looked up separately; from is checked before the
      // inner layout and text, to last.
      id = R.id.from;
      EditText from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_rate_app;
      TextView textRateApp = ViewBindings.findChildViewById(rootView, id);
      if (textRateApp == null) {
        break missingId;
      }

      id = R.id.to;
      EditText to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException after all
      // lookups succeed.
      return new ChangeIntervalDialogBinding((ConstraintLayout) rootView, btnNo, btnYes, from,
          linearLayout, textRateApp, to);
    }
    // Only a failed lookup gets here; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
