/*
 * Inflates or wraps the act_volum_setting layout, whose root is a LinearLayout, and exposes eleven
 * of its views: an image, a seek bar, seven check boxes numbered 0 to 6, and two WheelViews named
 * for hour and minute. The inflate overloads create the tree and pass it to bind. bind resolves
 * the views in declaration order and throws on the first one it cannot find. Once built, the
 * binding holds only final references into that tree.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.wheel.WheelView;

public final class ActVolumSettingBinding implements ViewBinding {
  /**
   * Handed out by getRoot as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView volumeImage;

  @NonNull
  public final SeekBar volumeSeekbar;

  /**
   * The seven check boxes are separate fields rather than an array, so code that treats them as a
   * group must name all seven, indices 0 through 6.
   */
  @NonNull
  public final CheckBox volumeSetRangChk0;

  @NonNull
  public final CheckBox volumeSetRangChk1;

  @NonNull
  public final CheckBox volumeSetRangChk2;

  @NonNull
  public final CheckBox volumeSetRangChk3;

  @NonNull
  public final CheckBox volumeSetRangChk4;

  @NonNull
  public final CheckBox volumeSetRangChk5;

  @NonNull
  public final CheckBox volumeSetRangChk6;

  /**
   * WheelView comes from the project's widget package; both wheels are required by bind.
   */
  @NonNull
  public final WheelView volumeSetWheelHour;

  @NonNull
  public final WheelView volumeSetWheelMinute;

  /**
   * Called only by bind after all eleven lookups succeed, with arguments in lookup order.
   */
  private ActVolumSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView volumeImage,
      @NonNull SeekBar volumeSeekbar, @NonNull CheckBox volumeSetRangChk0,
      @NonNull CheckBox volumeSetRangChk1, @NonNull CheckBox volumeSetRangChk2,
      @NonNull CheckBox volumeSetRangChk3, @NonNull CheckBox volumeSetRangChk4,
      @NonNull CheckBox volumeSetRangChk5, @NonNull CheckBox volumeSetRangChk6,
      @NonNull WheelView volumeSetWheelHour, @NonNull WheelView volumeSetWheelMinute) {
    this.rootView = rootView;
    this.volumeImage = volumeImage;
    this.volumeSeekbar = volumeSeekbar;
    this.volumeSetRangChk0 = volumeSetRangChk0;
    this.volumeSetRangChk1 = volumeSetRangChk1;
    this.volumeSetRangChk2 = volumeSetRangChk2;
    this.volumeSetRangChk3 = volumeSetRangChk3;
    this.volumeSetRangChk4 = volumeSetRangChk4;
    this.volumeSetRangChk5 = volumeSetRangChk5;
    this.volumeSetRangChk6 = volumeSetRangChk6;
    this.volumeSetWheelHour = volumeSetWheelHour;
    this.volumeSetWheelMinute = volumeSetWheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVolumSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVolumSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attach stays false so the returned view is the
    // LinearLayout root and not the parent.
    View root = inflater.inflate(R.layout.act_volum_setting, parent, false);
    // When the flag is true the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, whether inflated here or elsewhere.
   */
  @NonNull
  public static ActVolumSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.volume_image;
      ImageView volumeImage = ViewBindings.findChildViewById(rootView, id);
      if (volumeImage == null) {
        break missingId;
      }

      id = R.id.volume_seekbar;
      SeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      // The check boxes are looked up in index order. If chk3 and chk5 are both absent, the error
      // names chk3 only, and fixing it then exposes chk5 on the next run.
      id = R.id.volume_set_rang_chk0;
      CheckBox volumeSetRangChk0 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk0 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk1;
      CheckBox volumeSetRangChk1 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk1 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk2;
      CheckBox volumeSetRangChk2 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk2 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk3;
      CheckBox volumeSetRangChk3 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk3 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk4;
      CheckBox volumeSetRangChk4 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk4 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk5;
      CheckBox volumeSetRangChk5 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk5 == null) {
        break missingId;
      }

      id = R.id.volume_set_rang_chk6;
      CheckBox volumeSetRangChk6 = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetRangChk6 == null) {
        break missingId;
      }

      id = R.id.volume_set_wheel_hour;
      WheelView volumeSetWheelHour = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetWheelHour == null) {
        break missingId;
      }

      // The last lookup: passing this check means all eleven views were found.
      id = R.id.volume_set_wheel_minute;
      WheelView volumeSetWheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetWheelMinute == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActVolumSettingBinding((LinearLayout) rootView, volumeImage, volumeSeekbar,
          volumeSetRangChk0, volumeSetRangChk1, volumeSetRangChk2, volumeSetRangChk3,
          volumeSetRangChk4, volumeSetRangChk5, volumeSetRangChk6, volumeSetWheelHour,
          volumeSetWheelMinute);
    }
    // Converts the int id into its package:id/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
