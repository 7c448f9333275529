/*
 * Binds act_center_single_picture, a RelativeLayout root holding a picture pager, delete and
 * download icons and a share row with four share icons, to typed fields. Either inflate overload
 * creates the tree and passes it to bind. bind looks up each child by id in field order and
 * throws, naming the first one that is absent. The root is cast rather than looked up and appears
 * both through getRoot() and as actCenterSinglePicture.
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

public final class ActCenterSinglePictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, taken from the root itself in bind.
   */
  @NonNull
  public final RelativeLayout actCenterSinglePicture;

  @NonNull
  public final ImageView centerPictureDelete;

  @NonNull
  public final ImageView centerPictureDownload;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ViewPager picturePager;

  /**
   * Here share_layout is a LinearLayout, while ActBabySinglePictureBinding types the same id as a
   * RelativeLayout. Each binding expects the class its own layout declares, and a mismatch throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout shareLayout;

  /**
   * Each of the four share icons is required, so a layout lacking any one of them cannot be bound.
   */
  @NonNull
  public final ImageView shareToWechatChat;

  @NonNull
  public final ImageView shareToWechatTimeline;

  @NonNull
  public final ImageView shareToWeibo;

  @NonNull
  public final ImageView shareToWeixiaobao;

  /**
   * The constructor is private, and bind reaches it only after all nine lookups succeed.
   */
  private ActCenterSinglePictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actCenterSinglePicture, @NonNull ImageView centerPictureDelete,
      @NonNull ImageView centerPictureDownload, @NonNull LinearLayout linearLayout1,
      @NonNull ViewPager picturePager, @NonNull LinearLayout shareLayout,
      @NonNull ImageView shareToWechatChat, @NonNull ImageView shareToWechatTimeline,
      @NonNull ImageView shareToWeibo, @NonNull ImageView shareToWeixiaobao) {
    this.rootView = rootView;
    this.actCenterSinglePicture = actCenterSinglePicture;
    this.centerPictureDelete = centerPictureDelete;
    this.centerPictureDownload = centerPictureDownload;
    this.linearLayout1 = linearLayout1;
    this.picturePager = picturePager;
    this.shareLayout = shareLayout;
    this.shareToWechatChat = shareToWechatChat;
    this.shareToWechatTimeline = shareToWechatTimeline;
    this.shareToWeibo = shareToWeibo;
    this.shareToWeixiaobao = shareToWeixiaobao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCenterSinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params, and the attach is done here when
   * requested. A null parent with attachToParent set to true throws at addView.
   */
  @NonNull
  public static ActCenterSinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_center_single_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCenterSinglePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first failure. For example, if center_picture_delete and share_to_weibo
    // are both missing, id at the break is R.id.center_picture_delete, and share_to_weibo goes
    // unreported until the first one exists.
    missingId: {
      RelativeLayout actCenterSinglePicture = (RelativeLayout) rootView;

      id = R.id.center_picture_delete;
      ImageView centerPictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (centerPictureDelete == null) {
        break missingId;
      }

      id = R.id.center_picture_download;
      ImageView centerPictureDownload = ViewBindings.findChildViewById(rootView, id);
      if (centerPictureDownload == null) {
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
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_to_wechat_chat;
      ImageView shareToWechatChat = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechatChat == null) {
        break missingId;
      }

      id = R.id.share_to_wechat_timeline;
      ImageView shareToWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechatTimeline == null) {
        break missingId;
      }

      id = R.id.share_to_weibo;
      ImageView shareToWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareToWeibo == null) {
        break missingId;
      }

      id = R.id.share_to_weixiaobao;
      ImageView shareToWeixiaobao = ViewBindings.findChildViewById(rootView, id);
      if (shareToWeixiaobao == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if act_center_single_picture's root is not a
      // RelativeLayout.
      return new ActCenterSinglePictureBinding((RelativeLayout) rootView, actCenterSinglePicture,
          centerPictureDelete, centerPictureDownload, linearLayout1, picturePager, shareLayout,
          shareToWechatChat, shareToWechatTimeline, shareToWeibo, shareToWeixiaobao);
    }
    // Reached only by a break, so the message names the first id, in its package:id/entry form,
    // that the lookups failed to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
