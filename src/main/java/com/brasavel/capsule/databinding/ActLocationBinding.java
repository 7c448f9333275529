/*
 * Wraps the act_location layout, whose root must be a RelativeLayout; bind performs no descendant
 * lookups, only a null check and a cast of the root.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class ActLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so actLocation and getRoot() always return one view.
   */
  @NonNull
  public final RelativeLayout actLocation;

  private ActLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actLocation) {
    this.rootView = rootView;
    this.actLocation = actLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocationBinding bind(@NonNull View rootView) {
    // Replaces the per-id lookups of other bindings; a null root throws NullPointerException with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout, before any binding is
    // created.
    RelativeLayout actLocation = (RelativeLayout) rootView;

    return new ActLocationBinding((RelativeLayout) rootView, actLocation);
  }
}
