/*
 * Binds the act_base_abstract layout, a title bar made of left and right buttons, a title text,
 * two circle images with a text, help, settings, menu and notification icons, and a shadow view,
 * to typed fields. inflate builds the tree and passes it to bind. bind resolves each of its
 * sixteen child lookups by id and throws with the resource name of the first one that is missing.
 * The root must be a LinearLayout; it is not looked up but cast, and it is exposed twice, through
 * getRoot() and as actAbsLayoutRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.imageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

public final class ActBaseAbstractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actAbsBtnLeft;

  @NonNull
  public final FrameLayout actAbsBtnRight;

  /**
   * This is not a child but the root itself, cast in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout actAbsLayoutRoot;

  @NonNull
  public final RelativeLayout actAbsLayoutTitle;

  @NonNull
  public final CircleImageView actAbsTrHeadImg;

  @NonNull
  public final CircleImageView actAbsTrImg;

  @NonNull
  public final ConstraintLayout actAbsTrLayoutHead;

  /**
   * bind looks this up like any other view. If the view at act_abs_tr_tv is of another class, the
   * assignment throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AutofitTextView actAbsTrTv;

  @NonNull
  public final TextView actAbsTvTitle;

  @NonNull
  public final ImageView btnHelp;

  @NonNull
  public final ImageView btnSettingsFragment;

  @NonNull
  public final ImageView btnShowLeftMenu;

  @NonNull
  public final ImageView helpBurgerHelpLight;

  @NonNull
  public final ImageView iconNextMobileProblem;

  @NonNull
  public final ImageView iconNotificationBell;

  @NonNull
  public final ImageView iconNotificationPoint;

  @NonNull
  public final View shadow;

  private ActBaseAbstractBinding(@NonNull LinearLayout rootView, @NonNull ImageView actAbsBtnLeft,
      @NonNull FrameLayout actAbsBtnRight, @NonNull LinearLayout actAbsLayoutRoot,
      @NonNull RelativeLayout actAbsLayoutTitle, @NonNull CircleImageView actAbsTrHeadImg,
      @NonNull CircleImageView actAbsTrImg, @NonNull ConstraintLayout actAbsTrLayoutHead,
      @NonNull AutofitTextView actAbsTrTv, @NonNull TextView actAbsTvTitle,
      @NonNull ImageView btnHelp, @NonNull ImageView btnSettingsFragment,
      @NonNull ImageView btnShowLeftMenu, @NonNull ImageView helpBurgerHelpLight,
      @NonNull ImageView iconNextMobileProblem, @NonNull ImageView iconNotificationBell,
      @NonNull ImageView iconNotificationPoint, @NonNull View shadow) {
    this.rootView = rootView;
    this.actAbsBtnLeft = actAbsBtnLeft;
    this.actAbsBtnRight = actAbsBtnRight;
    this.actAbsLayoutRoot = actAbsLayoutRoot;
    this.actAbsLayoutTitle = actAbsLayoutTitle;
    this.actAbsTrHeadImg = actAbsTrHeadImg;
    this.actAbsTrImg = actAbsTrImg;
    this.actAbsTrLayoutHead = actAbsTrLayoutHead;
    this.actAbsTrTv = actAbsTrTv;
    this.actAbsTvTitle = actAbsTvTitle;
    this.btnHelp = btnHelp;
    this.btnSettingsFragment = btnSettingsFragment;
    this.btnShowLeftMenu = btnShowLeftMenu;
    this.helpBurgerHelpLight = helpBurgerHelpLight;
    this.iconNextMobileProblem = iconNextMobileProblem;
    this.iconNotificationBell = iconNotificationBell;
    this.iconNotificationPoint = iconNotificationPoint;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent to build the root's layout params
   * against, and nothing is attached.
   */
  @NonNull
  public static ActBaseAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and attaches by hand afterwards, so bind always receives the
   * layout's own root rather than the parent. attachToParent set to true requires a non-null
   * parent, or addView throws.
   */
  @NonNull
  public static ActBaseAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_base_abstract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBaseAbstractBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so breaking out leaves it at the first missing view. For
    // example, if act_abs_tr_img and btn_help are both absent, the report names act_abs_tr_img,
    // because the lookups for act_abs_tr_layout_head onward never run.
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

      // Taken between lookups without changing id. id still holds act_abs_btn_right here, but no
      // break can happen before it is reassigned.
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
      CircleImageView actAbsTrImg = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrImg == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_layout_head;
      ConstraintLayout actAbsTrLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrLayoutHead == null) {
        break missingId;
      }

      id = R.id.act_abs_tr_tv;
      AutofitTextView actAbsTrTv = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTrTv == null) {
        break missingId;
      }

      id = R.id.act_abs_tv_title;
      TextView actAbsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actAbsTvTitle == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_settings_fragment;
      ImageView btnSettingsFragment = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingsFragment == null) {
        break missingId;
      }

      id = R.id.btn_show_left_menu;
      ImageView btnShowLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLeftMenu == null) {
        break missingId;
      }

      id = R.id.help_burger_help_light;
      ImageView helpBurgerHelpLight = ViewBindings.findChildViewById(rootView, id);
      if (helpBurgerHelpLight == null) {
        break missingId;
      }

      id = R.id.icon_next_mobile_problem;
      ImageView iconNextMobileProblem = ViewBindings.findChildViewById(rootView, id);
      if (iconNextMobileProblem == null) {
        break missingId;
      }

      id = R.id.icon_notification_bell;
      ImageView iconNotificationBell = ViewBindings.findChildViewById(rootView, id);
      if (iconNotificationBell == null) {
        break missingId;
      }

      id = R.id.icon_notification_point;
      ImageView iconNotificationPoint = ViewBindings.findChildViewById(rootView, id);
      if (iconNotificationPoint == null) {
        break missingId;
      }

      // shadow is typed as a plain View, so a view of any class at this id is accepted; only its
      // absence fails.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // passed as actAbsLayoutRoot.
      return new ActBaseAbstractBinding((LinearLayout) rootView, actAbsBtnLeft, actAbsBtnRight,
          actAbsLayoutRoot, actAbsLayoutTitle, actAbsTrHeadImg, actAbsTrImg, actAbsTrLayoutHead,
          actAbsTrTv, actAbsTvTitle, btnHelp, btnSettingsFragment, btnShowLeftMenu,
          helpBurgerHelpLight, iconNextMobileProblem, iconNotificationBell, iconNotificationPoint,
          shadow);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
