/*
 * Binds the act_scene_mode layout, whose root is a ScrollView, to nine typed fields: an image
 * view, a linear layout and a text view for each of three groups named general, mute and
 * vibration. The inflate overloads load the layout and hand its root to bind, and bind may also
 * wrap a tree inflated elsewhere. bind checks the nine IDs one by one and builds the binding only
 * when all are present, so a caller holding an instance can use every field without null checks.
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

public final class ActSceneModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivGeneral;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivVibration;

  @NonNull
  public final LinearLayout llGeneral;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llVibration;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView tvVibration;

  /**
   * Private, so the only way in is through bind, which has already checked that every argument is
   * non-null.
   */
  private ActSceneModeBinding(@NonNull ScrollView rootView, @NonNull ImageView ivGeneral,
      @NonNull ImageView ivMute, @NonNull ImageView ivVibration, @NonNull LinearLayout llGeneral,
      @NonNull LinearLayout llMute, @NonNull LinearLayout llVibration, @NonNull TextView tvGeneral,
      @NonNull TextView tvMute, @NonNull TextView tvVibration) {
    this.rootView = rootView;
    this.ivGeneral = ivGeneral;
    this.ivMute = ivMute;
    this.ivVibration = ivVibration;
    this.llGeneral = llGeneral;
    this.llMute = llMute;
    this.llVibration = llVibration;
    this.tvGeneral = tvGeneral;
    this.tvMute = tvMute;
    this.tvVibration = tvVibration;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is attached by hand below so that
    // bind receives the inflated ScrollView itself, which its cast needs.
    View root = inflater.inflate(R.layout.act_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSceneModeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from iv_general through tv_vibration, and id holds the ID of the
    // lookup being checked. A missing ll_mute, with the first four views found, reports ll_mute
    // and skips the last four lookups.
    missingId: {
      id = R.id.iv_general;
      ImageView ivGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneral == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_vibration;
      ImageView ivVibration = ViewBindings.findChildViewById(rootView, id);
      if (ivVibration == null) {
        break missingId;
      }

      id = R.id.ll_general;
      LinearLayout llGeneral = ViewBindings.findChildViewById(rootView, id);
      if (llGeneral == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_vibration;
      LinearLayout llVibration = ViewBindings.findChildViewById(rootView, id);
      if (llVibration == null) {
        break missingId;
      }

      id = R.id.tv_general;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_vibration;
      TextView tvVibration = ViewBindings.findChildViewById(rootView, id);
      if (tvVibration == null) {
        break missingId;
      }

      return new ActSceneModeBinding((ScrollView) rootView, ivGeneral, ivMute, ivVibration,
          llGeneral, llMute, llVibration, tvGeneral, tvMute, tvVibration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
