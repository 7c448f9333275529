/*
 * Gives typed access to the act_security_zone_setting_time_range layout: seven check boxes
 * numbered 0 to 6, a text view and an inner linear layout under a LinearLayout root. Callers get
 * an instance from either inflate overload or from bind on an existing tree, and every route goes
 * through bind, which requires all nine child IDs. The fields are public and final and are
 * assigned once in the private constructor, so the views a binding refers to never change after
 * creation.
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

public final class ActSecurityZoneSettingTimeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven check boxes are separate fields with suffixes 0 to 6 rather than an array, so code
   * that handles them as a group has to list each one.
   */
  @NonNull
  public final CheckBox securitySetRangChk0;

  @NonNull
  public final CheckBox securitySetRangChk1;

  @NonNull
  public final CheckBox securitySetRangChk2;

  @NonNull
  public final CheckBox securitySetRangChk3;

  @NonNull
  public final CheckBox securitySetRangChk4;

  @NonNull
  public final CheckBox securitySetRangChk5;

  @NonNull
  public final CheckBox securitySetRangChk6;

  @NonNull
  public final TextView securitySetTime;

  /**
   * An inner LinearLayout, distinct from rootView even though both share the type; getRoot returns
   * the outer one.
   */
  @NonNull
  public final LinearLayout zoneSetTimeLayout;

  private ActSecurityZoneSettingTimeRangeBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox securitySetRangChk0, @NonNull CheckBox securitySetRangChk1,
      @NonNull CheckBox securitySetRangChk2, @NonNull CheckBox securitySetRangChk3,
      @NonNull CheckBox securitySetRangChk4, @NonNull CheckBox securitySetRangChk5,
      @NonNull CheckBox securitySetRangChk6, @NonNull TextView securitySetTime,
      @NonNull LinearLayout zoneSetTimeLayout) {
    this.rootView = rootView;
    this.securitySetRangChk0 = securitySetRangChk0;
    this.securitySetRangChk1 = securitySetRangChk1;
    this.securitySetRangChk2 = securitySetRangChk2;
    this.securitySetRangChk3 = securitySetRangChk3;
    this.securitySetRangChk4 = securitySetRangChk4;
    this.securitySetRangChk5 = securitySetRangChk5;
    this.securitySetRangChk6 = securitySetRangChk6;
    this.securitySetTime = securitySetTime;
    this.zoneSetTimeLayout = zoneSetTimeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSecurityZoneSettingTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root is left detached and bind runs on it
    // straight away.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecurityZoneSettingTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With true, the inflater would return
    // the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.act_security_zone_setting_time_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecurityZoneSettingTimeRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups run in declaration order and stop at the first null. If
      // security_set_rang_chk3 is missing, chk0 to chk2 are found, id still holds chk3's ID at the
      // break, and the five later lookups never run.
      id = R.id.security_set_rang_chk0;
      CheckBox securitySetRangChk0 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk0 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk1;
      CheckBox securitySetRangChk1 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk1 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk2;
      CheckBox securitySetRangChk2 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk2 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk3;
      CheckBox securitySetRangChk3 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk3 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk4;
      CheckBox securitySetRangChk4 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk4 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk5;
      CheckBox securitySetRangChk5 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk5 == null) {
        break missingId;
      }

      id = R.id.security_set_rang_chk6;
      CheckBox securitySetRangChk6 = ViewBindings.findChildViewById(rootView, id);
      if (securitySetRangChk6 == null) {
        break missingId;
      }

      id = R.id.security_set_time;
      TextView securitySetTime = ViewBindings.findChildViewById(rootView, id);
      if (securitySetTime == null) {
        break missingId;
      }

      id = R.id.zone_set_time_layout;
      LinearLayout zoneSetTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoneSetTimeLayout == null) {
        break missingId;
      }

      // The cast can only fail here, after every child was found, if the given root is not a
      // LinearLayout.
      return new ActSecurityZoneSettingTimeRangeBinding((LinearLayout) rootView, securitySetRangChk0,
          securitySetRangChk1, securitySetRangChk2, securitySetRangChk3, securitySetRangChk4,
          securitySetRangChk5, securitySetRangChk6, securitySetTime, zoneSetTimeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
