/*
 * Binds the views of the act_clock_setting layout: an edit text, two WheelView wheels, a
 * LinearLayout and seven numbered checkboxes. A caller either inflates the layout through one of
 * the two inflate methods or passes an already inflated tree to bind. Both paths end in bind,
 * which finds every required child by id and throws as soon as one is absent. The private
 * constructor then stores the views in final fields. A binding therefore exists only when the
 * whole set was found.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.wheel.WheelView;

/**
 * Only bind can create an instance, because the constructor is private. Each public field is
 * non-null from construction on and never reassigned, so callers read the views directly without
 * null checks.
 */
public final class ActClockSettingBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText clockSetEdtTag;

  @NonNull
  public final WheelView clockSetWheelHour;

  @NonNull
  public final WheelView clockSetWheelMinute;

  @NonNull
  public final LinearLayout tagField;

  /**
   * The seven checkboxes numbered 0 to 6 are separate fields with no array. bind looks them up in
   * ascending order, so when several are absent the lowest number is the one reported.
   */
  @NonNull
  public final CheckBox watchSetRangChk0;

  @NonNull
  public final CheckBox watchSetRangChk1;

  @NonNull
  public final CheckBox watchSetRangChk2;

  @NonNull
  public final CheckBox watchSetRangChk3;

  @NonNull
  public final CheckBox watchSetRangChk4;

  @NonNull
  public final CheckBox watchSetRangChk5;

  @NonNull
  public final CheckBox watchSetRangChk6;

  private ActClockSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText clockSetEdtTag,
      @NonNull WheelView clockSetWheelHour, @NonNull WheelView clockSetWheelMinute,
      @NonNull LinearLayout tagField, @NonNull CheckBox watchSetRangChk0,
      @NonNull CheckBox watchSetRangChk1, @NonNull CheckBox watchSetRangChk2,
      @NonNull CheckBox watchSetRangChk3, @NonNull CheckBox watchSetRangChk4,
      @NonNull CheckBox watchSetRangChk5, @NonNull CheckBox watchSetRangChk6) {
    this.rootView = rootView;
    this.clockSetEdtTag = clockSetEdtTag;
    this.clockSetWheelHour = clockSetWheelHour;
    this.clockSetWheelMinute = clockSetWheelMinute;
    this.tagField = tagField;
    this.watchSetRangChk0 = watchSetRangChk0;
    this.watchSetRangChk1 = watchSetRangChk1;
    this.watchSetRangChk2 = watchSetRangChk2;
    this.watchSetRangChk3 = watchSetRangChk3;
    this.watchSetRangChk4 = watchSetRangChk4;
    this.watchSetRangChk5 = watchSetRangChk5;
    this.watchSetRangChk6 = watchSetRangChk6;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. No cast is needed at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is attached nowhere and gets no layout params derived
   * from a parent.
   */
  @NonNull
  public static ActClockSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives false, so parent only supplies layout params here. The root is
   * added by hand, and only when attachToParent is true; that case requires a non-null parent.
   */
  @NonNull
  public static ActClockSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_clock_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. The root itself must be a LinearLayout, or the
   * cast at the end throws ClassCastException, and that happens only after all lookups have
   * succeeded.
   */
  @NonNull
  public static ActClockSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.clock_set_edt_tag;
      EditText clockSetEdtTag = ViewBindings.findChildViewById(rootView, id);
      if (clockSetEdtTag == null) {
        break missingId;
      }

      id = R.id.clock_set_wheel_hour;
      WheelView clockSetWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (clockSetWheelHour == null) {
        break missingId;
      }

      id = R.id.clock_set_wheel_minute;
      WheelView clockSetWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockSetWheelMinute == null) {
        break missingId;
      }

      id = R.id.tag_field;
      LinearLayout tagField = ViewBindings.findChildViewById(rootView, id);
      if (tagField == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk0;
      CheckBox watchSetRangChk0 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk0 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk1;
      CheckBox watchSetRangChk1 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk1 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk2;
      CheckBox watchSetRangChk2 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk2 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk3;
      CheckBox watchSetRangChk3 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk3 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk4;
      CheckBox watchSetRangChk4 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk4 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk5;
      CheckBox watchSetRangChk5 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk5 == null) {
        break missingId;
      }

      id = R.id.watch_set_rang_chk6;
      CheckBox watchSetRangChk6 = ViewBindings.findChildViewById(rootView, id);
      if (watchSetRangChk6 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above found their view.
      return new ActClockSettingBinding((LinearLayout) rootView, clockSetEdtTag, clockSetWheelHour,
          clockSetWheelMinute, tagField, watchSetRangChk0, watchSetRangChk1, watchSetRangChk2,
          watchSetRangChk3, watchSetRangChk4, watchSetRangChk5, watchSetRangChk6);
    }
    // Example: the first eight lookups succeed and watch_set_rang_chk3 is absent. id then holds
    // R.id.watch_set_rang_chk3, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
