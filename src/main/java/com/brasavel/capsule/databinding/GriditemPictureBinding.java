/*
 * Binds the griditem_picture layout, a RelativeLayout with an ImageView and a TextView. Inflating
 * goes through either overload into bind. bind resolves the image first, then the text, and builds
 * the binding only if both are present. Otherwise it throws with the resource name of the first
 * one missing.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;

public final class GriditemPictureBinding implements ViewBinding {
  /**
   * Cell root. bind casts it to RelativeLayout, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvTakePic;

  private GriditemPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvTakePic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvTakePic = tvTakePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without receiving the view. Attaching happens only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.griditem_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemPictureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id set to the first missing view.
    int id;
    // The image is looked up before the text. If both are absent, iv_pic is the id reported.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_take_pic;
      // A view with this id that is not a TextView fails with ClassCastException at this
      // assignment.
      TextView tvTakePic = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePic == null) {
        break missingId;
      }

      return new GriditemPictureBinding((RelativeLayout) rootView, ivPic, tvTakePic);
    }
    // For a missing text view the message is "Missing required view with ID:
    // com.brasavel.capsule:id/tv_take_pic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
