/*
 * Binds the act_forgot_password layout: a ScrollView root holding five CommonEditText inputs, two
 * buttons and a LinearLayout. The inflate overloads inflate that layout and pass the root to bind.
 * bind finds each of the eight views by id, then either builds the binding with final fields or
 * throws a NullPointerException naming the first view it could not find. Callers read the fields
 * directly instead of looking views up again.
 */
package com.brasavel.capsule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavel.capsule.R;
import com.brasavel.widget.edittext.CommonEditText;

/**
 * Field names follow the layout ids with underscores removed and the following letter capitalised.
 * For example, ActForgot_ForgotBtn becomes ActForgotForgotBtn and et_phoneNum becomes etPhoneNum.
 */
public final class ActForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button ActForgotForgotBtn;

  @NonNull
  public final LinearLayout ActLoginLogin;

  /**
   * The view at et_acount must be a CommonEditText. A different widget type there fails at the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final CommonEditText etAcount;

  @NonNull
  public final CommonEditText etForgotCode;

  @NonNull
  public final CommonEditText etForgotPassword;

  @NonNull
  public final CommonEditText etForgotPasswordAgain;

  @NonNull
  public final CommonEditText etPhoneNum;

  @NonNull
  public final Button getForgetPassCode;

  private ActForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull Button ActForgotForgotBtn, @NonNull LinearLayout ActLoginLogin,
      @NonNull CommonEditText etAcount, @NonNull CommonEditText etForgotCode,
      @NonNull CommonEditText etForgotPassword, @NonNull CommonEditText etForgotPasswordAgain,
      @NonNull CommonEditText etPhoneNum, @NonNull Button getForgetPassCode) {
    this.rootView = rootView;
    this.ActForgotForgotBtn = ActForgotForgotBtn;
    this.ActLoginLogin = ActLoginLogin;
    this.etAcount = etAcount;
    this.etForgotCode = etForgotCode;
    this.etForgotPassword = etForgotPassword;
    this.etForgotPasswordAgain = etForgotPasswordAgain;
    this.etPhoneNum = etPhoneNum;
    this.getForgetPassCode = getForgetPassCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the root take layout parameters from
    // the parent without being added to it yet.
    View root = inflater.inflate(R.layout.act_forgot_password, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. The one-argument inflate never reaches it because it passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActForgotPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in constructor order. Each failed lookup breaks out with id still set
    // to the missing view, so the code after the block reports exactly that one.
    missingId: {
      id = R.id.ActForgot_ForgotBtn;
      Button ActForgotForgotBtn = ViewBindings.findChildViewById(rootView, id);
      if (ActForgotForgotBtn == null) {
        break missingId;
      }

      id = R.id.ActLogin_Login;
      LinearLayout ActLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (ActLoginLogin == null) {
        break missingId;
      }

      id = R.id.et_acount;
      CommonEditText etAcount = ViewBindings.findChildViewById(rootView, id);
      if (etAcount == null) {
        break missingId;
      }

      id = R.id.et_forgot_code;
      CommonEditText etForgotCode = ViewBindings.findChildViewById(rootView, id);
      if (etForgotCode == null) {
        break missingId;
      }

      id = R.id.et_forgot_password;
      CommonEditText etForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (etForgotPassword == null) {
        break missingId;
      }

      id = R.id.et_forgot_password_again;
      CommonEditText etForgotPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etForgotPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_phoneNum;
      CommonEditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.get_forget_pass_code;
      Button getForgetPassCode = ViewBindings.findChildViewById(rootView, id);
      if (getForgetPassCode == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast assumes the layout root is a
      // ScrollView.
      return new ActForgotPasswordBinding((ScrollView) rootView, ActForgotForgotBtn, ActLoginLogin,
          etAcount, etForgotCode, etForgotPassword, etForgotPasswordAgain, etPhoneNum,
          getForgetPassCode);
    }
    // Resolving the id to its resource name makes the exception text readable, for instance ending
    // in id/et_forgot_code rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
