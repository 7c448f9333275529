/*
 * Binds the act_gifts_list layout: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout, and an included layout exposed as its own LoadingElementsBinding. bind
 * resolves gift_recycler, then include, then refresh_layout, and throws a NullPointerException
 * naming the first id it cannot find. The inflate overloads inflate the layout and then defer to
 * bind.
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

public final class ActGiftsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftRecycler;

  /**
   * This is a nested binding over the included subtree, not a view. bind builds it from the view
   * with id include.
   */
  @NonNull
  public final LoadingElementsBinding include;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ActGiftsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView giftRecycler, @NonNull LoadingElementsBinding include,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.giftRecycler = giftRecycler;
    this.include = include;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGiftsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGiftsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent only supplying layout parameters. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_gifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGiftsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.gift_recycler;
      RecyclerView giftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftRecycler == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by LoadingElementsBinding.bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // This runs before refresh_layout is checked, so an exception from the nested bind surfaces
      // ahead of a missing refresh_layout. Nothing here catches it.
      LoadingElementsBinding binding_include = LoadingElementsBinding.bind(include);

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups and the nested bind succeed; the cast assumes the
      // layout root is a ConstraintLayout.
      return new ActGiftsListBinding((ConstraintLayout) rootView, giftRecycler, binding_include,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
