/*
 * Inflates act_setting_list and binds three views by ID: a SwipeMenuListView, a RelativeLayout and
 * a TextView whose names point to a no-data state. inflate hands the new tree to bind, which fills
 * the fields only if every ID is found. Otherwise bind throws a NullPointerException naming the
 * first missing ID. The root is cast to LinearLayout.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

public final class ActSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView tvNoData;

  private ActSettingListBinding(@NonNull LinearLayout rootView, @NonNull SwipeMenuListView listView,
      @NonNull RelativeLayout noDataLayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.listView = listView;
    this.noDataLayout = noDataLayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the
    // inflated root instead of the parent.
    View root = inflater.inflate(R.layout.act_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs listView, noDataLayout and tvNoData are also looked up by ActSettingListExBinding
      // and ActSosContactBinding in their own layouts.
      id = R.id.listView;
      SwipeMenuListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ActSettingListBinding((LinearLayout) rootView, listView, noDataLayout, tvNoData);
    }
    // id still holds the lookup that failed, e.g. R.id.noDataLayout when listView was found but
    // noDataLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
