/*
 * Gives typed access to four views of the dialog_no_calls layout. inflate builds the tree from the
 * resource and passes its root to bind. bind finds btnClose, btnOpen, linearLayout and msg_text by
 * id in that order and throws on the first one absent. The private constructor then stores them
 * with the ConstraintLayout root that getRoot returns.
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

public final class DialogNoCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnOpen;

  /**
   * Here R.id.linearLayout must refer to a LinearLayout, while DialogGetCountryBinding assigns the
   * same id to a ConstraintLayout; the type is checked per layout when bind assigns the lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView msgText;

  private DialogNoCallsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnOpen, @NonNull LinearLayout linearLayout,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpen = btnOpen;
    this.linearLayout = linearLayout;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_calls, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoCallsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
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

      // The root passed to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new DialogNoCallsBinding((ConstraintLayout) rootView, btnClose, btnOpen, linearLayout,
          msgText);
    }
    // id still names the failed lookup, for example R.id.msg_text when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
