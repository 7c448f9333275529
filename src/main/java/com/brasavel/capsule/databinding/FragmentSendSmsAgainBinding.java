/*
 * Binds a layout with a ConstraintLayout root holding two buttons and an image. inflate creates
 * the view tree and passes its root to bind. bind treats the root itself as the content field and
 * looks up the other three views by id in order, throwing NullPointerException naming the first
 * one missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

/**
 * Each instance comes from bind, where content and rootView are the same object.
 */
public final class FragmentSendSmsAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final Button sendSmsAgain;

  private FragmentSendSmsAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Button continueButton,
      @NonNull ImageView mainImage, @NonNull Button sendSmsAgain) {
    this.rootView = rootView;
    this.content = content;
    this.continueButton = continueButton;
    this.mainImage = mainImage;
    this.sendSmsAgain = sendSmsAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendSmsAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendSmsAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the attach flag is handled below by addView.
    View root = inflater.inflate(R.layout.fragment_send_sms_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendSmsAgainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any lookup leaves id at the failed view's id and skips the constructor.
    missingId: {
      // Content is the root view itself, so it needs no lookup and cannot cause the exception; the
      // cast fails first if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.sendSmsAgain;
      Button sendSmsAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsAgain == null) {
        break missingId;
      }

      return new FragmentSendSmsAgainBinding((ConstraintLayout) rootView, content, continueButton,
          mainImage, sendSmsAgain);
    }
    // Only continueButton, mainImage or sendSmsAgain can be named here, whichever failed first in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
