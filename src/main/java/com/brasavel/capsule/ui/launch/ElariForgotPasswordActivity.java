/*
 * Runs a password reset screen. The user enters a phone or account, asks for a verification code,
 * then types a new password twice along with the code and submits. Text watchers on the inputs
 * update boolean flags, and setVerifyBtnState and setSubmitState turn those flags into enabled or
 * disabled buttons. getVerifyCode and modifyPassword call ElariApi with callbacks that parse the
 * integer error field of the JSON reply and branch on its value. An IdentifyingCodeCountDown timer
 * is held in one field and cancelled before it is replaced; it rewrites the code button's label
 * each second and re-enables the button at the end.
 */
package com.brasavel.capsule.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ElariForgotPasswordActivity extends BaseActivity {

    /**
     * mAccount shows the username passed in and is disabled while a countdown started from
     * onApiResult runs. mPhone is the field whose text is sent to the server as the login.
     */
    @ViewInject(R.id.et_acount)  private CommonEditText mAccount;
    @ViewInject(R.id.et_phoneNum)  private CommonEditText mPhone;

    @ViewInject(R.id.et_forgot_password) private CommonEditText mPasswordEdt;
    @ViewInject(R.id.et_forgot_password_again) private CommonEditText mPasswordAgainEdt;
    @ViewInject(R.id.et_forgot_code) private CommonEditText mVerifyCodeEdt;
    @ViewInject(R.id.get_forget_pass_code) private Button getCode;
    @ViewInject(R.id.ActForgot_ForgotBtn) private Button submit;

    /**
     * 60 * 1000 = 60000 ms of countdown with a tick every 1000 ms, so the code button label counts
     * down about sixty times before onFinish.
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;
    private final int COUNT_DOWN_INTERVAL = 1 * 1000;
    /**
     * Holds the one running countdown. Each place that starts a timer cancels or replaces the
     * previous one, and handleBackEvent cancels it and sets it to null.
     */
    private IdentifyingCodeCountDown identifyingCodeCountDown = null;

    private String userName = null;
    private String mPassword = null, mPasswordAgain = null, mVerifyCode = null;

    /**
     * While true, handleBackEvent finishes the activity; while false, a back press only sets it
     * back to true.
     */
    private Boolean isOnInputPage = true;
    /**
     * These flags mirror whether each input is filled. setSubmitState reads hasUserName,
     * hasVerifyCode, hasPassword and hasPasswordAgain, and hasUserName is driven by the phone
     * field's watcher.
     */
    private boolean hasUserName = false, hasPhone = false, hasVerifyCode = false, hasPassword = false, hasPasswordAgain = false;


    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forgot_password
                     , R.string.change_password_submit, false);
        // Fills the @ViewInject fields and binds the @OnClick method. It must run before
        // getBooleanData and initEvent, because those views are null until it does.
        ViewUtils.inject(this);
        // Seeds the flags from whatever text the fields hold at start, so the button states set
        // next match the inputs.
        getBooleanData();
        // The code button starts enabled even before any phone text is typed; the phone watcher
        // turns it off once that field is empty.
        setVerifyBtnState(true);
        // hasUserName is still false here, so the submit button starts disabled until the phone
        // watcher sets it.
        setSubmitState();
        initEvent();
        userName = getIntent().getStringExtra("username");

        // A username extra that StringUtil.isValid rejects, including a missing one, leaves the
        // account field blank.
        if (!StringUtil.isValid(userName)) {

            mAccount.setText("");

        } else {

            mAccount.setText(userName);
        }

        mPhone.setVisibility(View.VISIBLE);
    }

    private void getBooleanData() {
        hasPhone = mPhone.getText().length() > 0;
        hasVerifyCode = mVerifyCodeEdt.getText().length() > 0;
        hasPassword = mPasswordEdt.getText().length() > 0;
        hasPasswordAgain = mPasswordAgainEdt.getText().length() > 0;
    }

    /**
     * ViewUtils.inject binds this method to the submit button; a click validates the inputs and
     * sends them, with toasts on.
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

        // Runs the activity's own cleanup before the default back handling, so the countdown is
        // cancelled first.
        handleBackEvent();
        super.onBackPressed();
    }

    /**
     * The enabled and disabled states use different backgrounds; passing false disables the button
     * and switches to the plain background.
     */
    private void setVerifyBtnState(Boolean isAvaliable) {

        if (isAvaliable) {
            this.getCode.setEnabled(isAvaliable);
            this.getCode.setBackgroundResource(R.drawable.bg_corner_verification_click);
        } else {
            this.getCode.setEnabled(false);
            this.getCode.setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }

    /**
     * Submit needs all four flags. For example, a phone and code entered with a 5-character
     * password leave hasPassword false, so submit stays disabled.
     */
    private void setSubmitState() {

        if (hasUserName && hasVerifyCode && hasPassword && hasPasswordAgain) {
            this.submit.setEnabled(true);
            this.submit.setBackgroundResource(R.drawable.bg_corner_verification_click);
        } else {
            this.submit.setEnabled(false);
            this.submit.setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }

    private void initEvent() {

        mPhone.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any non-empty phone text enables code requests and counts toward submit;
                // clearing the field disables both.
                if (mPhone.getText().length() > 0) {

                    hasUserName = true;
                    setVerifyBtnState(hasUserName);

                } else {

                    hasUserName = false;
                    setVerifyBtnState(hasUserName);
                }

                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mVerifyCodeEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any non-empty code counts here; its length is not checked.
                hasVerifyCode = mVerifyCodeEdt.getText().length() > 0;
                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.getCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getVerifyCode(true);
            }
        });


        mPasswordEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // The password flag needs at least 6 characters, the same minimum modifyPassword
                // checks, so a length of 5 keeps submit disabled.
                hasPassword = mPasswordEdt.getText().length() >= 6;

                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPasswordAgainEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                hasPasswordAgain = mPasswordAgainEdt.getText().length() >= 6;

                setSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * CountDownTimer.cancel stops further onTick and onFinish calls, so the timer no longer writes
     * to the button once the activity is leaving.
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


    /**
     * Callback from the BaseActivity API path. A successful code request disables the code button
     * and the account field and starts a fresh 60-second countdown. A successful password change
     * shows a success HUD whose dismissal returns the username with RESULT_OK.
     */
    @Override
    public void onApiResult(boolean success, String msg,
                            ApiEnum apiInt, ReturnBean<?> result, Object tag) {

        if (success) {

            switch (apiInt) {

                case GET_CHECK_CODE:
                case GET_GOOGLECHECK_CODE:
                    setVerifyBtnState(false);
                    mAccount.setEnabled(false);
                    identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                    identifyingCodeCountDown.start();
                    ProgressHUD.dismissProgress(this);
                    break;

                case MODIFY_PASSWORD:

                    ProgressHUD.dismissProgress(this, true, R.string.forget_password_set_successfully, new ProgressHUD.OnProgressDismissListener() {
                        @Override
                        public void onProgressDismiss(ProgressHUD dialog) {

                            Intent intent = getIntent();
                            intent.putExtra("username", userName);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    break;
            }
        } else {

            if (result != null) {
                // A failure result whose code equals the string 20002 shows a fixed string
                // resource instead of the server message. When there is no result at all, a
                // generic network error is shown.
                if(result.getCode().equals("20002")){
                    ProgressHUD.dismissProgress(this, false, R.string.no_has_member);
                }else {
                    ProgressHUD.dismissProgress(this, false, result.getMessage());
                }
            } else {
                ProgressHUD.dismissProgress(this, false,R.string.unknown_network_error);
            }
        }
    }


    private void getVerifyCode(boolean toast) {


        // The trimmed phone text is captured once as final, so the callbacks log and show the same
        // value that was sent even if the field is edited meanwhile.
        final String tmpAccountID = ""+mPhone.getText().toString().trim();

        ElariUtils.sendLog("Click btn get Code",""+tmpAccountID);

        // The phone text goes in as both trailing arguments. A reply whose error value is not one
        // of the four handled ones produces no toast and no log.
        ElariApi.elariSendPassRestoreCode(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject json = new JSONObject(result);
                    // getInt throws JSONException when the field is missing or not a number; that
                    // lands in the catch below, where it is only logged.
                    int code = json.getInt("error");

                    if(code==0){

                        ToastUtil.show(getApplicationContext(),getString(R.string.code_sent_to_email,tmpAccountID+""));
                        ElariUtils.sendLog("Get Code succes",""+tmpAccountID);

                        // The old timer is cancelled before the new one starts, so two timers
                        // never alternately rewrite the label.
                        if (identifyingCodeCountDown != null) {
                            identifyingCodeCountDown.cancel();
                        }
                        identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                        identifyingCodeCountDown.start();

                    } else if(code==5){

                        // The reply gives the wait in seconds and the countdown takes
                        // milliseconds, so 30 becomes 30 * 1000L = 30000 ms. The long literal
                        // makes the product a long, so a large timeout cannot overflow int.
                        int timeout = json.getInt("timeout");
                        ToastUtil.show(getApplicationContext(),getString(R.string.please_try_later_after_sec,timeout+""));
                        ElariUtils.sendLog("Get Code Error","timeout | "+tmpAccountID);

                        if (identifyingCodeCountDown != null) {
                            identifyingCodeCountDown.cancel();
                        }
                        identifyingCodeCountDown = new IdentifyingCodeCountDown((timeout * 1000L), COUNT_DOWN_INTERVAL);
                        identifyingCodeCountDown.start();

                    } else if(code==17){

                        ToastUtil.show(getApplicationContext(),R.string.invalid_user_phone_number);
                        ElariUtils.sendLog("Get Code Error","invalid email | "+tmpAccountID);

                    } else if(code==48){

                        ToastUtil.show(getApplicationContext(),R.string.invalid_user);
                        ElariUtils.sendLog("Get Code Error","User not find | "+tmpAccountID);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ElariUtils.sendLog("Get Code Error","error JSONException | "+result+" | "+tmpAccountID);
                }
            }

            @Override
            public void onError() {
                // A failed request logs and shows a network error. No countdown starts.
                ElariUtils.sendLog("Get Code Error","unknown | "+tmpAccountID);
                ToastUtil.show(getApplicationContext(), R.string.unknown_network_error);
            }


        },""+tmpAccountID,""+tmpAccountID);
    }


    /**
     * Message id that the handler maps to a back press.
     */
    int MSG_BTN_BACK_CLICK = 0x1;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     * handleMessage therefore runs onBackPressed on that thread when the password callback posts
     * to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == MSG_BTN_BACK_CLICK) {
                onBackPressed();
            }
        }
    };

    /**
     * 修改密码
     */
    private void modifyPassword(boolean toast) {

        // The checks run in a fixed order and only the first failure is toasted. For example, a
        // password "abc" with a matching confirmation fails the length check before the equality
        // check is reached.
        mPassword = mPasswordEdt.getText().toString().trim();
        // Both passwords are trimmed before the equals check below.
        mPasswordAgain = mPasswordAgainEdt.getText().toString().trim();
        // The verification code and the login are sent untrimmed, unlike the passwords.
        mVerifyCode = mVerifyCodeEdt.getText().toString();

        final String login = mPhone.getText().toString();

        if (StringUtil.isEmpty(mPassword)) {

            if (toast) {
                ToastUtil.show(ElariForgotPasswordActivity.this, R.string.login_password_empty);
            }

        } else if (StringUtil.isEmpty(mPasswordAgain)) {

            if (toast) {
                ToastUtil.show(ElariForgotPasswordActivity.this, getResources().getString(R.string.forgot_password_third_step_comfirm_password));
            }

        } else if (mPassword.length() < 6) {

            if (toast) {
                ToastUtil.show(ElariForgotPasswordActivity.this, getResources().getString(R.string.change_password_new_password_false));
            }

        } else if (!mPassword.equals(mPasswordAgain)) {

            if (toast) {
                ToastUtil.show(ElariForgotPasswordActivity.this, getResources().getString(R.string.forgot_password_third_step_comfirm_password_false));
            }

        } else if (StringUtil.isEmpty(mVerifyCode)) {

            if (toast) {
                ToastUtil.show(ElariForgotPasswordActivity.this, getResources().getString(R.string.forgot_password_second_step_title));
            }

        } else {

            ElariUtils.sendLog("Btn update pass click", ""+login);

            // The login text is passed twice, followed by the code and the trimmed new password.
            ElariApi.elariUpdatePass(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("error");

                        if(code==0){

                            ElariUtils.sendLog("Btn update pass success",""+login);

                            // getString throws JSONException when the reply has no login field.
                            // That skips setting the result and closing the screen, and only logs.
                            json.getString("login");
                            Intent intent = getIntent();
                            intent.putExtra("username", userName);
                            setResult(RESULT_OK, intent);
                            // Posting the back press through the handler makes onBackPressed run
                            // handleBackEvent, which cancels the countdown and finishes the
                            // activity with the result just set.
                            handler.sendEmptyMessage(MSG_BTN_BACK_CLICK);

                        } else if(code==5){

                            // The log line is written before the timeout is read, so a reply
                            // missing that field still leaves this log before the catch.
                            ElariUtils.sendLog("Btn update pass error","timout  | "+login);
                            int timeout = json.getInt("timeout");
                            ToastUtil.show(getApplicationContext(),getString(R.string.please_try_later_after_sec,timeout+""));

                        } else if(code==4){

                            ElariUtils.sendLog("Btn update pass error","code error | "+login);
                            ToastUtil.show(getApplicationContext(),getString(R.string.wrong_verification_code));

                        } else {

                            // Other error values are only logged, with no toast.
                            ElariUtils.sendLog("Btn update pass error","error "+code+" | "+login);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ElariUtils.sendLog("Btn update pass error","error JSONException "+result+" | "+login);
                    }
                }

                @Override
                public void onError() {
                    ElariUtils.sendLog("Btn update pass error","unknown | "+login);
                    ToastUtil.show(getApplicationContext(), R.string.unknown_network_error);
                }
            },login,login,mVerifyCode,mPassword);

        }
    }

    /**
     * 验证用户名类型
     *
     * @return 邮箱地址或纯数字返回true, 否则返回false
     */
    private boolean isCountAvaliable(String coutNum) {
        // Returns true for any text containing @, true for all-digit text, and false when a
        // non-digit appears without @. For example, "12345" gives true, "12a45" gives false, and
        // input rejected by StringUtil.isValid gives false.
        boolean isPhoneNum = true;

        if (!StringUtil.isValid(coutNum)) {
            return false;
        }

        if (coutNum.contains("@")) {
            isPhoneNum = true;
        } else if (Pattern.compile("\\D").matcher(coutNum).find()) {
            isPhoneNum = false;
        } else {
            isPhoneNum = true;
        }

        return isPhoneNum;
    }

    /**
     * As an inner class it can reach the activity's getCode, mAccount and setVerifyBtnState from
     * its callbacks.
     */
    public class IdentifyingCodeCountDown extends CountDownTimer {

        public IdentifyingCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the button shows a retry label, and both the account field and the code
            // button are usable again.
            getCode.setText(R.string.register_second_step_retry_2);
            mAccount.setEnabled(true);
            setVerifyBtnState(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Seconds left come from millisUntilFinished / 1000 with integer division, so 45300
            // gives 45. The formatted text is then placed inside the please-try-later string.
            String retry_text = String.format(getResources().getString(R.string.register_second_step_retry_1),
                    millisUntilFinished / 1000);

            getCode.setText(getString(R.string.please_try_later_after_sec,retry_text));
        }
    }
}
