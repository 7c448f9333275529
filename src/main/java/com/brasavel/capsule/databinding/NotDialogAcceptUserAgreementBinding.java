/*
 * Binds the not_dialog_accept_user_agreement layout: a ConstraintLayout root plus two TextViews
 * and a LinearLayout found by ID. Callers obtain it through inflate, which creates the view tree
 * and hands its root to bind, or through bind on an existing root. bind checks the three children
 * in order and either builds the object with all of them or throws a NullPointerException that
 * names the first one absent.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class NotDialogAcceptUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNotAccept;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  private NotDialogAcceptUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNotAccept, @NonNull LinearLayout linearLayout,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.btnNotAccept = btnNotAccept;
    this.linearLayout = linearLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotDialogAcceptUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotDialogAcceptUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, which is what bind expects; the
    // parent, when given, only contributes layout params until addView runs.
    View root = inflater.inflate(R.layout.not_dialog_accept_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotDialogAcceptUserAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnNotAccept;
      TextView btnNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAccept == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The local's LinearLayout type casts the result, so a different view class under
      // R.id.linearLayout in this layout throws ClassCastException rather than breaking out.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      return new NotDialogAcceptUserAgreementBinding((ConstraintLayout) rootView, btnNotAccept,
          linearLayout, msgText);
    }
    // id holds the first ID not found; if only msg_text is missing, both earlier lookups succeeded
    // and the message names msg_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
