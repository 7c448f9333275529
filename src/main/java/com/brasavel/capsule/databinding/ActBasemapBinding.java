/*
 * Binds act_basemap, a layout whose only bound view is its LinearLayout root, exposed both through
 * getRoot() and as llMap. With no children to look up, bind only null-checks and casts the root.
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

public final class ActBasemapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMap;

  private ActBasemapBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMap) {
    this.rootView = rootView;
    this.llMap = llMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBasemapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBasemapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_basemap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBasemapBinding bind(@NonNull View rootView) {
    // There are no child ids to name, so this check replaces the missing-id report the other
    // bindings give, and a null root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llMap = (LinearLayout) rootView;

    return new ActBasemapBinding((LinearLayout) rootView, llMap);
  }
}
