/*
 * Binds the act_alarmremindset layout, whose root is a LinearLayout holding two check boxes, a
 * line image, two LinearLayouts, two RelativeLayouts and two time labels. A caller inflates
 * through either inflate overload, or passes an already inflated root to bind. bind finds each of
 * the nine children by id in a fixed order and builds the binding only when all of them exist. The
 * result gives direct typed access through final fields, and getRoot hands back the root for
 * setContentView or for adding to a container.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActAlarmremindsetBinding implements ViewBinding {
  /**
   * The root is stored separately from the child fields, because bind takes it as given instead of
   * searching for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckOpenSwitch;

  @NonNull
  public final CheckBox ckVoiceSwitch;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llDtime;

  @NonNull
  public final RelativeLayout rlMdr;

  @NonNull
  public final RelativeLayout rlSos;

  @NonNull
  public final TextView tvDtime;

  @NonNull
  public final TextView tvMdrtime;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no argument is null
   * despite the lack of checks here.
   */
  private ActAlarmremindsetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox ckOpenSwitch, @NonNull CheckBox ckVoiceSwitch, @NonNull ImageView ivLine,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout llDtime,
      @NonNull RelativeLayout rlMdr, @NonNull RelativeLayout rlSos, @NonNull TextView tvDtime,
      @NonNull TextView tvMdrtime) {
    this.rootView = rootView;
    this.ckOpenSwitch = ckOpenSwitch;
    this.ckVoiceSwitch = ckVoiceSwitch;
    this.ivLine = ivLine;
    this.linearLayout1 = linearLayout1;
    this.llDtime = llDtime;
    this.rlMdr = rlMdr;
    this.rlSos = rlSos;
    this.tvDtime = tvDtime;
    this.tvMdrtime = tvMdrtime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAlarmremindsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller is responsible for placing getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAlarmremindsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflater is told not to attach, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.act_alarmremindset, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAlarmremindsetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the first missing view wins. If both rl_mdr and
    // tv_dtime were absent, the exception would name rl_mdr, because the search stops there and id
    // is never advanced to tv_dtime.
    missingId: {
      id = R.id.ck_open_switch;
      CheckBox ckOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ckOpenSwitch == null) {
        break missingId;
      }

      id = R.id.ck_voice_switch;
      CheckBox ckVoiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ckVoiceSwitch == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_dtime;
      LinearLayout llDtime = ViewBindings.findChildViewById(rootView, id);
      if (llDtime == null) {
        break missingId;
      }

      id = R.id.rl_mdr;
      RelativeLayout rlMdr = ViewBindings.findChildViewById(rootView, id);
      if (rlMdr == null) {
        break missingId;
      }

      id = R.id.rl_sos;
      RelativeLayout rlSos = ViewBindings.findChildViewById(rootView, id);
      if (rlSos == null) {
        break missingId;
      }

      id = R.id.tv_dtime;
      TextView tvDtime = ViewBindings.findChildViewById(rootView, id);
      if (tvDtime == null) {
        break missingId;
      }

      id = R.id.tv_mdrtime;
      TextView tvMdrtime = ViewBindings.findChildViewById(rootView, id);
      if (tvMdrtime == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the view passed to bind has a
      // different type.
      return new ActAlarmremindsetBinding((LinearLayout) rootView, ckOpenSwitch, ckVoiceSwitch,
          ivLine, linearLayout1, llDtime, rlMdr, rlSos, tvDtime, tvMdrtime);
    }
    // Reached only by a break; id holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
