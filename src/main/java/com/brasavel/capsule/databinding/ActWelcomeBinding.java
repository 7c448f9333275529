/*
 * Wraps the act_welcome layout in a holder that exposes twenty of its descendant views as typed
 * final fields, next to its FrameLayout root. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind, and both routes end in bind.
 * bind looks up every required view by id and calls the private constructor only once all twenty
 * are found. If any lookup fails, bind throws instead of returning a partly filled holder, so
 * every field of a returned instance is non-null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

public final class ActWelcomeBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the passed view to FrameLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actLoginBtnForget;

  @NonNull
  public final Button actLoginBtnLogin;

  @NonNull
  public final TextView actLoginBtnRegister;

  /**
   * Both edit fields are typed as CommonEditText, so bind needs the views under these ids to be
   * that class; a view of another class under that id makes bind fail with ClassCastException at
   * the assignment.
   */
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
  public final LinearLayout actLoginLayoutLogin;

  @NonNull
  public final RelativeLayout actLoginLayoutSplash;

  @NonNull
  public final LinearLayout actLoginLayoutSplashPromo;

  @NonNull
  public final TextView actLoginTvWelcome;

  @NonNull
  public final TextView btnSupport;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWeibo;

  @NonNull
  public final ImageView loginWeixin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ViewPager welcomGuidePager;

  private ActWelcomeBinding(@NonNull FrameLayout rootView, @NonNull TextView actLoginBtnForget,
      @NonNull Button actLoginBtnLogin, @NonNull TextView actLoginBtnRegister,
      @NonNull CommonEditText actLoginEdtPassword, @NonNull CommonEditText actLoginEdtUsername,
      @NonNull ImageView actLoginIvLoginlogo, @NonNull ImageView actLoginIvSplashlogo,
      @NonNull ImageView actLoginIvSplashpromo, @NonNull LinearLayout actLoginLayoutLogin,
      @NonNull RelativeLayout actLoginLayoutSplash,
      @NonNull LinearLayout actLoginLayoutSplashPromo, @NonNull TextView actLoginTvWelcome,
      @NonNull TextView btnSupport, @NonNull ImageView imageView8, @NonNull ImageView loginQq,
      @NonNull ImageView loginWeibo, @NonNull ImageView loginWeixin,
      @NonNull ProgressBar progressBar, @NonNull TextView textView23,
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
    this.imageView8 = imageView8;
    this.loginQq = loginQq;
    this.loginWeibo = loginWeibo;
    this.loginWeixin = loginWeixin;
    this.progressBar = progressBar;
    this.textView23 = textView23;
    this.welcomGuidePager = welcomGuidePager;
  }

  /**
   * Returns the exact root view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment is
    // always left false here and done by hand below, so inflate returns the root rather than the
    // parent, and that root can be handed to bind.
    View root = inflater.inflate(R.layout.act_welcome, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id it cannot find among rootView's descendants.
   * The lookups run in the fixed order below, so when several views are missing only the earliest
   * one is reported.
   */
  @NonNull
  public static ActWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. A full run returns from inside the block, so the code after it is reached only
    // through such a break.
    missingId: {
      id = R.id.act_login_btn_forget;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id; the result takes the declared type here.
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
      LinearLayout actLoginLayoutLogin = ViewBindings.findChildViewById(rootView, id);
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
      TextView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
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

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.welcom_guide_pager;
      ViewPager welcomGuidePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomGuidePager == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new ActWelcomeBinding((FrameLayout) rootView, actLoginBtnForget, actLoginBtnLogin,
          actLoginBtnRegister, actLoginEdtPassword, actLoginEdtUsername, actLoginIvLoginlogo,
          actLoginIvSplashlogo, actLoginIvSplashpromo, actLoginLayoutLogin, actLoginLayoutSplash,
          actLoginLayoutSplashPromo, actLoginTvWelcome, btnSupport, imageView8, loginQq, loginWeibo,
          loginWeixin, progressBar, textView23, welcomGuidePager);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing login button gives a message ending in :id/act_login_btn_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
