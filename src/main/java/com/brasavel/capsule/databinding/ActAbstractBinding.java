/*
 * Binds the act_abstract layout's root LinearLayout and nine child views to typed fields. The
 * child views are image, frame, relative-layout, autofit-text and text views. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and then hand the root to
 * bind; bind can also be called directly on an existing root. bind looks children up by ID and
 * throws on the first one it cannot find. The root is exposed twice, through getRoot and through
 * actAbsLayoutRoot, which hold the same object.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import me.grantland.widget.AutofitTextView;

/**
 * An immutable holder that can only be built by bind, after every required child has been
 * resolved.
 */
public final class ActAbstractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actAbsBtnLeft;

  @NonNull
  public final FrameLayout actAbsBtnRight;

  /**
   * Not searched for by ID; bind assigns the root view itself here.
   */
  @NonNull
  public final LinearLayout actAbsLayoutRoot;

  @NonNull
  public final RelativeLayout actAbsLayoutTitle;

  @NonNull
  public final CircleImageView actAbsTrHeadImg;

  @NonNull
  public final ImageView actAbsTrImg;

  @NonNull
  public final RelativeLayout actAbsTrLayoutHead;

  /**
   * Typed as the library's AutofitTextView, so the layout must declare that class at this ID or
   * the lookup result will not match this type.
   */
  @NonNull
  public final AutofitTextView actAbsTrTv;

  @NonNull
  public final ImageView actAbsTrUnread;

  @NonNull
  public final TextView actAbsTvTitle;

  private ActAbstractBinding(@NonNull LinearLayout rootView, @NonNull ImageView actAbsBtnLeft,
      @NonNull FrameLayout actAbsBtnRight, @NonNull LinearLayout actAbsLayoutRoot,
      @NonNull RelativeLayout actAbsLayoutTitle, @NonNull CircleImageView actAbsTrHeadImg,
      @NonNull ImageView actAbsTrImg, @NonNull RelativeLayout actAbsTrLayoutHead,
      @NonNull AutofitTextView actAbsTrTv, @NonNull ImageView actAbsTrUnread,
      @NonNull TextView actAbsTvTitle) {
    this.rootView = rootView;
    this.actAbsBtnLeft = actAbsBtnLeft;
    this.actAbsBtnRight = actAbsBtnRight;
    this.actAbsLayoutRoot = actAbsLayoutRoot;
    this.actAbsLayoutTitle = actAbsLayoutTitle;
    this.actAbsTrHeadImg = actAbsTrHeadImg;
    this.actAbsTrImg = actAbsTrImg;
    this.actAbsTrLayoutHead = actAbsTrLayoutHead;
    this.actAbsTrTv = actAbsTrTv;
    this.actAbsTrUnread = actAbsTrUnread;
    this.actAbsTvTitle = actAbsTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below, so the returned view is the layout's root and not
    // the parent, which keeps bind working on the right tree.
    View root = inflater.inflate(R.layout.act_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAbstractBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.act_abs_btn_left;
      ImageView actAbsBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (actAbsBtnLeft == null) {
        break missingId;
      }

      id = R.id.act_abs_btn_right;
      FrameLayout actAbsBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (actAbsBtnRight == null) {
        break missingId;
      }

      // The root is reused instead of looked up, because findChildViewById only searches the
      // root's descendants and would not match the root's own ID.
      LinearLayout actAbsLayoutRoot = (LinearLayout) rootView;

      id = R.id.act_abs_layout_title;
      RelativeLayout actAbsLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (actAbsLayoutTitle == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_head_img;
      CircleImageView actAbsTrHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrHeadImg == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_img;
      ImageView actAbsTrImg = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrImg == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_layout_head;
      RelativeLayout actAbsTrLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrLayoutHead == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_tv;
      AutofitTextView actAbsTrTv = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrTv == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_unread;
      ImageView actAbsTrUnread = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrUnread == null) {
        break missingId;
      }

      id = R.id.act_abs_tv_title;
      TextView actAbsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three are ImageViews and two are
      // RelativeLayouts, so swapping same-typed ones would still compile but would wire fields to
      // the wrong views.
      return new ActAbstractBinding((LinearLayout) rootView, actAbsBtnLeft, actAbsBtnRight,
          actAbsLayoutRoot, actAbsLayoutTitle, actAbsTrHeadImg, actAbsTrImg, actAbsTrLayoutHead,
          actAbsTrTv, actAbsTrUnread, actAbsTvTitle);
    }
    // The ID here is from whichever lookup broke out of the block, so only the first absent view
    // is named even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
