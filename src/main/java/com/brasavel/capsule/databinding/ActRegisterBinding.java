/*
 * Gives typed access to a registration form whose ScrollView root holds sixteen views. They are a
 * register Button, a CheckBox, six CommonEditText inputs, six ImageViews whose names pair with
 * those inputs and end in Tip, and two TextViews, privatePolice and tvUserAgreement. The inflate
 * overloads create the tree and pass it to bind, which finds every child by id in a fixed order. A
 * lookup that returns null ends the sequence and throws naming that id, so callers get either a
 * binding with all sixteen fields set or no binding at all.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

public final class ActRegisterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first in bind under the id ActRegister_RegisterBtn, so a root lacking every id
   * reports that one.
   */
  @NonNull
  public final Button ActRegisterRegisterBtn;

  @NonNull
  public final CheckBox cbIsRead;

  /**
   * Each CommonEditText input has an ImageView field with the same stem plus Tip, for example
   * etRegisterNickname and ivRegisterNicknameTip.
   */
  @NonNull
  public final CommonEditText etRegisterNickname;

  @NonNull
  public final CommonEditText etRegisterPassword;

  @NonNull
  public final CommonEditText etRegisterPasswordConfirm;

  @NonNull
  public final CommonEditText etRegisterPhoneNum;

  @NonNull
  public final CommonEditText etRegisterUsername;

  @NonNull
  public final CommonEditText etRegisterVerifyCode;

  @NonNull
  public final ImageView ivRegisterNicknameTip;

  @NonNull
  public final ImageView ivRegisterPasswordConfirmTip;

  @NonNull
  public final ImageView ivRegisterPasswordTip;

  @NonNull
  public final ImageView ivRegisterPhoneNumTip;

  @NonNull
  public final ImageView ivRegisterUsernameTip;

  @NonNull
  public final ImageView ivRegisterVerifyCodeTip;

  @NonNull
  public final TextView privatePolice;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Takes seventeen parameters, root first, in the same order as the lookups in bind. Many share a
   * type, so the compiler will not catch two swapped arguments.
   */
  private ActRegisterBinding(@NonNull ScrollView rootView, @NonNull Button ActRegisterRegisterBtn,
      @NonNull CheckBox cbIsRead, @NonNull CommonEditText etRegisterNickname,
      @NonNull CommonEditText etRegisterPassword,
      @NonNull CommonEditText etRegisterPasswordConfirm,
      @NonNull CommonEditText etRegisterPhoneNum, @NonNull CommonEditText etRegisterUsername,
      @NonNull CommonEditText etRegisterVerifyCode, @NonNull ImageView ivRegisterNicknameTip,
      @NonNull ImageView ivRegisterPasswordConfirmTip, @NonNull ImageView ivRegisterPasswordTip,
      @NonNull ImageView ivRegisterPhoneNumTip, @NonNull ImageView ivRegisterUsernameTip,
      @NonNull ImageView ivRegisterVerifyCodeTip, @NonNull TextView privatePolice,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.ActRegisterRegisterBtn = ActRegisterRegisterBtn;
    this.cbIsRead = cbIsRead;
    this.etRegisterNickname = etRegisterNickname;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPasswordConfirm = etRegisterPasswordConfirm;
    this.etRegisterPhoneNum = etRegisterPhoneNum;
    this.etRegisterUsername = etRegisterUsername;
    this.etRegisterVerifyCode = etRegisterVerifyCode;
    this.ivRegisterNicknameTip = ivRegisterNicknameTip;
    this.ivRegisterPasswordConfirmTip = ivRegisterPasswordConfirmTip;
    this.ivRegisterPasswordTip = ivRegisterPasswordTip;
    this.ivRegisterPhoneNumTip = ivRegisterPhoneNumTip;
    this.ivRegisterUsernameTip = ivRegisterUsernameTip;
    this.ivRegisterVerifyCodeTip = ivRegisterVerifyCodeTip;
    this.privatePolice = privatePolice;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can build layout params for the root. Attaching is done
    // separately below, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRegisterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ActRegister_RegisterBtn;
      Button ActRegisterRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActRegisterRegisterBtn == null) {
        break missingId;
      }

      id = R.id.cb_is_read;
      CheckBox cbIsRead = ViewBindings.findChildViewById(rootView, id);
      if (cbIsRead == null) {
        break missingId;
      }

      // Inputs are checked in the order nickname, password, password_confirm, phoneNum, username,
      // verify_code. A layout missing both username and phoneNum reports phoneNum.
      id = R.id.et_register_nickname;
      CommonEditText etRegisterNickname = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterNickname == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      CommonEditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.et_register_password_confirm;
      CommonEditText etRegisterPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_register_phoneNum;
      CommonEditText etRegisterPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhoneNum == null) {
        break missingId;
      }

      id = R.id.et_register_username;
      CommonEditText etRegisterUsername = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUsername == null) {
        break missingId;
      }

      id = R.id.et_register_verify_code;
      CommonEditText etRegisterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterVerifyCode == null) {
        break missingId;
      }

      // The tip icons follow a similar order, but iv_register_password_confirm_tip comes before
      // iv_register_password_tip, so if both are absent the message names the confirm tip.
      id = R.id.iv_register_nickname_tip;
      ImageView ivRegisterNicknameTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterNicknameTip == null) {
        break missingId;
      }

      id = R.id.iv_register_password_confirm_tip;
      ImageView ivRegisterPasswordConfirmTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPasswordConfirmTip == null) {
        break missingId;
      }

      id = R.id.iv_register_password_tip;
      ImageView ivRegisterPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPasswordTip == null) {
        break missingId;
      }

      id = R.id.iv_register_phoneNum_tip;
      ImageView ivRegisterPhoneNumTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPhoneNumTip == null) {
        break missingId;
      }

      id = R.id.iv_register_username_tip;
      ImageView ivRegisterUsernameTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterUsernameTip == null) {
        break missingId;
      }

      id = R.id.iv_register_verify_code_tip;
      ImageView ivRegisterVerifyCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterVerifyCodeTip == null) {
        break missingId;
      }

      // private_police and tv_user_agreement come last; a failure here means all fourteen earlier
      // views were found.
      id = R.id.private_police;
      TextView privatePolice = ViewBindings.findChildViewById(rootView, id);
      if (privatePolice == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root cast assumes the top element is a ScrollView. A different root type throws
      // ClassCastException only after all sixteen lookups have succeeded.
      return new ActRegisterBinding((ScrollView) rootView, ActRegisterRegisterBtn, cbIsRead,
          etRegisterNickname, etRegisterPassword, etRegisterPasswordConfirm, etRegisterPhoneNum,
          etRegisterUsername, etRegisterVerifyCode, ivRegisterNicknameTip,
          ivRegisterPasswordConfirmTip, ivRegisterPasswordTip, ivRegisterPhoneNumTip,
          ivRegisterUsernameTip, ivRegisterVerifyCodeTip, privatePolice, tvUserAgreement);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource
    // name, for example one ending in id/et_register_verify_code when that is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
