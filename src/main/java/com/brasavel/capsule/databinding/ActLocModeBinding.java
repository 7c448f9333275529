/*
 * Binds the fifteen required views of the act_loc_mode layout under a ScrollView root. The views
 * form five rows, each made of an ImageView, a LinearLayout and a TextView named for that row,
 * such as ivTrack, llTrack and tvTrack. Both inflate overloads delegate to bind, which looks up
 * every view by id in a fixed order and builds the binding only when all of them are found. The
 * first missing id is turned into its resource name for the exception message.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ActLocModeBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root is a ScrollView, so getRoot returns that
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each row's three views are looked up independently; finding one view of a row does not imply
   * that the others are present.
   */
  @NonNull
  public final ImageView ivFrequencyNomal;

  @NonNull
  public final ImageView ivFrequencyQuick;

  @NonNull
  public final ImageView ivHighPowerSave;

  @NonNull
  public final ImageView ivPowerSave;

  @NonNull
  public final ImageView ivTrack;

  @NonNull
  public final LinearLayout llFrequencyNormal;

  @NonNull
  public final LinearLayout llFrequencyQuick;

  @NonNull
  public final LinearLayout llHighPowerSave;

  @NonNull
  public final LinearLayout llPowerSave;

  @NonNull
  public final LinearLayout llTrack;

  @NonNull
  public final TextView tvFrequencyNormal;

  @NonNull
  public final TextView tvFrequencyQuick;

  @NonNull
  public final TextView tvHighPowerSave;

  @NonNull
  public final TextView tvPowerSave;

  @NonNull
  public final TextView tvTrack;

  /**
   * Only bind calls this constructor; its sixteen positional arguments must line up with the field
   * order, because a swapped ImageView or TextView would compile silently.
   */
  private ActLocModeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivFrequencyNomal,
      @NonNull ImageView ivFrequencyQuick, @NonNull ImageView ivHighPowerSave,
      @NonNull ImageView ivPowerSave, @NonNull ImageView ivTrack,
      @NonNull LinearLayout llFrequencyNormal, @NonNull LinearLayout llFrequencyQuick,
      @NonNull LinearLayout llHighPowerSave, @NonNull LinearLayout llPowerSave,
      @NonNull LinearLayout llTrack, @NonNull TextView tvFrequencyNormal,
      @NonNull TextView tvFrequencyQuick, @NonNull TextView tvHighPowerSave,
      @NonNull TextView tvPowerSave, @NonNull TextView tvTrack) {
    this.rootView = rootView;
    this.ivFrequencyNomal = ivFrequencyNomal;
    this.ivFrequencyQuick = ivFrequencyQuick;
    this.ivHighPowerSave = ivHighPowerSave;
    this.ivPowerSave = ivPowerSave;
    this.ivTrack = ivTrack;
    this.llFrequencyNormal = llFrequencyNormal;
    this.llFrequencyQuick = llFrequencyQuick;
    this.llHighPowerSave = llHighPowerSave;
    this.llPowerSave = llPowerSave;
    this.llTrack = llTrack;
    this.tvFrequencyNormal = tvFrequencyNormal;
    this.tvFrequencyQuick = tvFrequencyQuick;
    this.tvHighPowerSave = tvHighPowerSave;
    this.tvPowerSave = tvPowerSave;
    this.tvTrack = tvTrack;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams; the root is added to it, if at all, by the
    // addView call below, so bind always receives the inflated ScrollView.
    View root = inflater.inflate(R.layout.act_loc_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocModeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so that its resource name can be reported.
    int id;
    missingId: {
      // All five ImageViews are checked before any LinearLayout or TextView, so if iv_track and
      // tv_track were both missing, iv_track would be the one reported.
      id = R.id.iv_frequency_nomal;
      // A view found under this id that is not an ImageView throws ClassCastException on
      // assignment rather than breaking out of the block.
      ImageView ivFrequencyNomal = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyNomal == null) {
        break missingId;
      }

      id = R.id.iv_frequency_quick;
      ImageView ivFrequencyQuick = ViewBindings.findChildViewById(rootView, id);
      if (ivFrequencyQuick == null) {
        break missingId;
      }

      id = R.id.iv_high_power_save;
      ImageView ivHighPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (ivHighPowerSave == null) {
        break missingId;
      }

      id = R.id.iv_power_save;
      ImageView ivPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerSave == null) {
        break missingId;
      }

      id = R.id.iv_track;
      ImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.ll_frequency_normal;
      LinearLayout llFrequencyNormal = ViewBindings.findChildViewById(rootView, id);
      if (llFrequencyNormal == null) {
        break missingId;
      }

      id = R.id.ll_frequency_quick;
      LinearLayout llFrequencyQuick = ViewBindings.findChildViewById(rootView, id);
      if (llFrequencyQuick == null) {
        break missingId;
      }

      id = R.id.ll_high_power_save;
      LinearLayout llHighPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (llHighPowerSave == null) {
        break missingId;
      }

      id = R.id.ll_power_save;
      LinearLayout llPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (llPowerSave == null) {
        break missingId;
      }

      id = R.id.ll_track;
      LinearLayout llTrack = ViewBindings.findChildViewById(rootView, id);
      if (llTrack == null) {
        break missingId;
      }

      id = R.id.tv_frequency_normal;
      TextView tvFrequencyNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyNormal == null) {
        break missingId;
      }

      id = R.id.tv_frequency_quick;
      TextView tvFrequencyQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyQuick == null) {
        break missingId;
      }

      id = R.id.tv_high_power_save;
      TextView tvHighPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (tvHighPowerSave == null) {
        break missingId;
      }

      id = R.id.tv_power_save;
      TextView tvPowerSave = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerSave == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvTrack == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; otherwise ClassCastException is
      // thrown after all fifteen lookups pass.
      return new ActLocModeBinding((ScrollView) rootView, ivFrequencyNomal, ivFrequencyQuick,
          ivHighPowerSave, ivPowerSave, ivTrack, llFrequencyNormal, llFrequencyQuick, llHighPowerSave,
          llPowerSave, llTrack, tvFrequencyNormal, tvFrequencyQuick, tvHighPowerSave, tvPowerSave,
          tvTrack);
    }
    // Example: with every view present except tv_power_save, id holds R.id.tv_power_save and the
    // message ends in ":id/tv_power_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
