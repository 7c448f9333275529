/*
 * Inflates act_setting_list_ex and binds six views by ID: the same list and no-data views as
 * ActSettingListBinding, plus an image and two text views named for the no-data state. inflate
 * builds the tree and passes it to bind. bind checks the IDs in order and returns a binding only
 * when all six exist. The first absent ID is reported by resource name in a NullPointerException,
 * and the root must be a LinearLayout for the final cast to succeed.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

public final class ActSettingListExBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeMenuListView listView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * Typed as ImageView even though its name has the tv prefix used by the TextView fields; bind
   * looks it up and casts it as an ImageView.
   */
  @NonNull
  public final ImageView tvNoDataImage;

  @NonNull
  public final TextView tvNoDataReadMore;

  @NonNull
  public final TextView tvNoDataTip;

  private ActSettingListExBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeMenuListView listView, @NonNull RelativeLayout noDataLayout,
      @NonNull TextView tvNoData, @NonNull ImageView tvNoDataImage,
      @NonNull TextView tvNoDataReadMore, @NonNull TextView tvNoDataTip) {
    this.rootView = rootView;
    this.listView = listView;
    this.noDataLayout = noDataLayout;
    this.tvNoData = tvNoData;
    this.tvNoDataImage = tvNoDataImage;
    this.tvNoDataReadMore = tvNoDataReadMore;
    this.tvNoDataTip = tvNoDataTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingListExBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingListExBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while not attaching lets parent supply layout params for the
    // root; attaching, if asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.act_setting_list_ex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingListExBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on the missing view, which skips
    // the constructor call.
    missingId: {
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

      // The lookup result is cast by assignment to ImageView. If the layout holds a different view
      // type under tvNoDataImage, this throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.tvNoDataImage;
      ImageView tvNoDataImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataImage == null) {
        break missingId;
      }

      id = R.id.tvNoDataReadMore;
      TextView tvNoDataReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataReadMore == null) {
        break missingId;
      }

      id = R.id.tvNoDataTip;
      TextView tvNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      // The six found views go to the private constructor, the only place the fields are assigned.
      return new ActSettingListExBinding((LinearLayout) rootView, listView, noDataLayout, tvNoData,
          tvNoDataImage, tvNoDataReadMore, tvNoDataTip);
    }
    // For example, a layout that lacks tvNoDataTip passes the first five lookups and then reports
    // that name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
