/*
 * Wraps the act_wifisetting_list_footer layout, which exposes no child views, only its
 * LinearLayout root. Both inflate overloads end in bind, which does no id lookups and just wraps
 * the root.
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

public final class ActWifisettingListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActWifisettingListFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWifisettingListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWifisettingListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_wifisetting_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWifisettingListFooterBinding bind(@NonNull View rootView) {
    // This explicit check is the only failure bind reports itself. A null root throws
    // NullPointerException with the message rootView, while a root that is not a LinearLayout
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActWifisettingListFooterBinding((LinearLayout) rootView);
  }
}
