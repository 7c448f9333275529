/*
 * Binds the frag_rightmenu layout, whose root is a ListView. The root serves as both getRoot() and
 * fragRightmenuListview, so bind only casts it after a null check. The one-argument inflate leaves
 * the list unattached for the caller to add.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brasavel.capsule.R;

public final class FragRightmenuBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView fragRightmenuListview;

  private FragRightmenuBinding(@NonNull ListView rootView,
      @NonNull ListView fragRightmenuListview) {
    this.rootView = rootView;
    this.fragRightmenuListview = fragRightmenuListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRightmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRightmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating, so the view handed to bind is the ListView
    // root, not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_rightmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRightmenuBinding bind(@NonNull View rootView) {
    // A null cast would succeed in Java, so this check is what stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView fragRightmenuListview = (ListView) rootView;

    return new FragRightmenuBinding((ListView) rootView, fragRightmenuListview);
  }
}
