/*
 * Runs the account sign-up screen: it collects a nickname, username, phone number, password with
 * confirmation and a verification code, lets the user request that code, and then submits the
 * form. Text watchers keep four has-flags in step with the username, password, confirmation and
 * code fields. setSubmitEnable turns those flags into the submit button's state. A code request
 * goes through SWHttpApi and its reply arrives in onApiResult, which starts a 60-second
 * IdentifyingCodeCountDown and locks the username until the countdown ends. Submitting runs
 * register's ordered checks and then ElariApi.elariRegister; on success the activity finishes with
 * RESULT_OK and the username and password as extras.
 */
package com.brasavel.capsule.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Listens to the agreement checkbox itself through initEvent; the xUtils annotations on fields and
 * methods only take effect once ViewUtils.inject has run in onCreate.
 */
public class RegisterActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    @ViewInject(R.id.et_register_nickname)
    private CommonEditText mNicknameEdt;

    @ViewInject(R.id.et_register_username)
    private CommonEditText mUserEdt;

    @ViewInject(R.id.et_register_phoneNum)
    private CommonEditText mPhoneNumberEdt;

    @ViewInject(R.id.et_register_password)
    private CommonEditText mPassEdt;

    @ViewInject(R.id.et_register_password_confirm)
    private CommonEditText mPassEdtConfirm;

    @ViewInject(R.id.et_register_verify_code)
    private CommonEditText mVerifyCodeEdt;

    @ViewInject(R.id.ActRegister_RegisterBtn)
    private Button submit;

    @ViewInject(R.id.cb_is_read)
    private CheckBox cb_choose;

    @ViewInject(R.id.private_police)
    private TextView privatePolice;
    /**
     * 60000 ms in total with 1000 ms ticks gives one countdown label update per second for a
     * minute.
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;    //获取验证码间隔时间
    private final int COUNT_DOWN_INTERVAL = 1 * 1000; //获取验证码倒计时频率(即间隔时间)(ms)
    /**
     * Replaced by a fresh timer on each successful code request; onDestroy cancels whichever one
     * the field holds last.
     */
    private IdentifyingCodeCountDown identifyingCodeCountDown = null;
    private IscheckedDialog mIscheckedDialog;
    /**
     * Mirrors the agreement checkbox; register decides by calling cb_choose.isChecked() directly.
     */
    private boolean mIsCheacked = false;
    /**
     * Snapshots of the form taken by register just before validation and the network call;
     * getVerifyCode also writes mUserName.
     */
    private String mNickname = null;
    private String mUserName = null;
    private String mPassword = null;
    private String mPasswordConfirm = null;
    private String mVerifyCode = null;
    private String mPhoneNumber = null;
    /**
     * Non-empty flags for the four fields that gate the submit button. Nickname and phone number
     * are not among them, so the button can be enabled while those are blank, and register rejects
     * an empty phone number later.
     */
    private boolean hasUser = false;
    private boolean hasPassWord = false;
    private boolean hasPassWordConfirm = false;
    private boolean hasVerification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register, R.string.login_register, false);
        // Must run before anything touches the injected fields, or they are still null.
        ViewUtils.inject(this);
        initEvent();
        initTextWatcher();
        // Runs after the watchers are attached, so text already in the fields sets the flags and
        // button states on first show.
        switchToCorrespondState();
        // Created here but only started from onApiResult, which builds its own new instance before
        // starting it.
        identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
        // Outside China the agreement row is stacked: with a configuration country of "US", for
        // example, the parent LinearLayout of tv_user_agreement switches to VERTICAL.
        if (!(getResources().getConfiguration().locale.getCountry()).equals("CN")) {
            LinearLayout mLinearLayout= (LinearLayout) findViewById(R.id.tv_user_agreement).getParent();
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // Lets links inside the privacy text respond to taps.
        privatePolice.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only ever sets flags to true, so it suits the initial state; clearing a flag is left to the
     * watchers.
     */
    private void switchToCorrespondState () {
        if(mUserEdt.getText().length() > 0) {
            hasUser = true;
        }
        if(mPassEdt.getText().length() > 0) {
            hasPassWord = true;
        }
        if(mPassEdtConfirm.getText().length() > 0) {
            hasPassWordConfirm = true;
        }
        if(mVerifyCodeEdt.getText().length() > 0) {
            hasVerification = true;
        }
        setVerificationBtnEnable(hasUser);
        setSubmitEnable();
    }

    private void initEvent() {
        mVerifyCodeEdt.setOnRightViewClickListener(new CommonEditText.OnCommonRightViewClickListener() {
            @Override
            public void onClick(View clickView) {
                // 获取验证码
                getVerifyCode(true);
            }
        });
        cb_choose.setOnCheckedChangeListener(this);
    }

    /**
     * Bound through xUtils. The register path always asks for toasts. The agreement path opens
     * WebViewActivity with the page URL and title passed as the "url" and "title" extras.
     */
    @OnClick({R.id.ActRegister_RegisterBtn, R.id.tv_user_agreement})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ActRegister_RegisterBtn:// 注册
                register(true);
                break;
            case R.id.tv_user_agreement:
                intent.setClass(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.register_user_xiyi_html));
                intent.putExtra("title", getString(R.string.privacy_permission_desc));
                startActivity(intent);
                break;
        }

    }


    /**
     * Each info icon next to a field shows that field's hint as a toast.
     */
    @OnClick({R.id.iv_register_username_tip, R.id.iv_register_phoneNum_tip,
            R.id.iv_register_password_tip, R.id.iv_register_password_confirm_tip,
            R.id.iv_register_verify_code_tip, R.id.iv_register_nickname_tip,})
    public void onTipClick(View v) {
        switch (v.getId()) {
            case R.id.iv_register_username_tip:
                ToastUtil.show(this, R.string.tip_reg_email);
                break;

            case R.id.iv_register_phoneNum_tip:
                ToastUtil.show(this, R.string.tip_reg_tel);
                break;

            case R.id.iv_register_password_tip:
                ToastUtil.show(this, R.string.tip_reg_pass);
                break;

            case R.id.iv_register_password_confirm_tip:
                ToastUtil.show(this, R.string.tip_reg_repeat_pas);
                break;

            case R.id.iv_register_verify_code_tip:
                ToastUtil.show(this, R.string.tip_reg_code);
                break;

            case R.id.iv_register_nickname_tip:
                ToastUtil.show(this, R.string.tip_reg_name);
                break;
        }
    }

    /**
     * Keeps the button's look in step with its enabled state by swapping between the clickable and
     * the plain rounded background.
     */
    private void setVerificationBtnEnable (Boolean isAble) {
        if(isAble) {
            mVerifyCodeEdt.getRightButton().setEnabled(true);
            mVerifyCodeEdt.getRightButton().setBackgroundResource(R.drawable.bg_corner_verification_click);
        }else{
            mVerifyCodeEdt.getRightButton().setEnabled(false);
            mVerifyCodeEdt.getRightButton().setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }

    /**
     * Enabled only when all four flags are true; for example, with username, password and
     * confirmation filled but the code empty, the button stays disabled with the plain background.
     */
    private void setSubmitEnable () {
        if(hasUser && hasPassWord && hasPassWordConfirm && hasVerification){
            submit.setEnabled(true);
            submit.setBackgroundResource(R.drawable.bg_corner_verification_click);
        }else{
            submit.setEnabled(false);
            submit.setBackgroundResource(R.drawable.bg_corner_verification);
        }
    }
    /**
     * Each watcher recomputes its own flag from the field's current length on every change and
     * then refreshes the submit button, so deleting the last character clears the flag at once.
     */
    private void initTextWatcher() {
        mUserEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the username also drives the code button, since getVerifyCode rejects an
                // empty username.
                if(mUserEdt.getText().length() > 0){
                    hasUser = true;
                    setVerificationBtnEnable(hasUser);
                    setSubmitEnable();
                }else{
                    hasUser = false;
                    setVerificationBtnEnable(hasUser);
                    setSubmitEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }
        });
        mPassEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if(mPassEdt.getText().length() > 0) {
                    hasPassWord = true;
                    setSubmitEnable();
                }else{
                    hasPassWord = false;
                    setSubmitEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPassEdtConfirm.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if(mPassEdtConfirm.getText().length() > 0) {
                    hasPassWordConfirm = true;
                    setSubmitEnable();
                }else{
                    hasPassWordConfirm = false;
                    setSubmitEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }
        });

        mVerifyCodeEdt.addTextChangedListener(new CommonEditText.CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                if(mVerifyCodeEdt.getText().length() > 0) {
                    hasVerification = true;
                    setSubmitEnable();
                }else{
                    hasVerification = false;
                    setSubmitEnable();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }
        });
    }

    /**
     * Handles replies for calls made through SWHttpApi with this activity as the listener. On
     * success it dismisses the progress and acts per call. On failure it takes the message from
     * the returned bean, with code "20001" mapped to the already-registered string and a null bean
     * mapped to a network error.
     */
    @Override
    public void onApiResult(boolean result, String msg,
            ApiEnum apiInt, ReturnBean<?> obj, Object tag) {
        if (result) {
            ProgressHUD.dismissProgress(RegisterActivity.this);
            switch (apiInt) {
                // A code was sent. The button is disabled and greyed, a new countdown starts, and
                // the username is locked so it cannot change while the code is pending.
                case GET_CHECK_CODE: {
                    mVerifyCodeEdt.getRightButton().setEnabled(false);
                    identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                    identifyingCodeCountDown.start();
                    mUserEdt.setEnabled(false);
                    mVerifyCodeEdt.getRightButton().setBackgroundResource(R.drawable.bg_corner_verification);
                }
                break;
                // Same steps as GET_CHECK_CODE, reached when getVerifyCode sent a username
                // containing "@".
                case GET_GOOGLECHECK_CODE: {
                    mVerifyCodeEdt.getRightButton().setEnabled(false);
                    identifyingCodeCountDown = new IdentifyingCodeCountDown(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL);
                    identifyingCodeCountDown.start();
                    mVerifyCodeEdt.getRightButton().setBackgroundResource(R.drawable.bg_corner_verification);
                    mUserEdt.setEnabled(false);
                }
                break;
                // Hands the typed username and password back to the caller, the same result the
                // ElariApi path produces.
                case REGISTER: {
                    Intent intent = new Intent();
                    intent.putExtra("username", mUserEdt.getText().toString());
                    intent.putExtra("password", mPassEdt.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
                default:
                    break;
            }
        } else {
            if (obj != null) {
                if ("20001".equals(obj.getCode())) {
                    ProgressHUD.dismissProgress(this, false, R.string.register_has);
                } else {
                    ProgressHUD.dismissProgress(RegisterActivity.this, false, obj.getMessage());
                }
            } else {
                ProgressHUD.dismissProgress(RegisterActivity.this, false,
                        R.string.unknown_network_error);
            }
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure, showing that failure's toast only
     * when toPs is true; the agreement dialog appears regardless of toPs. Only when every check
     * passes does it build the request values and call ElariApi.elariRegister.
     */
    private void register(boolean toPs) {
        mNickname = mNicknameEdt.getText().toString().trim();
        mUserName = mUserEdt.getText().toString().trim();
        mPhoneNumber = mPhoneNumberEdt.getText().toString().trim();
        // Password, code and confirmation are not trimmed, so surrounding spaces count toward the
        // match and the length check.
        mPassword = mPassEdt.getText().toString();
        mVerifyCode = mVerifyCodeEdt.getText().toString();
        mPasswordConfirm = mPassEdtConfirm.getText().toString();
        //判断用户是否同意隐私条例
        if (!cb_choose.isChecked()) {
            mIscheckedDialog = new IscheckedDialog(RegisterActivity.this);
            mIscheckedDialog.show();
        } else if (StringUtil.isEmpty(mPhoneNumber)) {
            if (toPs) {
                ToastUtil.show(this, R.string.register_cell_phone_empty);
            }
        } else if (!mPassword.equals(mPasswordConfirm)) {
            if (toPs) {
                ToastUtil.show(this, getResources().getString(
                        R.string.register_password_inconsistent));
            }
        } else if (StringUtil.isEmpty(mVerifyCode)) {
            if (toPs) {
                ToastUtil.show(this, getResources().getString(
                        R.string.register_second_step_title));
            }
        } else if (StringUtil.isEmpty(mPassword)) {
            if (toPs) {
                ToastUtil.show(this, R.string.login_password_empty);
            }
        } else if (mPassword.length() < 6) {
            if (toPs) {
                ToastUtil.show(this, getResources().getString(R.string.change_password_new_password_false));
            }
        } else if (StringUtil.isEmpty(mUserName)) {
            if (toPs) {
                ToastUtil.show(this, R.string.login_username_empty);
            }
        } else {
            // With a version code of 42 this gives "android-42".
            String deviceId = "android-" + CommonUtils.getVersionCode(RegisterActivity.this);
            // Joins the resource locale's language with the default locale's country, so "en" and
            // "US" give "en-US"; the two locales can differ.
            String language = getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
            // Short standard-time name of the default zone, ignoring daylight time.
            String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
            // Falls back to the fixed client id when Hawk holds no "client_id" value.
            String clientId = Hawk.get("client_id", "wherecom_all_elarisafefamily_android");
            String appId = App.appContext.getPackageName();

            ProgressHUD.showProgress(this, getString(R.string.loading));

            // Each failure branch of the callback dismisses the progress shown above; on success
            // the activity finishes instead.
            ElariApi.elariRegister(getLoaderManager(), this.getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                @Override
                public void onError() {
                    ProgressHUD.dismissProgress(RegisterActivity.this, false, R.string.something_error);
                    Log.d("apex_registr", "ошибка");
                }

                @Override
                public void onSuccess(String res) {
                    try {
                        // A body that is not JSON throws here and lands in the catch block.
                        JSONObject json = new JSONObject(res);
                        if(json.has("error")){
                            // An "error" of 1 means the account already exists, and any other
                            // value shows the server's error_text when present. A non-integer
                            // value makes the cast throw, which ends in the catch block's generic
                            // error.
                            if ((int) json.get("error") == 1) {
                                ProgressHUD.dismissProgress(RegisterActivity.this, false, R.string.register_has);
                            } else {
                                if(json.has("error_text"))
                                    ProgressHUD.dismissProgress(RegisterActivity.this, false, (String) json.get("error_text"));
                                else
                                    ProgressHUD.dismissProgress(RegisterActivity.this, false, R.string.unknown_network_error);
                            }
                        }
                        // A missing or empty token leaves the screen open. The progress is dismissed
                        // with a generic error if no "error" key dismissed it earlier.
                        if(json.has("token")){
                            // Only a non-empty token counts as success. This check still runs
                            // after an error branch above, so a reply carrying both keys shows the
                            // error and also finishes.
                            if(!((String) json.get("token")).isEmpty()) {
                                Intent intent = new Intent();
                                intent.putExtra("username", mUserEdt.getText().toString());
                                intent.putExtra("password", mPassEdt.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        if (!json.has("error") && json.optString("token", "").isEmpty()) {
                            ProgressHUD.dismissProgress(RegisterActivity.this, false, R.string.something_error);
                        }
                    } catch (Exception e) {
                        // Any parse or cast failure shows the generic error first, yet a raw body
                        // containing the "REGISTER RESULT:" marker is still treated as success and
                        // finishes with the credentials.
                        ProgressHUD.dismissProgress(RegisterActivity.this, false, R.string.something_error);
                        Log.d("apex_registr", e.toString());
                        if(res.contains("REGISTER RESULT:")){
                            Intent intent = new Intent();
                            intent.putExtra("username", mUserEdt.getText().toString());
                            intent.putExtra("password", mPassEdt.getText().toString());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }, mUserName, mPassword, mPhoneNumber, clientId, timeZone, appId, language, deviceId, mVerifyCode, mNickname);
        }
    }

    /**
     * Requests a verification code for the typed username. An address containing "@" goes to
     * getGoogleCheckCode and anything else to getCheckCode, both after CommonUtils.respaceAtoJ;
     * the reply reaches onApiResult, which starts the countdown.
     */
    private void getVerifyCode(boolean toPs) {
        mUserName = mUserEdt.getText().toString().trim();
        if (StringUtil.isEmpty(mUserName)) {
            if (toPs) {
                ToastUtil.show(this, R.string.login_username_empty);
            }
        } else if (StringUtil.isEmpty(mUserName)) {
            if (toPs) {
                ToastUtil.show(this, R.string.check_username);
            }

        } else {
            if (mUserName.contains("@"))
                SWHttpApi.getGoogleCheckCode(this, CommonUtils.respaceAtoJ(mUserName), 0);
            else
                SWHttpApi.getCheckCode(this, CommonUtils.respaceAtoJ(mUserName), 0);
            // Shown after the request call is issued and dismissed in onApiResult.
            ProgressHUD.showProgress(this, R.string.register_first_step_getting_identifying_code);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the views of a destroyed activity.
        if (identifyingCodeCountDown != null) {
            identifyingCodeCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mIsCheacked = isChecked;
    }

    /**
     * 提示用户阅读并同意隐私条例的弹框
     */
    private class IscheckedDialog extends Dialog {
        private Button mLeftButton;
        private Button mRighButton;

        /**
         * Uses the SW_Dialog style; the layout is set in onCreate, which Dialog calls when the
         * dialog is first shown.
         */
        public IscheckedDialog(Context context) {
            super(context, R.style.SW_Dialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ischecke_dialog);

            TextView mTextView = (TextView) findViewById(R.id.tv_msg);
            // The message is the read-agreement prompt followed by the privacy title string.
            mTextView.setText(getResources().getString(
                    R.string.regiseter_read_agreement) + getResources().getString(
                    R.string.privacy_permission_desc));
            mLeftButton = (Button) findViewById(R.id.btn_alert_left);
            mRighButton = (Button) findViewById(R.id.btn_alert_right);
            // Declining unchecks the box. Neither button resubmits, so the user must tap register
            // again.
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCheacked = false;
                    cb_choose.setChecked(false);
                    mIscheckedDialog.dismiss();

                }
            });

            mRighButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsCheacked = true;
                    cb_choose.setChecked(true);
                    // Dismisses through the outer mIscheckedDialog field, which register set to
                    // this instance before showing it.
                    mIscheckedDialog.dismiss();
                }
            });
        }
    }

    /**
     * Drives the label and re-enabling of the code button; this activity always builds it with
     * 60000 ms and 1000 ms.
     */
    public class IdentifyingCodeCountDown extends CountDownTimer {

        public IdentifyingCodeCountDown(long millisInFuture,
                                        long countDownInterval) {
            super(millisInFuture, countDownInterval);    //millisInFuture总计时长,countDownInterval时间间隔
        }

        @Override
        public void onFinish() {
            // When time runs out the label changes to the retry text and the username unlocks.
            mVerifyCodeEdt.getRightButton().setText(R.string.register_second_step_retry_2);
            mVerifyCodeEdt.getRightButton().setEnabled(true);

            mUserEdt.setEnabled(true);
            // Recomputed from the username rather than left enabled, so an empty username disables
            // the button again right after the line above enabled it.
            setVerificationBtnEnable(mUserEdt.getText().length() > 0);
            setSubmitEnable();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fills the whole seconds left into the retry format string; integer division
            // truncates, so 59400 ms left shows 59.
            String time = String.format(
                    getResources().getString(R.string.register_second_step_retry_1),
                    millisUntilFinished / 1000);
            mVerifyCodeEdt.getRightButton().setText(time);
        }
    }
}
