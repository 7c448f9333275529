/*
 * Binds the layout_offline_download layout, whose root is itself the ListView. bind makes no child
 * lookups; it only checks for null and casts the root, so getRoot() and localmaplist are the same
 * object.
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

public final class LayoutOfflineDownloadBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView localmaplist;

  private LayoutOfflineDownloadBinding(@NonNull ListView rootView,
      @NonNull ListView localmaplist) {
    this.rootView = rootView;
    this.localmaplist = localmaplist;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineDownloadBinding bind(@NonNull View rootView) {
    // There are no child lookups here to report a missing ID, so a null rootView is rejected
    // directly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list; a root of any other type throws ClassCastException here.
    ListView localmaplist = (ListView) rootView;

    return new LayoutOfflineDownloadBinding((ListView) rootView, localmaplist);
  }
}
