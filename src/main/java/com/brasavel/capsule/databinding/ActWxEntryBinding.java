/*
 * Holds the LinearLayout root of the act_wx_entry layout and no child views. Inflating and binding
 * an existing root both produce a wrapper around that single view.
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

public final class ActWxEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActWxEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated layout. If attachToParent is
    // true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.act_wx_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWxEntryBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView; otherwise the cast below
    // fails for anything but a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActWxEntryBinding((LinearLayout) rootView);
  }
}
