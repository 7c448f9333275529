/*
 * Wraps the simple_dialog layout, whose ConstraintLayout root holds a child ConstraintLayout and
 * three TextViews. inflate creates the tree, adds it to the parent only when asked, and passes the
 * root to bind. bind resolves the four children in order, and its first null result breaks to a
 * NullPointerException naming that resource ID. getRoot returns the root typed as
 * ConstraintLayout.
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

public final class SimpleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Although it is named linearLayout, the field is typed ConstraintLayout and is found by ID
   * below the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  private SimpleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView msg, @NonNull TextView no,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.msg = msg;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root here; the addView below does that, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.simple_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in the order linearLayout, msg, no, yes, and the first one that is missing skips
    // the rest.
    missingId: {
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new SimpleDialogBinding((ConstraintLayout) rootView, linearLayout, msg, no, yes);
    }
    // Reports the ID of the lookup that failed, so a missing yes is named only if the three
    // lookups before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
