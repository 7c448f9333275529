/*
 * Gives typed access to a push-message detail screen with a LinearLayout root, a RelativeLayout
 * named llMapview and two TextViews, tvRemindInfo and tvTimerInfo. inflate produces the tree. bind
 * then resolves the three children in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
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

public final class ActPushMsgDetailMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llMapview;

  @NonNull
  public final TextView tvRemindInfo;

  @NonNull
  public final TextView tvTimerInfo;

  /**
   * Private; its only caller is bind, which passes views already checked for null.
   */
  private ActPushMsgDetailMapBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llMapview, @NonNull TextView tvRemindInfo,
      @NonNull TextView tvTimerInfo) {
    this.rootView = rootView;
    this.llMapview = llMapview;
    this.tvRemindInfo = tvRemindInfo;
    this.tvTimerInfo = tvTimerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPushMsgDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPushMsgDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_push_msg_detail_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPushMsgDetailMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order llMapview, tvRemindInfo, tvTimerInfo. If only the two TextViews
      // are absent, the message names tv_remind_Info.
      id = R.id.ll_mapview;
      RelativeLayout llMapview = ViewBindings.findChildViewById(rootView, id);
      if (llMapview == null) {
        break missingId;
      }

      id = R.id.tv_remind_Info;
      TextView tvRemindInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindInfo == null) {
        break missingId;
      }

      id = R.id.tv_timer_info;
      TextView tvTimerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerInfo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActPushMsgDetailMapBinding((LinearLayout) rootView, llMapview, tvRemindInfo,
          tvTimerInfo);
    }
    // getResourceName gives the full resource name of the missing id, for example one ending in
    // id/tv_timer_info when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
