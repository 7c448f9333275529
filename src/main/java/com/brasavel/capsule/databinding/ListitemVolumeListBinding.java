/*
 * Wraps the listitem_volume_list row layout, whose LinearLayout root holds a CheckBox, an
 * ImageView and three TextViews. inflate creates the tree, and bind checks the five ids in order,
 * then either returns a fully filled binding or throws on the first one absent. The binding keeps
 * no state beyond these final references, so it can be stored with its row and read many times.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class ListitemVolumeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the lookup result to this type, so the layout must use a CheckBox, or a subclass,
   * for volume_list_chk_onoff.
   */
  @NonNull
  public final CheckBox volumeListChkOnoff;

  @NonNull
  public final ImageView volumeListImg;

  @NonNull
  public final TextView volumeListTvDetail;

  @NonNull
  public final TextView volumeListTvTime;

  @NonNull
  public final TextView volumeListTvValue;

  private ListitemVolumeListBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox volumeListChkOnoff, @NonNull ImageView volumeListImg,
      @NonNull TextView volumeListTvDetail, @NonNull TextView volumeListTvTime,
      @NonNull TextView volumeListTvValue) {
    this.rootView = rootView;
    this.volumeListChkOnoff = volumeListChkOnoff;
    this.volumeListImg = volumeListImg;
    this.volumeListTvDetail = volumeListTvDetail;
    this.volumeListTvTime = volumeListTvTime;
    this.volumeListTvValue = volumeListTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVolumeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemVolumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_volume_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVolumeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups go from volume_list_chk_onoff to volume_list_tv_value. If only volume_list_tv_time
    // is absent, the first three succeed, the fourth breaks with id set to
    // R.id.volume_list_tv_time, and the last lookup is skipped.
    missingId: {
      id = R.id.volume_list_chk_onoff;
      CheckBox volumeListChkOnoff = ViewBindings.findChildViewById(rootView, id);
      if (volumeListChkOnoff == null) {
        break missingId;
      }

      id = R.id.volume_list_img;
      ImageView volumeListImg = ViewBindings.findChildViewById(rootView, id);
      if (volumeListImg == null) {
        break missingId;
      }

      id = R.id.volume_list_tv_detail;
      TextView volumeListTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (volumeListTvDetail == null) {
        break missingId;
      }

      id = R.id.volume_list_tv_time;
      TextView volumeListTvTime = ViewBindings.findChildViewById(rootView, id);
      if (volumeListTvTime == null) {
        break missingId;
      }

      id = R.id.volume_list_tv_value;
      TextView volumeListTvValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeListTvValue == null) {
        break missingId;
      }

      return new ListitemVolumeListBinding((LinearLayout) rootView, volumeListChkOnoff,
          volumeListImg, volumeListTvDetail, volumeListTvTime, volumeListTvValue);
    }
    // The message carries the resource name rather than the raw integer, so the failing entry can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
