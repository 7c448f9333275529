/*
 * The code-entry step of binding a device. It reads the phone, imei, device type, SMS channel and
 * an optional message from the starting intent. If that message is present, it is sent by SMS
 * right away, and an icon is picked by device type. Commit checks the entered code, the phone
 * number and the logged-in user, then calls the bind API with a fresh random code. On success it
 * opens FirstBindingSetCapsuleInfoActivity, sends a confirmation SMS and finishes; on failure it
 * shows a message chosen by the result code.
 */
package com.brasavel.capsule.ui.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.Utility;
import com.brasavel.widget.ProgressHUD;

public class AddCapsuleVerifyActivity extends BaseActivity {
    @ViewInject(R.id.ActVerify_CustomerPhone)
    private TextView cusPhoneTV;

    public static final String EXTRA_HOLDER_ID = "holderId";
    public static final String CUSTOMER_PHONE_NUMBER = "5550100100";
    public static final String EXTRA_DEVICE_TYPE = "deviceType";
    private int deviceType = 1;
    private String randomCode;
    private String capsulePhone;
    private String imei;
    private boolean LOCAl_CONTENDOBSERVER;
    private long mGetResultLong;
    @ViewInject(R.id.et_verify_code)
    private EditText etVerifyCode;
    private String channelSms = "0";

    @ViewInject(R.id.iv_image_type)
    private ImageView iv_image_type;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_capsule_verify, R.string.verifing, true);
        ViewUtils.inject(this);
        cusPhoneTV.setText(Html.fromHtml(getString(R.string.customer_service_phone)));
        // All extras are read from getExtras(), so the activity must be started with extras.
        capsulePhone = getIntent().getExtras().getString("phone");
        imei = getIntent().getExtras().getString("imei");
        // getInt gives 0 when the extra is missing, which selects the second icon below.
        deviceType = getIntent().getExtras().getInt(EXTRA_DEVICE_TYPE);
        channelSms = getIntent().getExtras().getString("channelSms");
        String code = getIntent().getExtras().getString("context");
        // The SMS goes out only when the "context" extra is present and non-empty.
        if(null != code && !"".equals(code)) {
            CommonUtils.sendSmsBySystemApp(this, capsulePhone, code, channelSms, "验证码");
        }


        if(deviceType == 2) {
            iv_image_type.setImageResource(R.drawable.confirm_code_icon);
        } else {
            iv_image_type.setImageResource(R.drawable.confirm_code_jn_icon);
        }
    }



    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ActVerify_CustomerPhone, R.id.ActVerify_CommitBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ActVerify_CustomerPhone:
                Utility.makeCall(this, CUSTOMER_PHONE_NUMBER);
                break;
            case R.id.ActVerify_CommitBtn:
                boundDevice();
                break;
            default:
                break;
        }
    }

    private void sendMsg() {
        String context = etVerifyCode.getText().toString().trim();
        String user = App.getUser(this).getMobile();
        // Example: entered code " 4821 " gives "4821,u_sms_verifi," followed by the user's mobile,
        // since the text is trimmed first.
        String welcome = context + "," + "u_sms_verifi"+ "," + user;
        CommonUtils.sendSmsBySystemApp(this, capsulePhone, welcome, channelSms,  "绑定");
    }

    private void boundDevice() {
        // An empty code shows a prompt and stops before any network call.
        if (StringUtil.isEmpty(etVerifyCode.getText().toString())) {
            ToastUtil.show(this, getResources().getString(R.string.forgot_password_second_step_title));
            return;
        }

        if (StringUtil.isEmpty(capsulePhone)) {
            ToastUtil.show(this, getResources().getString(R.string.add_new_device_no_phone_number));
            return;
        }
        randomCode = CommonUtils.getRandomCode();
        User user = App.getUser(this);
        // A user id of 0 counts as not logged in and leads back to login.
        if (null == user || user.getId() == 0) {
            App.exitToLogin(this);
            return;
        }
        int userId = user.getId();
        // With no imei, nothing is sent and no progress is shown.
        if(imei != null) {
            SWHttpApi.boundDevice(this, userId + "", imei, etVerifyCode.getText().toString(), randomCode, capsulePhone);
            ProgressHUD.showProgress(this, R.string.verifing);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        if (success) {
            ProgressHUD.dismissProgress(this);
            Intent intent = new Intent(this, FirstBindingSetCapsuleInfoActivity.class);
            // The returned object becomes the holder id, or 0 when it cannot be converted.
            intent.putExtra(EXTRA_HOLDER_ID, StringUtil.toLong(result.getObject(), 0L));
            intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
            startActivity(intent);
            // The confirmation SMS is sent after the next screen starts and before this one
            // finishes.
            sendMsg();
            finish();
        } else {
            if (result != null) {
                // Codes 40001 and 40005 show the same tip. Other codes show the server's message,
                // and a missing result shows the generic bind failure.
                if("40001".equals(result.getCode())) {
                    ProgressHUD.dismissProgress(this, false, R.string.mobile_customised_version_tips);
                } else if("40005".equals(result.getCode())) {
                    ProgressHUD.dismissProgress(this, false, R.string.mobile_customised_version_tips);
                } else {
                    ProgressHUD.dismissProgress(this, false, result.getMessage());
                }
            } else {
                ProgressHUD.dismissProgress(this, false, R.string.bound_failure);
            }
        }
    }

}
