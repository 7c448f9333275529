/*
 * Wraps a layout with one ImageView, attach, under a ConstraintLayout root. The inflate overloads
 * build the view tree and pass its root to bind, which resolves attach by id before the private
 * constructor runs, so every returned instance has it set.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FreshdeskAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attach;

  private FreshdeskAttachmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attach) {
    this.rootView = rootView;
    this.attach = attach;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshdeskAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshdeskAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching happens in the addView
    // below, which needs parent non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.freshdesk_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshdeskAttachmentItemBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, the break skips the return and falls through to the error.
    missingId: {
      id = R.id.attach;
      ImageView attach = ViewBindings.findChildViewById(rootView, id);
      if (attach == null) {
        break missingId;
      }

      return new FreshdeskAttachmentItemBinding((ConstraintLayout) rootView, attach);
    }
    // id is R.id.attach at this point, so the message ends with package:id/attach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
