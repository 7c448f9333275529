/*
 * Connects the activity_send_sms_nextmobile layout to typed view references. The inflate methods
 * build the view tree and pass its root to bind, which checks each required child and fills an
 * immutable holder. Callers use getRoot as the screen's content view and use the public fields to
 * reach the header text, the two image views and the linear layout. The content field is the root
 * itself rather than a child of it.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActivitySendSmsNextmobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView headerTextSmsFragment;

  @NonNull
  public final ImageView imgBackToEnter;

  @NonNull
  public final ImageView imgHelpToAddDevice;

  @NonNull
  public final LinearLayout linearLayout3;

  private ActivitySendSmsNextmobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView headerTextSmsFragment,
      @NonNull ImageView imgBackToEnter, @NonNull ImageView imgHelpToAddDevice,
      @NonNull LinearLayout linearLayout3) {
    this.rootView = rootView;
    this.content = content;
    this.headerTextSmsFragment = headerTextSmsFragment;
    this.imgBackToEnter = imgBackToEnter;
    this.imgHelpToAddDevice = imgHelpToAddDevice;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendSmsNextmobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendSmsNextmobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // parameters. The view is then added by hand, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_send_sms_nextmobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendSmsNextmobileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // The root is cast rather than searched for, so content and rootView are the same object. A
      // root of another type throws ClassCastException before any ID is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.header_text_sms_fragment;
      TextView headerTextSmsFragment = ViewBindings.findChildViewById(rootView, id);
      if (headerTextSmsFragment == null) {
        break missingId;
      }

      id = R.id.imgBackToEnter;
      ImageView imgBackToEnter = ViewBindings.findChildViewById(rootView, id);
      if (imgBackToEnter == null) {
        break missingId;
      }

      id = R.id.imgHelpToAddDevice;
      ImageView imgHelpToAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpToAddDevice == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      return new ActivitySendSmsNextmobileBinding((ConstraintLayout) rootView, content,
          headerTextSmsFragment, imgBackToEnter, imgHelpToAddDevice, linearLayout3);
    }
    // Only the first missing ID is named. If imgBackToEnter and linearLayout3 are both absent, id
    // still holds imgBackToEnter's ID when the block is left, so the message ends with that view's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
