/*
 * Runs a password-reset screen where the user requests a verification code for an account name and
 * then submits a new password with that code. onCreate injects the views, derives four readiness
 * flags from the fields, sets the button states, registers text watchers and only then prefills
 * the account name from the launching intent. Watchers keep the flags current and re-derive the
 * enabled state of both buttons. Requests go out through SWHttpApi; onApiResult receives their
 * outcomes, starting a 60-second resend countdown after a code is sent. It returns RESULT_OK with
 * the account name after a successful reset.
 */
package com.brasavel.capsule.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivity extends BaseActivity {
    @ViewInject(R.id.et_phoneNum)
    private CommonEditText mUserNameEdt;
    @ViewInject(R.id.et_forgot_code)
    private CommonEditText mVerifyCodeEdt;
    @ViewInject(R.id.et_forgot_password)
    private CommonEditText mPasswordEdt;
    @ViewInject(R.id.et_forgot_password_again)
    private CommonEditText mPasswordAgainEdt;
    @ViewInject(R.id.get_forget_pass_code)
    private Button getCode;
    @ViewInject(R.id.ActForgot_ForgotBtn)
    private Button submit;

    /**
     * The countdown lasts 60000 ms and ticks every 1000 ms, so the resend button shows a falling
     * seconds count for about a minute before onFinish re-enables it.
     */
    private final int MILLIS_IN_FUTURE = 60000;
    private final int COUNT_DOWN_INTERVAL = 1000;

    private IdentifyingCodeCountDown identifyingCodeCountDown = null;

    private String userName = null;
    private String mPassword = null;
    private String mPasswordAgain = null;
    private String mVerifyCode = null;

    /**
     * Checked by handleBackEvent: when true the screen finishes; when false the flag is only reset
     * to true.
     */
    private Boolean isOnInputPage = true;

    /**
     * Each flag records whether its field currently meets its own threshold. The username and code
     * need at least one character; both password fields need at least six. setSubmitState enables
     * submit only when all four are true.
     */
    private boolean hasUserName = false;
    private boolean hasVerifyCode = false;
    private boolean hasPassword = false;
    private boolean hasPasswordAgain= false;



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgot_password, R.string.change_password_submit,
                false);
        ViewUtils.inject(this);
        // Reads the fields before any watcher exists, so the initial button states match whatever
        // text the layout already holds.
        getBooleanData();
        setVerifyBtnState(hasUserName);
        setSubmitState();
        // Watchers are registered before the prefill below, so that setText fires the username
        // watcher and a passed-in account name immediately enables the code button.
        initEvent();
        userName = getIntent().getStringExtra("username");
        // When the "username" extra fails StringUtil.isValid, the field is explicitly set to empty
        // instead of showing the invalid value.
        if (!StringUtil.isValid(userName)) {
            mUserNameEdt.setText("");
        } else {
            mUserNameEdt.setText(userName);
        }
    }

    private void getBooleanData() {
        hasUserName = mUserNameEdt.getText().length() > 0;
        hasVerifyCode = mVerifyCodeEdt.getText().length() > 0;
        hasPassword = mPasswordEdt.getText().length() > 0;
        hasPasswordAgain = mPasswordAgainEdt.getText().length() > 0;

    }


    /**
     * Only the submit button is routed here; the code button gets its own listener in initEvent.
     * Passing true makes any validation failure show a toast.
     */
    @OnClick(R.id.ActForgot_ForgotBtn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ActForgot_ForgotBtn:
                modifyPassword(true);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        handleBackEvent();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views after the activity is gone.
        if (identifyingCodeCountDown != null) {
            identifyingCodeCountDown.cancel();
            identifyingCodeCountDown = null;
        }
        super.onDestroy();
    }

    /**
     * An enabled button also gets the clickable background, and a disabled one gets the plain
     * background, so appearance always follows state.
     */
    private void setVerifyBtnState(Boolean isAvaliable) {
        if(isAvaliable){
            getCode.setEnabled(isAvaliable);
            getCode.setBackgroundResource(R.drawable.bg_corner_verification_click);
        }else{
            getCode.setEnabled(false);
            getCode.setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }

    private void setSubmitState(){
        if(hasUserName && hasVerifyCode && hasPassword && hasPasswordAgain){
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.bg_corner_verification_click);
        }else{
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }

    private void initEvent() {
        mUserNameEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any non-empty account name enables the code button; format is checked only when
                // the button is pressed.
                if (mUserNameEdt.getText().length() > 0) {
                    hasUserName = true;
                    setVerifyBtnState(hasUserName);

                } else {
                    hasUserName = false;
                    setVerifyBtnState(hasUserName);
                }
                setSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mVerifyCodeEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mVerifyCodeEdt.getText().length() > 0){
                    hasVerifyCode = true;
                }else{
                    hasVerifyCode = false;
                }
                setSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode(true);
            }
        });
        mPasswordEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measures raw length, while modifyPassword checks trimmed length. For example, "
                // abc  " (7 characters) enables submit, but submitting shows the too-short toast
                // because the trimmed value is "abc" (3 characters).
                if(mPasswordEdt.getText().length() < 6){
                    hasPassword = false;
                }else{
                    hasPassword = true;
                }
                setSubmitState();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordAgainEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(mPasswordAgainEdt.getText().length() >= 6){
                    hasPasswordAgain = true;
                }else{
                    hasPasswordAgain = false;
                }
                setSubmitState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Cancels any running countdown before the back navigation proceeds.
     */
    private void handleBackEvent() {
        if (identifyingCodeCountDown != null) {
            identifyingCodeCountDown.cancel();
            identifyingCodeCountDown = null;
        }
        if (isOnInputPage) {
            finish();
        } else {
            isOnInputPage = true;
        }
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt,
                            ReturnBean<?> result, Object tag) {
        if (success) {
            switch (apiInt) {
                // Both code-request APIs share one success path. It locks the code button and the
                // account field, so the name cannot change while the countdown runs, then starts a
                // fresh countdown and dismisses the progress shown by getVerifyCode.
                case GET_GOOGLECHECK_CODE:
                case GET_CHECK_CODE:
                    setVerifyBtnState(false);
                    mUserNameEdt.setEnabled(false);
                    identifyingCodeCountDown = new IdentifyingCodeCountDown(
                            MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                    identifyingCodeCountDown.start();
                    ProgressHUD.dismissProgress(this);
                    break;
                case MODIFY_PASSWORD:
                    // Shows a success message. Once the dialog is dismissed, the launching intent
                    // is returned, carrying the account name used for the reset, so the caller can
                    // prefill it.
                    ProgressHUD.dismissProgress(this, true,
                            R.string.forget_password_set_successfully,
                            new ProgressHUD.OnProgressDismissListener() {
                                @Override
                                public void onProgressDismiss(ProgressHUD dialog) {
                                    Intent intent = getIntent();
                                    intent.putExtra("username", userName);
                                    ForgotPasswordActivity.this
                                            .setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                    break;

                default:
                    break;
            }
        } else {
            // Failures are ranked: result code "20002" maps to a dedicated string resource, any
            // other returned result shows the server's message, and a null result shows a generic
            // network error.
            if (null != result) {
                if (result.getCode().equals("20002")) {
                    ProgressHUD.dismissProgress(this, false,
                            R.string.no_has_member);
                } else {
                    ProgressHUD.dismissProgress(this, false,
                            result.getMessage());
                }
            } else {
                ProgressHUD.dismissProgress(this, false,
                        R.string.unknown_network_error);
            }
        }
    }

    /**
     * A non-static inner class, so its callbacks can update getCode and mUserNameEdt directly.
     */
    public class IdentifyingCodeCountDown extends CountDownTimer {
        public IdentifyingCodeCountDown(long millisInFuture,
                                        long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the retry label and unlocks both the account field and the code button, so
            // a new code can be requested.
            getCode.setText(R.string.register_second_step_retry_2);
            mUserNameEdt.setEnabled(true);
            setVerifyBtnState(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time. For example, 42999 ms shows as 42
            // seconds.
            String retryString = String.format(
                    getResources()
                            .getString(R.string.register_second_step_retry_1),
                    millisUntilFinished / 1000);
            getCode.setText(retryString);
        }
    }

    /**
     * Captures the trimmed account name into userName, which modifyPassword later reuses, then
     * validates it. Names containing "@" go through getGoogleCheckCode with the field text passed
     * through CommonUtils.respaceAtoJ; all others go through getCheckCode unchanged. The progress
     * dialog shown afterwards is dismissed in onApiResult.
     */
    private void getVerifyCode(boolean toast) {
        userName = mUserNameEdt.getText().toString().trim();
        if (StringUtil.isEmpty(userName)) {
            if (toast) {
                ToastUtil.show(this, R.string.login_username_empty);
            }
        } else if (!isCountAvaliable(userName)) {
            if (toast) {
                ToastUtil.show(this, R.string.login_username_avaliable);
            }
        }else {
            if(!userName.contains("@")){
                SWHttpApi.getCheckCode(this,userName,1);
            }else{
                SWHttpApi.getGoogleCheckCode(this, CommonUtils.respaceAtoJ(mUserNameEdt.getText().toString().trim()), 1);
            }
            ProgressHUD.showProgress(this, getResources().getString(R.string.register_first_step_getting_identifying_code));
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty password, empty
     * confirmation, length under six, mismatch, then empty code. For example, password "abc" with
     * an empty confirmation reports the missing confirmation, not the short length. The code is
     * not trimmed, unlike the passwords.
     */
    private void modifyPassword(boolean toast) {
        mPassword = mPasswordEdt.getText().toString().trim();
        mPasswordAgain = mPasswordAgainEdt.getText().toString().trim();
        mVerifyCode = mVerifyCodeEdt.getText().toString();
        if (StringUtil.isEmpty(mPassword)) {
            if (toast) {
                ToastUtil.show(this, R.string.login_password_empty);
            }
        } else if (StringUtil.isEmpty(mPasswordAgain)) {
            if (toast) {
                ToastUtil
                        .show(this,
                                getResources()
                                        .getString(
                                                R.string.forgot_password_third_step_comfirm_password));
            }
        } else if (mPassword.length() < 6) {
            if (toast) {
                ToastUtil.show(
                        this,
                        getResources().getString(
                                R.string.change_password_new_password_false));
            }
        } else if (!mPassword.equals(mPasswordAgain)) {
            if (toast) {
                ToastUtil
                        .show(this,
                                getResources()
                                        .getString(
                                                R.string.forgot_password_third_step_comfirm_password_false));
            }
        } else if (StringUtil.isEmpty(mVerifyCode)) {
            if (toast) {
                ToastUtil.show(
                        this,
                        getResources().getString(
                                R.string.forgot_password_second_step_title));
            }
        } else {

            // Sends userName as last captured by getVerifyCode or taken from the intent, not
            // re-read from the field, so it matches the name the code was requested for.
            SWHttpApi.modifyPassword(this, CommonUtils.respaceAtoJ(userName),
                    mPassword, mVerifyCode);
            ProgressHUD.showProgress(
                    this,
                    getResources().getString(R.string.change_password_title));
        }
    }

    // Accepts e-mail addresses or purely numeric account names
    private boolean isCountAvaliable(String coutNum) {
        // Returns false for anything StringUtil.isValid rejects, before the format checks below.
        if (!StringUtil.isValid(coutNum)) {
            return false;
        }
        // Any string containing "@" is accepted as it stands; no further address format is
        // checked.
        if (coutNum.contains("@")) {
            return true;
        }
        // "\\D" matches any non-digit, and find stops at the first one. For example, "12a3" finds
        // 'a' and returns false, while "12345" finds nothing and returns true.
        Pattern pattern = Pattern.compile("\\D");
        Matcher matcher = pattern.matcher(coutNum);
        if (!matcher.find()) {
            return true;
        }
        return false;
    }
}
