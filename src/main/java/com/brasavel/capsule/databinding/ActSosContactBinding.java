/*
 * Inflates act_sos_contact and binds four views by ID under a RelativeLayout root: a
 * SwipeMenuListView, a no-data RelativeLayout and two TextViews. inflate hands the tree to bind,
 * which looks up the IDs in order and builds the binding only when all are present. The first
 * absent ID is reported by resource name in a NullPointerException.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

public final class ActSosContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView tvCallTips;

  @NonNull
  public final TextView tvNoData;

  private ActSosContactBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuListView listView, @NonNull RelativeLayout noDataLayout,
      @NonNull TextView tvCallTips, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.listView = listView;
    this.noDataLayout = noDataLayout;
    this.tvCallTips = tvCallTips;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSosContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSosContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.act_sos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSosContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listView, noDataLayout and tvNoData share their IDs with ActSettingListBinding.
      // tv_call_tips is the one lookup specific to this layout and is written in underscore style.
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

      id = R.id.tv_call_tips;
      TextView tvCallTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTips == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, whereas ActSettingListBinding casts to
      // LinearLayout, so neither bind accepts the other's layout.
      return new ActSosContactBinding((RelativeLayout) rootView, listView, noDataLayout,
          tvCallTips, tvNoData);
    }
    // For example, a layout without tv_call_tips passes the listView and noDataLayout lookups and
    // stops here with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
