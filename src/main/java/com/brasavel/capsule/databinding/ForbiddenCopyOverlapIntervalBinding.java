/*
 * Binds the forbidden_copy_overlap_interval layout, whose only view is its TextView root. bind
 * performs no ID search; it casts the root, so text and getRoot return the same object. inflate
 * builds the view and hands it to bind, attaching it only on request.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class ForbiddenCopyOverlapIntervalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ForbiddenCopyOverlapIntervalBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForbiddenCopyOverlapIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the TextView from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForbiddenCopyOverlapIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, and only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.forbidden_copy_overlap_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForbiddenCopyOverlapIntervalBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a TextView. text is the root
    // itself, not a child.
    TextView text = (TextView) rootView;

    return new ForbiddenCopyOverlapIntervalBinding((TextView) rootView, text);
  }
}
