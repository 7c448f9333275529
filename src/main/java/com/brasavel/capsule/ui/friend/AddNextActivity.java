/*
 * Collects a device IMEI or bind code, either from the launching intent or typed in, and sends it
 * down one of several server flows. A 16-character code with a logged-in user is bound directly
 * with bindBabyW2. Any other valid code asks hasAdmin. Reply code "1" leads to applyFollow, and
 * "0" switches the screen to phone entry, where Next chains getRegistCode, getUrl and sendSMS and
 * then opens AddCapsuleVerifyActivity. Replies are handled in onApiResult, which switches on the
 * ApiEnum value and shares the imei, randomCode, deviceType and mState fields with the request
 * methods. The RxJava Apex check is held in disposables until onDestroy.
 */
package com.brasavel.capsule.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.model.addnewdevice.CheckDeviceRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.CandyBindBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.UrlBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.adddeviceforms.apex.FirstBindingActivity;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * 添加设备
 */
public class AddNextActivity extends BaseActivity {
    /**
     * The two values of mState: the IMEI state limits input to 16 characters, the phone state to
     * 20.
     */
    public static final int STATE_IMEI = 0;
    public static final int STATE_PHONE = 1;
    /**
     * Keys of the extras passed to AddCapsuleVerifyActivity after a successful GET_URL reply;
     * EXTRA_IMEI is also read from the launching intent.
     */
    public static final String EXTRA_IMEI = "imei";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_DEVICE_TYPE = "deviceType";
    public static final String EXTRA_CHANNEL_SMS = "channelSms";
    public static final String EXTRA_SMS_CONTEXT = "context";
    /**
     * Key under which the Apex check's state is passed to FirstBindingActivity.
     */
    public static final String IS_SHARED = "IS_SHARED";
    @ViewInject(R.id.AddNext_Hint)
    private TextView hintTV;
    @ViewInject(R.id.AddNext_Input)
    private EditText mEditText;
    @ViewInject(R.id.AddNext_NextBtn)
    private Button addNextButton;
    /**
     * Decides what onClick sends and whether back closes the screen or returns to IMEI entry.
     */
    private int mState;
    private UrlBean mBean;
    private InputMethodManager mInputManager;
    private int deviceType;
    /**
     * Set from the intent in onCreate and by isAdmin; later read by applyFollow, getRegistCode,
     * getUrl, sendSMS and the Apex check.
     */
    private String imei;
    /**
     * Code from the GET_REGIST_CODE reply; it leads the SMS text built by sendSMS.
     */
    private String randomCode;
    private boolean LOCAl_CONTENDOBSERVER;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Apex account parsed from stored JSON; checkNewApexDevice reads its user id and access token.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_next, R.string.add_monitor, true);
        ViewUtils.inject(this);
        // Must run after ViewUtils.inject, because it writes to the injected hint and input views.
        setViewState(STATE_IMEI);
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
        //弹出键盘
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested 300 ms later through the input view's queue, not directly
        // inside onCreate.
        mEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        }, 300);
        imei = getIntent().getStringExtra(EXTRA_IMEI);

        // Without an imei extra, the screen simply waits for typed input.
        if (TextUtils.isEmpty(imei)) return;

        // Filled after setViewState, which clears the field.
        mEditText.setText(imei);
        // Same routing as onClick, but without the format and duplicate checks: 16 characters plus
        // a user goes to bindBabyW2, anything else goes to hasAdmin.
        if (imei.length() == 16 && App.getUser(this) != null) {
            SWHttpApi.bindBabyW2(this, App.getUser(this).getId(), imei);
            addNextButton.setEnabled(false);
        } else if (!TextUtils.isEmpty(imei)) {
            isAdmin(imei);
        }
    }

    /**
     * Records the state, swaps hint and label, sets the length limit and clears the field. In the
     * phone state the typed IMEI survives only in the imei field.
     */
    private void setViewState(int state) {
        mState = state;
        if (state == STATE_IMEI) {
            mEditText.setHint(R.string.input_imei);
            hintTV.setText(R.string.imei_location);
            setMaxTextLength(16);
        } else {
            mEditText.setHint(R.string.input_device_sim_number);
            hintTV.setText(R.string.device_sim_to_internet);
            setMaxTextLength(20);
        }
        mEditText.setText("");
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    private void setMaxTextLength(int length) {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
        InputFilter[] filters = {lengthFilter};
        mEditText.setFilters(filters);
    }

    /**
     * After a failed bind the button label becomes scan_again, and a click then only closes the
     * screen.
     */
    @OnClick({R.id.AddNext_NextBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.AddNext_NextBtn) {
            if (addNextButton.getText().toString().equals(getString(R.string.scan_again))) {
                finish();
                return;
            }
        } else {
            return;
        }
        if (mState == STATE_IMEI) {
            String s = mEditText.getText().toString();
            if (!StringUtil.isIMEIOrBindCode(s)) {
                ToastUtil.show(this, R.string.input_imei);
            } else {
                // Codes that already belong to a locally stored holder are refused with has_apply.
                if (isContainImei(s)) {
                    ToastUtil.show(AddNextActivity.this, R.string.has_apply);
                } else {
                    // A 16-character code with a logged-in user binds directly; any other valid
                    // code, for example a 15-digit one, goes through hasAdmin.
                    if (s.length() == 16 && App.getUser(this) != null) {
                        SWHttpApi.bindBabyW2(this, App.getUser(this).getId(), mEditText.getText().toString());
                        addNextButton.setEnabled(false);
                    } else {
                        isAdmin(s);
                    }
                }
            }

        } else {
            getCode();
        }
    }

    /**
     * Linear scan of the holders from DBAdapter, skipping those without an imei; the match is
     * exact and case-sensitive.
     */
    private boolean isContainImei(String imei) {
        List<HolderBean> holders = DBAdapter.getHolders(this);
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).getImei() != null) {
                if (holders.get(i).getImei().equals(imei)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Stores the code in imei so that the rest of the chain works on it; Next stays disabled until
     * onApiResult re-enables it.
     */
    private void isAdmin(String imei) {
        ProgressHUD.showProgress(this, R.string.getting_infomation);
        SWHttpApi.hasAdmin(this, imei);
        addNextButton.setEnabled(false);
        this.imei = imei;
    }

    private void applyFollow(String imei) {
        ProgressHUD.showProgress(this, R.string.submit);
        // The user id is sent as a string and the code is trimmed; the APPLY_FOLLOW reply
        // dismisses the progress.
        SWHttpApi.applyFollow(this, "" + App.getUser(this).getId(), imei.trim());
        addNextButton.setEnabled(false);

    }

    /**
     * Reached only after a successful GET_REGIST_CODE reply. The phone field must not be empty,
     * but the request itself carries imei.
     */
    private void getUrl() {
        if (!StringUtil.isEmpty(mEditText.getText().toString())) {
            ProgressHUD.showProgress(this, R.string.submit);
            SWHttpApi.getUrl(AddNextActivity.this, imei);
            addNextButton.setEnabled(false);
        } else {
            ToastUtil.show(this, getResources().getString(R.string.add_new_device_no_phone_number));
        }

    }

    /**
     * Started by Next in the phone state. The phone field must be non-empty, and the request is
     * sent only when imei is set.
     */
    private void getCode() {
        if (!StringUtil.isEmpty(mEditText.getText().toString())) {
            ProgressHUD.showProgress(this, R.string.get_random_code);
            if (imei != null) {
                SWHttpApi.getRegistCode(AddNextActivity.this, imei);
                addNextButton.setEnabled(false);
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.add_new_device_no_phone_number));
        }

    }

    public String sendSMS(UrlBean bean) {
        String outStr = "";
        if (bean != null) {
            String phone = mEditText.getText().toString();
            bean.getChannel_sms();
            if (!StringUtil.isEmpty(phone)) {
                if (bean.getDevicetype() != null && !bean.getDevicetype().equals("")) {
                    outStr = randomCode + ",u_sms_ip," + imei.trim() + "," + bean.getIp() + "," + bean.getPort() + "," + bean.getChannel() + ",apn," + bean.getDevicetype();
                } else {
                    outStr = randomCode + ",u_sms_ip," + imei.trim() + "," + bean.getIp() + "," + bean.getPort() + "," + bean.getChannel() + ",apn,1";
                }
                try {
                    // A null or non-numeric device type throws here, and deviceType keeps its
                    // earlier value, which is 0 by default.
                    deviceType = Integer.parseInt(bean.getDevicetype());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
        return outStr;
    }

    @Override
    public void onBackPressed() {
        // From the phone state, back returns to IMEI entry with an empty field instead of closing
        // the screen.
        if (mState == STATE_IMEI) {
            super.onBackPressed();
        } else {
            setViewState(STATE_IMEI);
        }

    }

    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
        // Each request start shows the submit progress dialog; the result branches dismiss it.
        ProgressHUD.showProgress(this, R.string.submit);
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        // A reply with message "Fail" and code "0" from any request skips the per-request handling
        // below and goes to the Apex device check. The button stays disabled unless it fails or refuses.
        if (msg != null && msg.equals("Fail") && result != null
                && result.getCode().equals("0")) {
            Log.d("apex_api", "apex add");
            checkNewApexDevice(imei);
        } else {
            String code = null;
            if (result != null) {
                code = result.getCode();
                Log.i("NextMobile", "code = result.getCode() =" + code);
            }
            // Any reply outside the Apex path re-enables Next before the per-request handling.
            addNextButton.setEnabled(true);
            switch (apiInt) {
                case HAS_ADMIN:
                    // HAS_ADMIN: "1" applies to follow the same imei, "0" moves to phone entry,
                    // and anything else shows msg in the dismissed dialog.
                    if (result != null && "1".equals(code)) {
                        applyFollow(imei);
                    } else if (result != null && "0".equals(code)) {
                        setViewState(STATE_PHONE);
                        ProgressHUD.dismissProgress(AddNextActivity.this);
                    } else {
                        ProgressHUD.dismissProgress(AddNextActivity.this, false, msg);
                    }
                    break;
                case APPLY_FOLLOW:
                    // APPLY_FOLLOW: "1" shows success and opens the main screen once the dialog
                    // closes; 30002 shows the server message; 40002 shows a fixed text; any other
                    // code shows apply_failure.
                    if ("1".equals(code)) {
                        ProgressHUD.dismissProgress(AddNextActivity.this, true,
                                R.string.apply_succeed, new ProgressHUD.OnProgressDismissListener() {
                                    @Override
                                    public void onProgressDismiss(ProgressHUD dialog) {
                                        App.startMain(AddNextActivity.this, true);
                                        finish();
                                    }
                                });
                    } else if ("30002".equals(code)) {
                        ProgressHUD.dismissProgress(AddNextActivity.this);
                        ToastUtil.show(this, result.getMessage());
                    } else if ("40002".equals(code)) {
                        ProgressHUD.dismissProgress(AddNextActivity.this);
                        ToastUtil.show(this, "\u60a8\u7684\u8bbe\u5907\u5c5e\u4e8e\u5b9a\u5236\u7248\uff0c\u8bf7\u4f7f\u7528\u79fb\u52a8\u53f7\u7801\u7533\u8bf7\u5173\u6ce8");
                    } else {
                        ProgressHUD.dismissProgress(AddNextActivity.this);
                        ToastUtil.show(this, getResources().getString(R.string.apply_failure));
                    }
                    break;
                case GET_REGIST_CODE:
                    // On success the code is stored and getUrl is sent; on failure get_failure is
                    // shown.
                    if (success) {
                        randomCode = result.getObject().toString();
                        getUrl();
                    } else {
                        ToastUtil.show(AddNextActivity.this, getResources().getString(R.string.get_failure));
                    }
                    ProgressHUD.dismissProgress(AddNextActivity.this);
                    break;
                case GET_URL:
                    ProgressHUD.dismissProgress(AddNextActivity.this);
                    // On success the URL bean is kept, the SMS text is built, and imei, phone,
                    // deviceType, channel_sms and the text are passed to the verify screen, which
                    // replaces this one; a failure only dismisses the progress.
                    if (success) {
                        mBean = (UrlBean) result.getObject();
                        LOCAl_CONTENDOBSERVER = true;
                        String context = sendSMS(mBean);
                        Intent data = new Intent();
                        data.putExtra(EXTRA_IMEI, imei);
                        data.putExtra(EXTRA_PHONE, mEditText.getText().toString());
                        data.putExtra(EXTRA_DEVICE_TYPE, deviceType);
                        data.putExtra(EXTRA_CHANNEL_SMS, mBean.getChannel_sms());
                        data.putExtra(EXTRA_SMS_CONTEXT, context);
                        data.setClass(this, AddCapsuleVerifyActivity.class);
                        startActivity(data);
                        finish();
                    }
                    break;
                case BIND_BABYWEI2:
                    LogUtils.e("result:" + result);
                    // Admin binds broadcast a device-list refresh and open capsule setup with
                    // holderId and deviceType. Non-admin binds show success, then open the main
                    // screen.
                    if (success) {
                        CandyBindBean bean = (CandyBindBean) result.getObject();
                        deviceType = bean.getDeviceType();
                        if (bean.isAdmin()) {
                            sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
                            Intent intent = new Intent();
                            intent.putExtra("holderId", bean.getId());
                            intent.putExtra("deviceType", deviceType);
                            intent.setClass(this, FirstBindingSetCapsuleInfoActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ProgressHUD.dismissProgress(AddNextActivity.this, true, R.string.message_operation_success, new ProgressHUD.OnProgressDismissListener() {
                                @Override
                                public void onProgressDismiss(ProgressHUD dialog) {
                                    App.startMain(AddNextActivity.this, true);
                                    finish();
                                }
                            });
                        }
                    } else {
                        // A failure with a result shows msg; one without a result shows the
                        // network error. Either way the button is relabelled so that the next
                        // click closes the screen.
                        if (result != null) {
                            ProgressHUD.dismissProgress(AddNextActivity.this, false, msg);
                        } else {
                            ProgressHUD.dismissProgress(AddNextActivity.this, false, R.string.unknown_network_error);
                        }
                        addNextButton.setText((getString(R.string.scan_again)));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void checkNewApexDevice(String imei) {
        CheckDeviceRequest request = new CheckDeviceRequest();
        // The language tag joins the app locale's language with the default locale's country, for
        // example "ru-RU".
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        request.setSerialNumber(imei);
        request.setUserId(apexAcc.getItem().getUserId());

        // Errors are retried up to two more times, then shown, and the Next button is enabled
        // again. The progress dialog is dismissed in doFinally either way.
        disposables.add(ApexApi.getInstance()
                .getApexInterface()
                .checkNewDevice(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> ProgressHUD.dismissProgress(AddNextActivity.this))
                .retry(2)
                .subscribe(checkDeviceResponse -> {
                    Log.d("apex_api", checkDeviceResponse.getMessage() + checkDeviceResponse.getState());
                    // A reply without a device is a refused check: its message is shown like an error.
                    if (checkDeviceResponse.getDeviceId() == null) {
                        ToastUtil.show(AddNextActivity.this, checkDeviceResponse.getMessage());
                        addNextButton.setEnabled(true);
                        return;
                    }
                    // Model 44 maps to RU_K01 and 46 to RU_K03; any other model leaves type empty.
                    String type = "";
                    if (checkDeviceResponse.getModel() == 44) {
                        type = "RU_K01";
                    }
                    if (checkDeviceResponse.getModel() == 46) {
                        type = "RU_K03";
                    }
                    // FirstBindingActivity receives the device id, the mapped type and the check's
                    // state, and this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("holderId", checkDeviceResponse.getDeviceId());
                    intent.putExtra("deviceType", type);
                    intent.putExtra(IS_SHARED, checkDeviceResponse.getState());
                    intent.putExtra(IS_SHARED, checkDeviceResponse.getState());
                    intent.setClass(this, FirstBindingActivity.class);
                    startActivity(intent);
                    finish();
                }, e ->
                {
                    Log.d("apex_api", e.toString());
                    ToastUtil.show(AddNextActivity.this, R.string.unknown_network_error);
                    addNextButton.setEnabled(true);
                }));
    }

    @Override
    protected void onDestroy() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroy();
        // Disposing stops a pending Apex check from calling back into the destroyed screen.
        disposables.dispose();
    }

}
