/*
 * Gives typed access to nineteen views of the frag_support layout plus its ConstraintLayout root.
 * The two inflate methods create the layout and hand its root to bind, and bind can also be called
 * on a root inflated elsewhere. bind resolves each id under the root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it passes all the views to
 * the private constructor, which stores them in final fields. No state is kept beyond these
 * references.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to ConstraintLayout, so a root of
   * another type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public view fields are final and filled only from lookups that bind has checked against
   * null, so a constructed binding has none that are null.
   */
  @NonNull
  public final TextView attachment;

  @NonNull
  public final TextView attachmentText;

  /**
   * Bound as an ImageView although its name starts with btn; the view with that id only has to be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnAttachmentDelete;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnChat;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final Button btnKnowledgeBase;

  @NonNull
  public final Button btnSubscriptionManagement;

  @NonNull
  public final Button btnTask;

  @NonNull
  public final Button btnTasks;

  @NonNull
  public final CheckBox callCheckbox;

  @NonNull
  public final LinearLayout callCheckboxBack;

  @NonNull
  public final EditText comment;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout phoneElements;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final Spinner spinnerPeriods;

  @NonNull
  public final EditText subject;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so bind is the only way in. It stores the references without checking them, relying
   * on bind having rejected each null lookup.
   */
  private FragSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView attachment,
      @NonNull TextView attachmentText, @NonNull ImageView btnAttachmentDelete,
      @NonNull Button btnCall, @NonNull Button btnChat, @NonNull Button btnFaq,
      @NonNull Button btnKnowledgeBase, @NonNull Button btnSubscriptionManagement,
      @NonNull Button btnTask, @NonNull Button btnTasks, @NonNull CheckBox callCheckbox,
      @NonNull LinearLayout callCheckboxBack, @NonNull EditText comment,
      @NonNull LinearLayout content, @NonNull LinearLayout phoneElements,
      @NonNull EditText phoneNumber, @NonNull Spinner spinnerPeriods, @NonNull EditText subject,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.attachmentText = attachmentText;
    this.btnAttachmentDelete = btnAttachmentDelete;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.btnFaq = btnFaq;
    this.btnKnowledgeBase = btnKnowledgeBase;
    this.btnSubscriptionManagement = btnSubscriptionManagement;
    this.btnTask = btnTask;
    this.btnTasks = btnTasks;
    this.callCheckbox = callCheckbox;
    this.callCheckboxBack = callCheckboxBack;
    this.comment = comment;
    this.content = content;
    this.phoneElements = phoneElements;
    this.phoneNumber = phoneNumber;
    this.spinnerPeriods = spinnerPeriods;
    this.subject = subject;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root receives no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of the parent, while a
    // non-null parent still supplies layout parameters. Attaching happens explicitly below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads the views out of an existing hierarchy without inflating or attaching anything. The
   * checks run in the order the ids appear below.
   */
  @NonNull
  public static FragSupportBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it still holds the failed lookup's id after a break.
    int id;
    // Any null lookup breaks out to the throw below; the return at the block's end is reached only
    // after all nineteen lookups have found a view. If both btn_call and btn_chat were absent, the
    // break would happen at btn_call, the fourth lookup, and only that id would be reported.
    missingId: {
      id = R.id.attachment;
      TextView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.attachment_text;
      TextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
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

      id = R.id.btn_chat;
      Button btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      Button btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_knowledge_base;
      Button btnKnowledgeBase = ViewBindings.findChildViewById(rootView, id);
      if (btnKnowledgeBase == null) {
        break missingId;
      }

      id = R.id.btn_subscription_management;
      Button btnSubscriptionManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscriptionManagement == null) {
        break missingId;
      }

      id = R.id.btn_task;
      Button btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.btn_tasks;
      Button btnTasks = ViewBindings.findChildViewById(rootView, id);
      if (btnTasks == null) {
        break missingId;
      }

      id = R.id.call_checkbox;
      CheckBox callCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (callCheckbox == null) {
        break missingId;
      }

      id = R.id.call_checkbox_back;
      LinearLayout callCheckboxBack = ViewBindings.findChildViewById(rootView, id);
      if (callCheckboxBack == null) {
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, matching the rootView
      // field.
      return new FragSupportBinding((ConstraintLayout) rootView, attachment, attachmentText,
          btnAttachmentDelete, btnCall, btnChat, btnFaq, btnKnowledgeBase,
          btnSubscriptionManagement, btnTask, btnTasks, callCheckbox, callCheckboxBack, comment,
          content, phoneElements, phoneNumber, spinnerPeriods, subject, textView5);
    }
    // getResourceName turns the numeric id into a package:id/entry name for the message, so the
    // error identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
