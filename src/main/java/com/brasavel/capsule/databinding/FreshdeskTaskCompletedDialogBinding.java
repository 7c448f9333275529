/*
 * Binds the freshdesk_task_completed_dialog layout to typed fields for a header, a message, an ok
 * control and an inner ConstraintLayout. The inflate overloads inflate the layout and delegate to
 * bind. bind resolves each child by id in a fixed order, and the binding exists only if all four
 * resolve. Otherwise a NullPointerException names the first missing id.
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

public final class FreshdeskTaskCompletedDialogBinding implements ViewBinding {
  /**
   * The dialog's top-level view. bind casts it to ConstraintLayout, so a layout whose root has
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView ok;

  private FreshdeskTaskCompletedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull ConstraintLayout linearLayout, @NonNull TextView msg,
      @NonNull TextView ok) {
    this.rootView = rootView;
    this.header = header;
    this.linearLayout = linearLayout;
    this.msg = msg;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshdeskTaskCompletedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshdeskTaskCompletedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens separately so the returned
    // view is always the layout root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.freshdesk_task_completed_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshdeskTaskCompletedDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // Lookups run header, linearLayout, msg, ok. The first null ends the search, leaving its id
    // for the message below.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // This is a separate child found by its own id, not the root, even though both are
      // ConstraintLayouts. Its field must not be confused with getRoot.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new FreshdeskTaskCompletedDialogBinding((ConstraintLayout) rootView, header,
          linearLayout, msg, ok);
    }
    // Builds the message from the resource name of the id left by the failed lookup. For example,
    // a missing ok gives "...ID: com.brasavel.capsule:id/ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
