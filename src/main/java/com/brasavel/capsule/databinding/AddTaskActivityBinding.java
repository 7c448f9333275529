/*
 * Connects the add_task_activity layout, a form with subject, comment, phone and email fields, a
 * period spinner, attachment controls and buttons, to typed references. inflate builds the tree
 * and hands the root to bind. bind checks 16 child IDs in order and constructs the holder only
 * when all are present. The root is kept privately and is returned by getRoot for use as the
 * content view.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class AddTaskActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentText;

  @NonNull
  public final Button attachments;

  @NonNull
  public final ImageView btnAttachmentDelete;

  @NonNull
  public final Button btnNeedCall;

  @NonNull
  public final Button btnTasks;

  @NonNull
  public final EditText comment;

  /**
   * Here content is a child LinearLayout found by ID, not the root. The root is reachable only
   * through getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHelpNextmobileActivity;

  @NonNull
  public final LinearLayout phoneElements;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final Button sendTask;

  @NonNull
  public final Spinner spinnerPeriods;

  @NonNull
  public final EditText subject;

  /**
   * Only bind calls this, after every lookup has succeeded. Adding a view means extending the
   * field list, this parameter list and the final call in bind together.
   */
  private AddTaskActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentText, @NonNull Button attachments,
      @NonNull ImageView btnAttachmentDelete, @NonNull Button btnNeedCall, @NonNull Button btnTasks,
      @NonNull EditText comment, @NonNull LinearLayout content, @NonNull EditText etEmail,
      @NonNull EditText etPhone, @NonNull ImageView imgBack,
      @NonNull ImageView imgHelpNextmobileActivity, @NonNull LinearLayout phoneElements,
      @NonNull EditText phoneNumber, @NonNull Button sendTask, @NonNull Spinner spinnerPeriods,
      @NonNull EditText subject) {
    this.rootView = rootView;
    this.attachmentText = attachmentText;
    this.attachments = attachments;
    this.btnAttachmentDelete = btnAttachmentDelete;
    this.btnNeedCall = btnNeedCall;
    this.btnTasks = btnTasks;
    this.comment = comment;
    this.content = content;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.imgBack = imgBack;
    this.imgHelpNextmobileActivity = imgHelpNextmobileActivity;
    this.phoneElements = phoneElements;
    this.phoneNumber = phoneNumber;
    this.sendTask = sendTask;
    this.spinnerPeriods = spinnerPeriods;
    this.subject = subject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTaskActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null parent and false, so the result carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTaskActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true it is added
    // afterwards, and a null parent then throws when addView is called on it.
    View root = inflater.inflate(R.layout.add_task_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTaskActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // Lookups go alphabetically by ID, from attachment_text to subject. That order decides which
      // view the error names when several are missing.
      id = R.id.attachment_text;
      TextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.attachments;
      Button attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.btn_attachment_delete;
      ImageView btnAttachmentDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentDelete == null) {
        break missingId;
      }

      id = R.id.btnNeedCall;
      Button btnNeedCall = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedCall == null) {
        break missingId;
      }

      id = R.id.btn_tasks;
      Button btnTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTasks == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHelpNextmobileActivity;
      ImageView imgHelpNextmobileActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpNextmobileActivity == null) {
        break missingId;
      }

      id = R.id.phone_elements;
      LinearLayout phoneElements = ViewBindings.findChildViewById(rootView, id);
      if (phoneElements == null) {
        break missingId;
      }

      // phone_number and et_phone are separate EditText views, and both are required. Removing
      // either from the layout makes bind throw at that step.
      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.sendTask;
      Button sendTask = ViewBindings.findChildViewById(rootView, id);
      if (sendTask == null) {
        break missingId;
      }

      id = R.id.spinner_periods;
      Spinner spinnerPeriods = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPeriods == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children were found. A root of
      // another type throws ClassCastException instead of the missing-view error.
      return new AddTaskActivityBinding((ConstraintLayout) rootView, attachmentText, attachments,
          btnAttachmentDelete, btnNeedCall, btnTasks, comment, content, etEmail, etPhone, imgBack,
          imgHelpNextmobileActivity, phoneElements, phoneNumber, sendTask, spinnerPeriods, subject);
    }
    // id holds the last ID assigned before the break. For example, a missing spinner_periods
    // yields a name ending in id/spinner_periods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
