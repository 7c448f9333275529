/*
 * Inflates or wraps the act_watch_friend layout and exposes only its LinearLayout root, since no
 * child views are bound. The inflate overloads pass the tree to bind, which only checks and casts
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

public final class ActWatchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActWatchFriendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWatchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWatchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; a true flag needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.act_watch_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWatchFriendBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only validation, and a null root
    // becomes a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActWatchFriendBinding((LinearLayout) rootView);
  }
}
