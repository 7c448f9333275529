/*
 * Holds typed references to the controls of a form screen: buttons, text inputs, image views, a
 * spinner and two LinearLayout panels under a ConstraintLayout root. Either inflate overload
 * builds the tree from the layout resource and hands its root to bind. bind resolves every view by
 * id in field order and only then calls the private constructor. Because construction waits until
 * all lookups succeed, a returned instance never has a null field. The first missing id aborts
 * with a NullPointerException naming it, and any views already found are discarded.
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

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is distinct from the content field, which is a
   * LinearLayout found by id inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attachmentText;

  @NonNull
  public final Button attachments;

  @NonNull
  public final ImageView btnAttachmentDelete;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCallback;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final Button btnNeedCall;

  @NonNull
  public final Button btnSubscriptionManagement;

  @NonNull
  public final Button btnTasks;

  @NonNull
  public final Button btnToAddTaskForm;

  @NonNull
  public final Button chatWithSupport;

  @NonNull
  public final EditText comment;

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
   * Only bind calls this, after all lookups succeed, so each parameter is non-null and each field
   * is set exactly once.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attachmentText, @NonNull Button attachments,
      @NonNull ImageView btnAttachmentDelete, @NonNull Button btnCall, @NonNull Button btnCallback,
      @NonNull Button btnFaq, @NonNull Button btnNeedCall,
      @NonNull Button btnSubscriptionManagement, @NonNull Button btnTasks,
      @NonNull Button btnToAddTaskForm, @NonNull Button chatWithSupport, @NonNull EditText comment,
      @NonNull LinearLayout content, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull ImageView imgBack, @NonNull ImageView imgHelpNextmobileActivity,
      @NonNull LinearLayout phoneElements, @NonNull EditText phoneNumber,
      @NonNull Button sendTask, @NonNull Spinner spinnerPeriods, @NonNull EditText subject) {
    this.rootView = rootView;
    this.attachmentText = attachmentText;
    this.attachments = attachments;
    this.btnAttachmentDelete = btnAttachmentDelete;
    this.btnCall = btnCall;
    this.btnCallback = btnCallback;
    this.btnFaq = btnFaq;
    this.btnNeedCall = btnNeedCall;
    this.btnSubscriptionManagement = btnSubscriptionManagement;
    this.btnTasks = btnTasks;
    this.btnToAddTaskForm = btnToAddTaskForm;
    this.chatWithSupport = chatWithSupport;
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
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the root element are not applied; the caller adds
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; parent is used only for layout params, and
    // the addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error lines below, carrying the id of the view that was
    // not found; reaching the return means every lookup passed.
    missingId: {
      id = R.id.attachment_text;
      TextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.attachments;
      // The result is cast to Button at the assignment, so a view of another type under this id
      // throws ClassCastException instead of taking the missing-view path.
      Button attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.btn_attachment_delete;
      ImageView btnAttachmentDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachmentDelete == null) {
        break missingId;
      }

      id = R.id.btn_call;
      Button btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_callback;
      Button btnCallback = ViewBindings.findChildViewById(rootView, id);
      if (btnCallback == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      Button btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case (btnNeedCall next to btn_faq), while every field name is
      // camelCase, so the id to look for in the layout resource is the one written here, not the
      // field name.
      id = R.id.btnNeedCall;
      Button btnNeedCall = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedCall == null) {
        break missingId;
      }

      id = R.id.btn_subscription_management;
      Button btnSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.btn_tasks;
      Button btnTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTasks == null) {
        break missingId;
      }

      id = R.id.btn_to_add_task_form;
      Button btnToAddTaskForm = ViewBindings.findChildViewById(rootView, id);
      if (btnToAddTaskForm == null) {
        break missingId;
      }

      id = R.id.chatWithSupport;
      Button chatWithSupport = ViewBindings.findChildViewById(rootView, id);
      if (chatWithSupport == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // Here content is a LinearLayout under the root, so it is a different object from getRoot(),
      // and its lookup can fail like any other.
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

      // Lookups near the end, such as this one, run only if all earlier views were found, so a
      // missing earlier view hides a missing later one in the error message.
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

      // The root is cast, not searched for; a root that is not a ConstraintLayout fails here with
      // ClassCastException even though all lookups succeeded.
      return new FragmentSupportBinding((ConstraintLayout) rootView, attachmentText, attachments,
          btnAttachmentDelete, btnCall, btnCallback, btnFaq, btnNeedCall,
          btnSubscriptionManagement, btnTasks, btnToAddTaskForm, chatWithSupport, comment, content,
          etEmail, etPhone, imgBack, imgHelpNextmobileActivity, phoneElements, phoneNumber, sendTask,
          spinnerPeriods, subject);
    }
    // Example: if attachment_text, attachments and btn_attachment_delete are found but btn_call is
    // not, id holds R.id.btn_call and the message ends with package:id/btn_call; later views such
    // as subject are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
