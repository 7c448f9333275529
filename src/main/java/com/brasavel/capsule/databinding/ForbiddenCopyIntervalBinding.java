/*
 * Binds the forbidden_copy_interval layout, whose root is itself a CheckBox. bind does no child
 * lookup: it casts the root, and both fields refer to that same CheckBox. Callers can use either
 * getRoot or chbx interchangeably.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class ForbiddenCopyIntervalBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox chbx;

  private ForbiddenCopyIntervalBinding(@NonNull CheckBox rootView, @NonNull CheckBox chbx) {
    this.rootView = rootView;
    this.chbx = chbx;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbiddenCopyIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the CheckBox gets no LayoutParams from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbiddenCopyIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.forbidden_copy_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbiddenCopyIntervalBinding bind(@NonNull View rootView) {
    // Explicit check, since the @NonNull annotation does not stop a null at runtime; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox makes this cast throw ClassCastException. chbx and rootView
    // end up as the same object.
    CheckBox chbx = (CheckBox) rootView;

    return new ForbiddenCopyIntervalBinding((CheckBox) rootView, chbx);
  }
}
