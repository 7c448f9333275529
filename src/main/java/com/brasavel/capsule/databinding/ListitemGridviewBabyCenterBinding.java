/*
 * Holds references to the five named children of a baby-center grid cell whose root is a
 * RelativeLayout. The inflate overloads expand the cell layout and pass the root to bind. bind
 * finds each child by id and stops at the first absent one, throwing with its resource name.
 * Otherwise it builds the immutable binding, and callers then read its public fields instead of
 * searching per cell.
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

public final class ListitemGridviewBabyCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView favorSum;

  @NonNull
  public final ImageView gridViewPicture;

  @NonNull
  public final ImageView imageFavor;

  @NonNull
  public final TextView pictureName;

  /**
   * A nested RelativeLayout found by id, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout shareLayout;

  /**
   * Reachable only through bind, after every view argument has been found.
   */
  private ListitemGridviewBabyCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView favorSum, @NonNull ImageView gridViewPicture, @NonNull ImageView imageFavor,
      @NonNull TextView pictureName, @NonNull RelativeLayout shareLayout) {
    this.rootView = rootView;
    this.favorSum = favorSum;
    this.gridViewPicture = gridViewPicture;
    this.imageFavor = imageFavor;
    this.pictureName = pictureName;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGridviewBabyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but a view is added to it only when
   * attachToParent is true. That case needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ListitemGridviewBabyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_gridview_baby_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On exit, id names the missing view. For example, with favor_sum present and gridView_picture
   * missing, the error names gridView_picture, and image_favor onward are never checked.
   */
  @NonNull
  public static ListitemGridviewBabyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.favor_sum;
      TextView favorSum = ViewBindings.findChildViewById(rootView, id);
      if (favorSum == null) {
        break missingId;
      }

      id = R.id.gridView_picture;
      ImageView gridViewPicture = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPicture == null) {
        break missingId;
      }

      id = R.id.image_favor;
      ImageView imageFavor = ViewBindings.findChildViewById(rootView, id);
      if (imageFavor == null) {
        break missingId;
      }

      id = R.id.picture_name;
      TextView pictureName = ViewBindings.findChildViewById(rootView, id);
      if (pictureName == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListitemGridviewBabyCenterBinding((RelativeLayout) rootView, favorSum,
          gridViewPicture, imageFavor, pictureName, shareLayout);
    }
    // Converts the failing id into a readable resource name so the exception identifies the view,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
