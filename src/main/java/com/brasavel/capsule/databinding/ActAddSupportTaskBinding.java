/*
 * Holds typed references to the views of the act_add_support_task layout, so callers can reach the
 * attachment image, the comment and phone-number fields and the add-task button without repeated
 * id lookups. Both inflate overloads end in bind, which resolves every required child once and
 * passes them to the private constructor. Each instance is therefore fully populated, and its
 * public fields never change afterwards. A missing child stops binding with a NullPointerException
 * that names the resource, rather than leaving a null field.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAddSupportTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachment;

  @NonNull
  public final TextView attachmentText;

  @NonNull
  public final Button btnAddTask;

  @NonNull
  public final EditText comment;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActAddSupportTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachment, @NonNull TextView attachmentText, @NonNull Button btnAddTask,
      @NonNull EditText comment, @NonNull EditText phoneNumber, @NonNull TextView textView3,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.attachmentText = attachmentText;
    this.btnAddTask = btnAddTask;
    this.comment = comment;
    this.phoneNumber = phoneNumber;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddSupportTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes are not turned into layout params by
    // LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddSupportTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent; bind needs that root to find the children under it.
    View root = inflater.inflate(R.layout.act_add_support_task, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddSupportTaskBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, so reaching the return below means all seven
    // children were found. Example: if attachment is found but attachment_text is not, id still
    // holds R.id.attachment_text when control reaches the throw.
    missingId: {
      id = R.id.attachment;
      ImageView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.attachment_text;
      TextView attachmentText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentText == null) {
        break missingId;
      }

      id = R.id.btn_add_task;
      Button btnAddTask = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActAddSupportTaskBinding((ConstraintLayout) rootView, attachment, attachmentText,
          btnAddTask, comment, phoneNumber, textView3, textView4);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
