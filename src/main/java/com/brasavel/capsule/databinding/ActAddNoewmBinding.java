/*
 * Wraps the root of the act_add_noewm layout, a LinearLayout with no child views bound by id.
 * inflate builds the layout and bind only checks for null and casts, so getRoot is the binding's
 * only content.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class ActAddNoewmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActAddNoewmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddNoewmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddNoewmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_add_noewm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddNoewmBinding bind(@NonNull View rootView) {
    // With no child lookups, this null test is bind's only check. A null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new ActAddNoewmBinding((LinearLayout) rootView);
  }
}
