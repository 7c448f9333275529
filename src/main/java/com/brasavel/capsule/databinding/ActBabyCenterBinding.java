/*
 * Binds the act_baby_center layout, whose root is a LoadScrollView holding the baby's avatar,
 * name, age and address labels, a top picture, a picture grid and an included list footer. bind
 * resolves the children by id in a fixed order. The footer is bound by handing its found view to
 * ListFooterBinding.bind, so the result exposes it as a nested binding rather than a raw view. The
 * root appears twice, as getRoot() and as rootScrollView, and both refer to the same object. A
 * missing child produces a NullPointerException naming its resource.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.LoadScrollView;
import com.brasavel.widget.MeasureGridView;
import com.brasavel.widget.imageview.CircleImageView;

public final class ActBabyCenterBinding implements ViewBinding {
  /**
   * The same object is also stored in rootScrollView.
   */
  @NonNull
  private final LoadScrollView rootView;

  @NonNull
  public final TextView babyCenterBabyAddress;

  @NonNull
  public final TextView babyCenterBabyAge;

  @NonNull
  public final CircleImageView babyCenterBabyAvatar;

  @NonNull
  public final TextView babyCenterBabyName;

  @NonNull
  public final TextView babyCenterGap;

  @NonNull
  public final MeasureGridView babyCenterPictureList;

  @NonNull
  public final ImageView babyCenterTopPicture;

  @NonNull
  public final TextView babyCenterWatchNumber;

  /**
   * A nested binding for the included footer, not a view; reach the footer's own views through its
   * fields.
   */
  @NonNull
  public final ListFooterBinding footerLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Not looked up by id; bind assigns it the root view itself, so it equals getRoot().
   */
  @NonNull
  public final LoadScrollView rootScrollView;

  /**
   * Called only from bind once every lookup and the footer binding have succeeded.
   */
  private ActBabyCenterBinding(@NonNull LoadScrollView rootView,
      @NonNull TextView babyCenterBabyAddress, @NonNull TextView babyCenterBabyAge,
      @NonNull CircleImageView babyCenterBabyAvatar, @NonNull TextView babyCenterBabyName,
      @NonNull TextView babyCenterGap, @NonNull MeasureGridView babyCenterPictureList,
      @NonNull ImageView babyCenterTopPicture, @NonNull TextView babyCenterWatchNumber,
      @NonNull ListFooterBinding footerLayout, @NonNull LinearLayout rightLayout,
      @NonNull LoadScrollView rootScrollView) {
    this.rootView = rootView;
    this.babyCenterBabyAddress = babyCenterBabyAddress;
    this.babyCenterBabyAge = babyCenterBabyAge;
    this.babyCenterBabyAvatar = babyCenterBabyAvatar;
    this.babyCenterBabyName = babyCenterBabyName;
    this.babyCenterGap = babyCenterGap;
    this.babyCenterPictureList = babyCenterPictureList;
    this.babyCenterTopPicture = babyCenterTopPicture;
    this.babyCenterWatchNumber = babyCenterWatchNumber;
    this.footerLayout = footerLayout;
    this.rightLayout = rightLayout;
    this.rootScrollView = rootScrollView;
  }

  @Override
  @NonNull
  public LoadScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBabyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBabyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately so bind receives the
    // LoadScrollView root.
    View root = inflater.inflate(R.layout.act_baby_center, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBabyCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out, leaving id set to the missing view's resource for the
    // message below.
    missingId: {
      id = R.id.baby_center_baby_address;
      TextView babyCenterBabyAddress = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterBabyAddress == null) {
        break missingId;
      }

      id = R.id.baby_center_baby_age;
      TextView babyCenterBabyAge = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterBabyAge == null) {
        break missingId;
      }

      id = R.id.baby_center_baby_avatar;
      CircleImageView babyCenterBabyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterBabyAvatar == null) {
        break missingId;
      }

      id = R.id.baby_center_baby_name;
      TextView babyCenterBabyName = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterBabyName == null) {
        break missingId;
      }

      id = R.id.baby_center_gap;
      TextView babyCenterGap = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterGap == null) {
        break missingId;
      }

      id = R.id.baby_center_picture_list;
      MeasureGridView babyCenterPictureList = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterPictureList == null) {
        break missingId;
      }

      id = R.id.baby_center_top_picture;
      ImageView babyCenterTopPicture = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterTopPicture == null) {
        break missingId;
      }

      id = R.id.baby_center_watch_number;
      TextView babyCenterWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (babyCenterWatchNumber == null) {
        break missingId;
      }

      // The included layout's root is located by the footer_layout id and then bound separately,
      // so its children are checked by ListFooterBinding rather than here.
      id = R.id.footer_layout;
      View footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      // This runs outside the missingId handling, so any exception from the footer's bind
      // propagates unchanged. In that case right_layout is never looked up.
      ListFooterBinding binding_footerLayout = ListFooterBinding.bind(footerLayout);

      // Looked up after the footer, so a failure here is reported only once the footer has bound
      // successfully.
      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Both this cast and the one in the return below require the root to be a LoadScrollView;
      // otherwise a ClassCastException is thrown.
      LoadScrollView rootScrollView = (LoadScrollView) rootView;

      return new ActBabyCenterBinding((LoadScrollView) rootView, babyCenterBabyAddress,
          babyCenterBabyAge, babyCenterBabyAvatar, babyCenterBabyName, babyCenterGap,
          babyCenterPictureList, babyCenterTopPicture, babyCenterWatchNumber, binding_footerLayout,
          rightLayout, rootScrollView);
    }
    // Reached only after a break; getResourceName converts id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
