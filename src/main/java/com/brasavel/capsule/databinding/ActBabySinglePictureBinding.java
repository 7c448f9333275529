/*
 * Wraps the act_baby_single_picture layout so that callers get its picture pager and its share,
 * delete and download views as typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves each required child and stops at the
 * first missing one, reporting that view's resource name. bind can also be called on its own for a
 * tree inflated elsewhere. The root must be a RelativeLayout, because bind casts it and exposes it
 * both through getRoot() and as actBabySinglePicture.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;

public final class ActBabySinglePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind takes the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final RelativeLayout actBabySinglePicture;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ViewPager picturePager;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final ImageView singlePictureDelete;

  @NonNull
  public final ImageView singlePictureDownload;

  private ActBabySinglePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actBabySinglePicture, @NonNull ImageView ivShare,
      @NonNull LinearLayout linearLayout1, @NonNull ViewPager picturePager,
      @NonNull RelativeLayout shareLayout, @NonNull ImageView singlePictureDelete,
      @NonNull ImageView singlePictureDownload) {
    this.rootView = rootView;
    this.actBabySinglePicture = actBabySinglePicture;
    this.ivShare = ivShare;
    this.linearLayout1 = linearLayout1;
    this.picturePager = picturePager;
    this.shareLayout = shareLayout;
    this.singlePictureDelete = singlePictureDelete;
    this.singlePictureDownload = singlePictureDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActBabySinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater with attach set to false, so the root's layout
   * params are made for that parent, and the add happens here instead. If attachToParent is true,
   * parent must not be null, or addView fails.
   */
  @NonNull
  public static ActBabySinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_baby_single_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBabySinglePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, and id is set before each one, so on a break it holds the first
    // absent view's id. For example, if only picture_pager is missing, id is R.id.picture_pager
    // and the message ends with its name, in the form package:id/picture_pager. Views after the
    // first failure are never checked.
    missingId: {
      RelativeLayout actBabySinglePicture = (RelativeLayout) rootView;

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.picture_pager;
      ViewPager picturePager = ViewBindings.findChildViewById(rootView, id);
      if (picturePager == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.single_picture_delete;
      ImageView singlePictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (singlePictureDelete == null) {
        break missingId;
      }

      id = R.id.single_picture_download;
      ImageView singlePictureDownload = ViewBindings.findChildViewById(rootView, id);
      if (singlePictureDownload == null) {
        break missingId;
      }

      return new ActBabySinglePictureBinding((RelativeLayout) rootView, actBabySinglePicture,
          ivShare, linearLayout1, picturePager, shareLayout, singlePictureDelete,
          singlePictureDownload);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
