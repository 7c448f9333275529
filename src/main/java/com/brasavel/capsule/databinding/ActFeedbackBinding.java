/*
 * Binds the act_feedback layout, a LinearLayout root, to a button, an edit text, a RadioGroup and
 * six RadioButtons. The two inflate methods produce the view tree and hand it to bind. bind checks
 * each of the nine ids in order, stops at the first absent one with an exception naming it, and
 * otherwise passes all views to the private constructor.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContent;

  /**
   * The group and each radio button are bound as separate fields. bind looks up the group before
   * any button, so a missing group is reported ahead of any missing button.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbApp;

  @NonNull
  public final RadioButton rbBind;

  @NonNull
  public final RadioButton rbLocation;

  @NonNull
  public final RadioButton rbMessage;

  @NonNull
  public final RadioButton rbOther;

  /**
   * Field and id keep the spelling rb_wacth as written. Renaming one without the other breaks the
   * lookup.
   */
  @NonNull
  public final RadioButton rbWacth;

  /**
   * Stores the views unchanged; bind is the only caller.
   */
  private ActFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etContent, @NonNull RadioGroup radiogroup, @NonNull RadioButton rbApp,
      @NonNull RadioButton rbBind, @NonNull RadioButton rbLocation, @NonNull RadioButton rbMessage,
      @NonNull RadioButton rbOther, @NonNull RadioButton rbWacth) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.radiogroup = radiogroup;
    this.rbApp = rbApp;
    this.rbBind = rbBind;
    this.rbLocation = rbLocation;
    this.rbMessage = rbMessage;
    this.rbOther = rbOther;
    this.rbWacth = rbWacth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToParent as false in every case; the actual attach is a manual
   * addView. Passing true together with a null parent throws there before bind runs.
   */
  @NonNull
  public static ActFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups in field order. A view of an unexpected class under one of these ids surfaces as
   * ClassCastException when assigned to its typed local.
   */
  @NonNull
  public static ActFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rb_app;
      RadioButton rbApp = ViewBindings.findChildViewById(rootView, id);
      if (rbApp == null) {
        break missingId;
      }

      id = R.id.rb_bind;
      RadioButton rbBind = ViewBindings.findChildViewById(rootView, id);
      if (rbBind == null) {
        break missingId;
      }

      id = R.id.rb_location;
      RadioButton rbLocation = ViewBindings.findChildViewById(rootView, id);
      if (rbLocation == null) {
        break missingId;
      }

      id = R.id.rb_message;
      RadioButton rbMessage = ViewBindings.findChildViewById(rootView, id);
      if (rbMessage == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rb_wacth;
      RadioButton rbWacth = ViewBindings.findChildViewById(rootView, id);
      if (rbWacth == null) {
        break missingId;
      }

      // Reached only with all nine children present. The cast then requires the root to be a
      // LinearLayout.
      return new ActFeedbackBinding((LinearLayout) rootView, btnSubmit, etContent, radiogroup,
          rbApp, rbBind, rbLocation, rbMessage, rbOther, rbWacth);
    }
    // Example: if only rb_location is missing, the first five lookups succeed. id holds
    // R.id.rb_location when the block exits, so the message names rb_location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
