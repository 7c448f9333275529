/*
 * Wraps the listitem_rightmenu row layout and exposes its six child views and its LinearLayout
 * root as final fields. Control runs from either inflate overload into bind, which resolves the
 * children one by one and builds the binding only when none is missing. A missing child aborts
 * with a NullPointerException naming its resource, so callers never get a partly filled binding.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

public final class ListitemRightmenuBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragRightmenuImgAdd;

  /**
   * bind assigns the view found for frag_rightmenu_img_head to this type, so the layout must
   * declare that id on a CircleImageView or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView fragRightmenuImgHead;

  @NonNull
  public final TextView fragRightmenuTvName;

  @NonNull
  public final ImageView ivIsread;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final RelativeLayout rlImage;

  private ListitemRightmenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragRightmenuImgAdd, @NonNull CircleImageView fragRightmenuImgHead,
      @NonNull TextView fragRightmenuTvName, @NonNull ImageView ivIsread,
      @NonNull ImageView ivPremium, @NonNull RelativeLayout rlImage) {
    this.rootView = rootView;
    this.fragRightmenuImgAdd = fragRightmenuImgAdd;
    this.fragRightmenuImgHead = fragRightmenuImgHead;
    this.fragRightmenuTvName = fragRightmenuTvName;
    this.ivIsread = ivIsread;
    this.ivPremium = ivPremium;
    this.rlImage = rlImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRightmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that place the root themselves; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRightmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_rightmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRightmenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run in field order, with frag_rightmenu_img_add first and rl_image last. If the
    // first five succeed and rl_image is absent, id is left at R.id.rl_image when the break
    // reaches the throw.
    missingId: {
      id = R.id.frag_rightmenu_img_add;
      ImageView fragRightmenuImgAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragRightmenuImgAdd == null) {
        break missingId;
      }

      id = R.id.frag_rightmenu_img_head;
      CircleImageView fragRightmenuImgHead = ViewBindings.findChildViewById(rootView, id);
      if (fragRightmenuImgHead == null) {
        break missingId;
      }

      id = R.id.frag_rightmenu_tv_name;
      TextView fragRightmenuTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragRightmenuTvName == null) {
        break missingId;
      }

      id = R.id.iv_isread;
      ImageView ivIsread = ViewBindings.findChildViewById(rootView, id);
      if (ivIsread == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches the getRoot type; a root of any other class fails
      // here with a ClassCastException.
      return new ListitemRightmenuBinding((LinearLayout) rootView, fragRightmenuImgAdd,
          fragRightmenuImgHead, fragRightmenuTvName, ivIsread, ivPremium, rlImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
