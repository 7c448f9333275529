/*
 * Gives typed access to a swipe-to-refresh container and a RecyclerView inside a layout whose root
 * is a ConstraintLayout. The inflate overloads build the tree and pass its root to bind, which
 * finds both views by id before calling the private constructor. If either view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class FragmentSubscriptionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView subRecycler;

  private FragmentSubscriptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView subRecycler) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.subRecycler = subRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done by the addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // refresh_layout is checked first, so if both views are missing the error names
    // refresh_layout.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sub_recycler;
      RecyclerView subRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subRecycler == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type fails here with
      // ClassCastException.
      return new FragmentSubscriptionListBinding((ConstraintLayout) rootView, refreshLayout,
          subRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
