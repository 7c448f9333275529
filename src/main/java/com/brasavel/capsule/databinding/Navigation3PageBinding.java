/*
 * Wraps the views of the navigation_3_page layout so callers reach each of its 18 required
 * children through a typed final field instead of repeated lookups. Both inflate methods build the
 * view tree and pass its root to bind. Bind finds every child by id, stops at the first absent
 * one, and only then runs the private constructor, so each instance holds a full set of non-null
 * references. The fields are never reassigned, and getRoot returns the same root that bind
 * received.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

public final class Navigation3PageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; typed FrameLayout because
   * bind casts the root view to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actLoginBtnForget;

  @NonNull
  public final Button actLoginBtnLogin;

  @NonNull
  public final TextView actLoginBtnRegister;

  @NonNull
  public final CommonEditText actLoginEdtPassword;

  @NonNull
  public final CommonEditText actLoginEdtUsername;

  @NonNull
  public final ImageView actLoginIvLoginlogo;

  @NonNull
  public final ImageView actLoginIvSplashlogo;

  @NonNull
  public final ImageView actLoginIvSplashpromo;

  @NonNull
  public final ScrollView actLoginLayoutLogin;

  @NonNull
  public final RelativeLayout actLoginLayoutSplash;

  @NonNull
  public final LinearLayout actLoginLayoutSplashPromo;

  @NonNull
  public final TextView actLoginTvWelcome;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWeibo;

  @NonNull
  public final ImageView loginWeixin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager welcomGuidePager;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so the NonNull marks
   * on these parameters hold for each field assigned; it stores references and checks nothing
   * itself.
   */
  private Navigation3PageBinding(@NonNull FrameLayout rootView, @NonNull TextView actLoginBtnForget,
      @NonNull Button actLoginBtnLogin, @NonNull TextView actLoginBtnRegister,
      @NonNull CommonEditText actLoginEdtPassword, @NonNull CommonEditText actLoginEdtUsername,
      @NonNull ImageView actLoginIvLoginlogo, @NonNull ImageView actLoginIvSplashlogo,
      @NonNull ImageView actLoginIvSplashpromo, @NonNull ScrollView actLoginLayoutLogin,
      @NonNull RelativeLayout actLoginLayoutSplash,
      @NonNull LinearLayout actLoginLayoutSplashPromo, @NonNull TextView actLoginTvWelcome,
      @NonNull Button btnSupport, @NonNull ImageView loginQq, @NonNull ImageView loginWeibo,
      @NonNull ImageView loginWeixin, @NonNull ProgressBar progressBar,
      @NonNull ViewPager welcomGuidePager) {
    this.rootView = rootView;
    this.actLoginBtnForget = actLoginBtnForget;
    this.actLoginBtnLogin = actLoginBtnLogin;
    this.actLoginBtnRegister = actLoginBtnRegister;
    this.actLoginEdtPassword = actLoginEdtPassword;
    this.actLoginEdtUsername = actLoginEdtUsername;
    this.actLoginIvLoginlogo = actLoginIvLoginlogo;
    this.actLoginIvSplashlogo = actLoginIvSplashlogo;
    this.actLoginIvSplashpromo = actLoginIvSplashpromo;
    this.actLoginLayoutLogin = actLoginLayoutLogin;
    this.actLoginLayoutSplash = actLoginLayoutSplash;
    this.actLoginLayoutSplashPromo = actLoginLayoutSplashPromo;
    this.actLoginTvWelcome = actLoginTvWelcome;
    this.btnSupport = btnSupport;
    this.loginQq = loginQq;
    this.loginWeibo = loginWeibo;
    this.loginWeixin = loginWeixin;
    this.progressBar = progressBar;
    this.welcomGuidePager = welcomGuidePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Navigation3PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Navigation3PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view below by hand, so the inflated root rather than
    // the parent is what reaches bind; passing parent still lets the inflater build layout params
    // for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.navigation_3_page, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child still throws even though the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order, the order the fields are declared, and either
   * returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static Navigation3PageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes the id it is about to look up before searching, so a null result breaks out
    // with id naming exactly that view; e.g. if act_login_btn_forget and act_login_btn_login
    // resolve but act_login_btn_register does not, id holds R.id.act_login_btn_register and the 15
    // later lookups are skipped.
    missingId: {
      id = R.id.act_login_btn_forget;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of taking the break.
      TextView actLoginBtnForget = ViewBindings.findChildViewById(rootView, id);
      if (actLoginBtnForget == null) {
        break missingId;
      }

      id = R.id.act_login_btn_login;
      Button actLoginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (actLoginBtnLogin == null) {
        break missingId;
      }

      id = R.id.act_login_btn_register;
      TextView actLoginBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (actLoginBtnRegister == null) {
        break missingId;
      }

      id = R.id.act_login_edt_password;
      CommonEditText actLoginEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (actLoginEdtPassword == null) {
        break missingId;
      }

      id = R.id.act_login_edt_username;
      CommonEditText actLoginEdtUsername = ViewBindings.findChildViewById(rootView, id);
      if (actLoginEdtUsername == null) {
        break missingId;
      }

      id = R.id.act_login_iv_loginlogo;
      ImageView actLoginIvLoginlogo = ViewBindings.findChildViewById(rootView, id);
      if (actLoginIvLoginlogo == null) {
        break missingId;
      }

      id = R.id.act_login_iv_splashlogo;
      ImageView actLoginIvSplashlogo = ViewBindings.findChildViewById(rootView, id);
      if (actLoginIvSplashlogo == null) {
        break missingId;
      }

      id = R.id.act_login_iv_splashpromo;
      ImageView actLoginIvSplashpromo = ViewBindings.findChildViewById(rootView, id);
      if (actLoginIvSplashpromo == null) {
        break missingId;
      }

      id = R.id.act_login_layout_login;
      ScrollView actLoginLayoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (actLoginLayoutLogin == null) {
        break missingId;
      }

      id = R.id.act_login_layout_splash;
      RelativeLayout actLoginLayoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (actLoginLayoutSplash == null) {
        break missingId;
      }

      id = R.id.act_login_layout_splash_promo;
      LinearLayout actLoginLayoutSplashPromo = ViewBindings.findChildViewById(rootView, id);
      if (actLoginLayoutSplashPromo == null) {
        break missingId;
      }

      id = R.id.act_login_tv_welcome;
      TextView actLoginTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (actLoginTvWelcome == null) {
        break missingId;
      }

      id = R.id.btn_support;
      Button btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.login_qq;
      ImageView loginQq = ViewBindings.findChildViewById(rootView, id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.login_weibo;
      ImageView loginWeibo = ViewBindings.findChildViewById(rootView, id);
      if (loginWeibo == null) {
        break missingId;
      }

      id = R.id.login_weixin;
      ImageView loginWeixin = ViewBindings.findChildViewById(rootView, id);
      if (loginWeixin == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.welcom_guide_pager;
      ViewPager welcomGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomGuidePager == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all 18 children are found; a root of another class
      // throws ClassCastException here, not the missing-view message.
      return new Navigation3PageBinding((FrameLayout) rootView, actLoginBtnForget, actLoginBtnLogin,
          actLoginBtnRegister, actLoginEdtPassword, actLoginEdtUsername, actLoginIvLoginlogo,
          actLoginIvSplashlogo, actLoginIvSplashpromo, actLoginLayoutLogin, actLoginLayoutSplash,
          actLoginLayoutSplashPromo, actLoginTvWelcome, btnSupport, loginQq, loginWeibo,
          loginWeixin, progressBar, welcomGuidePager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, such as <package>:id/act_login_btn_register, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced, so callers that handle
    // failures from bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
