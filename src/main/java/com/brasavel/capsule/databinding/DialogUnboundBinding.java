/*
 * Binds the dialog_unbound layout's views to typed fields: its close TextView, message TextView,
 * the two ConstraintLayouts unbound and unbound_and_delete with their label TextViews, and an
 * inner constraintLayout5. Both inflate overloads build the tree and pass its root to bind. bind
 * finds each child by ID and stops at the first one that is absent. bind can also be called alone
 * on a tree inflated elsewhere.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class DialogUnboundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final ConstraintLayout unbound;

  @NonNull
  public final ConstraintLayout unboundAndDelete;

  @NonNull
  public final TextView unboundAndDeleteText;

  @NonNull
  public final TextView unboundText;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private DialogUnboundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView msgText,
      @NonNull ConstraintLayout unbound, @NonNull ConstraintLayout unboundAndDelete,
      @NonNull TextView unboundAndDeleteText, @NonNull TextView unboundText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintLayout5 = constraintLayout5;
    this.msgText = msgText;
    this.unbound = unbound;
    this.unboundAndDelete = unboundAndDelete;
    this.unboundAndDeleteText = unboundAndDeleteText;
    this.unboundText = unboundText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnboundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ XML attributes into
    // LayoutParams, so whoever adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build matching LayoutParams for the root. attachToRoot stays
    // false, and the root is added explicitly below. If attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_unbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnboundBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so when a lookup returns null and breaks out, id
    // still holds that view's ID. For example, if btnClose and constraintLayout5 are found but
    // msg_text is absent, the error names msg_text and the later views are never searched.
    int id;
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.unbound;
      ConstraintLayout unbound = ViewBindings.findChildViewById(rootView, id);
      if (unbound == null) {
        break missingId;
      }

      id = R.id.unbound_and_delete;
      ConstraintLayout unboundAndDelete = ViewBindings.findChildViewById(rootView, id);
      if (unboundAndDelete == null) {
        break missingId;
      }

      id = R.id.unbound_and_delete_text;
      TextView unboundAndDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (unboundAndDeleteText == null) {
        break missingId;
      }

      id = R.id.unbound_text;
      TextView unboundText = ViewBindings.findChildViewById(rootView, id);
      if (unboundText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new DialogUnboundBinding((ConstraintLayout) rootView, btnClose, constraintLayout5,
          msgText, unbound, unboundAndDelete, unboundAndDeleteText, unboundText);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
