/*
 * Binds the views of the listitem_clock_list layout, a CheckBox and two text views, to typed
 * fields. inflate builds the layout and hands its root to bind, and bind can also be used on a
 * view already inflated from this layout. bind returns a binding only when all three views are
 * found by id, and otherwise throws naming the first one missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemClockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox clockListChkOnoff;

  @NonNull
  public final TextView clockListTvDetail;

  @NonNull
  public final TextView clockListTvTime;

  /**
   * Private: every instance comes from bind, so none of the three views is null.
   */
  private ListitemClockListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox clockListChkOnoff, @NonNull TextView clockListTvDetail,
      @NonNull TextView clockListTvTime) {
    this.rootView = rootView;
    this.clockListChkOnoff = clockListChkOnoff;
    this.clockListTvDetail = clockListTvDetail;
    this.clockListTvTime = clockListTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemClockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemClockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout parameters. A true
    // attachToParent calls addView on the parent, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.listitem_clock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemClockListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is clock_list_chk_onoff, clock_list_tv_detail, clock_list_tv_time; if only the detail
    // view is missing, id is R.id.clock_list_tv_detail at the break.
    missingId: {
      id = R.id.clock_list_chk_onoff;
      CheckBox clockListChkOnoff = ViewBindings.findChildViewById(rootView, id);
      if (clockListChkOnoff == null) {
        break missingId;
      }

      id = R.id.clock_list_tv_detail;
      TextView clockListTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (clockListTvDetail == null) {
        break missingId;
      }

      id = R.id.clock_list_tv_time;
      TextView clockListTvTime = ViewBindings.findChildViewById(rootView, id);
      if (clockListTvTime == null) {
        break missingId;
      }

      // Requires the layout's top element to be a LinearLayout; another type fails this cast.
      return new ListitemClockListBinding((LinearLayout) rootView, clockListChkOnoff,
          clockListTvDetail, clockListTvTime);
    }
    // Reached only after a break; converts id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
