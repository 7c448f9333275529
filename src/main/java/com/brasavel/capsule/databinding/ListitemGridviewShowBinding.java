/*
 * Binds the show grid cell: eleven public view fields over a RelativeLayout root. Ten of them are
 * found by id, and gridViewRoot is the root itself. inflate expands the layout and hands the root
 * to bind. bind checks the ten ids in alphabetical field order and throws a NullPointerException
 * naming the first one absent. When all are present, it builds the immutable binding that callers
 * use instead of repeated lookups.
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
import com.brasavel.widget.imageview.CircleImageView;

public final class ListitemGridviewShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView babyAge;

  /**
   * The lookup result is assigned to a CircleImageView variable. A view with this id of another
   * class therefore fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final CircleImageView babyAvatar;

  @NonNull
  public final ImageView babyMarkImage;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final TextView favorSum;

  @NonNull
  public final ImageView gridViewPicture;

  /**
   * The same object that getRoot returns; it is not searched for.
   */
  @NonNull
  public final RelativeLayout gridViewRoot;

  @NonNull
  public final ImageView imageFavor;

  /**
   * infoLayout and shareLayout are nested RelativeLayouts found by id, each distinct from the
   * root.
   */
  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView pictureName;

  @NonNull
  public final RelativeLayout shareLayout;

  /**
   * Private, so each instance comes from bind with every argument already checked.
   */
  private ListitemGridviewShowBinding(@NonNull RelativeLayout rootView, @NonNull TextView babyAge,
      @NonNull CircleImageView babyAvatar, @NonNull ImageView babyMarkImage,
      @NonNull TextView babyName, @NonNull TextView favorSum, @NonNull ImageView gridViewPicture,
      @NonNull RelativeLayout gridViewRoot, @NonNull ImageView imageFavor,
      @NonNull RelativeLayout infoLayout, @NonNull TextView pictureName,
      @NonNull RelativeLayout shareLayout) {
    this.rootView = rootView;
    this.babyAge = babyAge;
    this.babyAvatar = babyAvatar;
    this.babyMarkImage = babyMarkImage;
    this.babyName = babyName;
    this.favorSum = favorSum;
    this.gridViewPicture = gridViewPicture;
    this.gridViewRoot = gridViewRoot;
    this.imageFavor = imageFavor;
    this.infoLayout = infoLayout;
    this.pictureName = pictureName;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGridviewShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params, and a view is added to it only when attachToParent is
   * true. A null parent in that case makes addView throw.
   */
  @NonNull
  public static ListitemGridviewShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_gridview_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field-name order. For example, if baby_name and share_layout are both missing,
   * the error names baby_name and nothing after it is checked.
   */
  @NonNull
  public static ListitemGridviewShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baby_age;
      TextView babyAge = ViewBindings.findChildViewById(rootView, id);
      if (babyAge == null) {
        break missingId;
      }

      id = R.id.baby_avatar;
      CircleImageView babyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (babyAvatar == null) {
        break missingId;
      }

      id = R.id.baby_mark_image;
      ImageView babyMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (babyMarkImage == null) {
        break missingId;
      }

      id = R.id.baby_name;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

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

      // Taken from the root rather than looked up. id still holds gridView_picture here, but no
      // break can happen before the next assignment.
      RelativeLayout gridViewRoot = (RelativeLayout) rootView;

      id = R.id.image_favor;
      ImageView imageFavor = ViewBindings.findChildViewById(rootView, id);
      if (imageFavor == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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

      // Throws ClassCastException if the root is not a RelativeLayout, after all lookups
      // succeeded.
      return new ListitemGridviewShowBinding((RelativeLayout) rootView, babyAge, babyAvatar,
          babyMarkImage, babyName, favorSum, gridViewPicture, gridViewRoot, imageFavor, infoLayout,
          pictureName, shareLayout);
    }
    // Builds the error text from the last id assigned, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
