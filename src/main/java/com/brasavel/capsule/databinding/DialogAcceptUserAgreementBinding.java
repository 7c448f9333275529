/*
 * Binds the dialog_accept_user_agreement layout, exposing btnAccept, btnNotAccept, linearLayout
 * and msgText as non-null fields beside a ConstraintLayout root. inflate creates the tree without
 * attaching it, adds it to the parent only if asked, and passes the root to bind. bind looks up
 * the four children in order and throws naming the first one it cannot find.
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

public final class DialogAcceptUserAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, not Button, so a click listener set on it makes it act as the accept
   * control; nothing here attaches one.
   */
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnNotAccept;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  /**
   * Called only from bind once all four lookups have succeeded; btnAccept and btnNotAccept share a
   * type, so the argument order must match.
   */
  private DialogAcceptUserAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccept, @NonNull TextView btnNotAccept,
      @NonNull LinearLayout linearLayout, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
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
  public static DialogAcceptUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_accept_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // R.id.linearLayout is the same id constant used by the add-device binding. Each bind
      // searches only its own root, so the two do not clash.
      id = R.id.btnAccept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnNotAccept;
      TextView btnNotAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnNotAccept == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAcceptUserAgreementBinding((ConstraintLayout) rootView, btnAccept,
          btnNotAccept, linearLayout, msgText);
    }
    // Only the first missing id in lookup order is named, for example msg_text when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
