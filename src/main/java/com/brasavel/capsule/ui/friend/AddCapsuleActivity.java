/*
 * A screen for adding a device. It offers a camera scan, a help screen and an instructions web
 * page. When the screen may not go back, it polls the server's holder list every 10 seconds while
 * resumed and jumps to the main screen once that list has entries. A scan result is cut down to
 * the text after "code=". If the result is an IMEI or a bind code, it is passed on to
 * AddNextActivity. Results containing a fixed marker text also open a full-screen dialog. isRusume
 * gates both polling and result handling, and onPause and onDestroy remove pending polls.
 */
package com.brasavel.capsule.ui.friend;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.client.android.CaptureActivity2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.help.HelpActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileWebView;
import com.brasavel.utils.StringUtil;

import java.util.List;

public class AddCapsuleActivity extends BaseActivity implements Runnable {

    /**
     * These two request codes tell scan results apart from permission results.
     */
    private final static int SCAN_REQUEST_CODE = 100;
    private final static int CAMERA_PERMISSION = 110;

    /**
     * Intent extra that controls back navigation and polling; it defaults to true when absent.
     */
    public static String EXTRA_CAN_GO_BACK = "canGoBack";

    @ViewInject(R.id.ActCapsule_AddBtn)
    private View mAddBtn;

    @ViewInject(R.id.ActCapsule_HelpBtn)
    private View mHelpBtn;

    @ViewInject(R.id.ActCapsule_InstrBtn)
    private View mInstrBtn;

    private User mUser;

    private boolean isRusume, canGoBack;

    /**
     * Static handles to the bad-IMEI dialog's buttons. They are nulled in onDestroy so they do not
     * outlive the activity.
     */
    public static TextView scanAgain;
    public static TextView apnSet;
    public static TextView faq;

    private Dialog mBadImeiDialog;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canGoBack = getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, true);
        setContentView(R.layout.act_add_capsule, R.string.add_monitor, canGoBack);

        // xUtils fills the @ViewInject fields and binds @OnClick here, so it must come before
        // mHelpBtn is used.
        ViewUtils.inject(this);
        mUser = App.getUser(this);
        mHelpBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HelpActivity.start(AddCapsuleActivity.this);
            }
        });

        mInstrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddCapsuleActivity.this, NextMobileWebView.class);
                intent.putExtra("url", getString(R.string.elari_help_link));
                startActivity(intent);
            }
        });

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRusume = true;
        // Polling starts only when back is disabled. Because onPause removes pending posts, each
        // resume starts a single polling chain.
        if (!canGoBack) {
            run();
        }
    }


    @OnClick({R.id.ActCapsule_AddBtn})
    public void onClick(View view) {

        // Without camera permission the scan waits for onRequestPermissionsResult; with it,
        // scanning starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
        } else {
            startScanActivity();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        } else {
            // With back disabled, pressing back leaves for the login screen instead of returning.
            App.exitToLogin(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
        // Fetches the holder list and reposts itself on mAddBtn after 10000 ms. The chain stops
        // once the screen is paused or there is no user.
        if (mUser != null && isRusume) {
            SWHttpApi.getHolderList(this, mUser.getId());
            mAddBtn.postDelayed(this, 10000);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        // Results that arrive after onPause are ignored, so a late poll cannot open the main
        // screen.
        if (!success || !isRusume) {
            return;
        }
        List<HolderBean> holderList = App.processHolderList(this, (List<HolderBean>) result.getObject());
        if (holderList != null && holderList.size() > 0) {
            App.startMain(this, true);
            finish();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        mAddBtn.removeCallbacks(this);
        if (mBadImeiDialog != null) {
            mBadImeiDialog.dismiss();
            mBadImeiDialog = null;
        }
        scanAgain = null;
        apnSet = null;
        faq = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isRusume = false;
        mAddBtn.removeCallbacks(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION) {
            // A denial does nothing. The user can tap add again to be asked again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanActivity();
            }
        }
    }


    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    private void startScanActivity() {
        Intent intent = new Intent(this, CaptureActivity2.class);
        intent.putExtra("use_defualt_isbn_activity", true);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed scans are ignored, so data is only read for a RESULT_OK reply.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SCAN_REQUEST_CODE) {
            String isbn = data.getStringExtra("CaptureIsbn");
            Log.i("Acmeapp", "AddCapsuleActivity isbn=" + isbn);
            // Does not return, so the same text still goes through getCode below while the dialog
            // is showing.
            if (isbn != null && isbn.contains("weixiaobao")) {
                badImeiDialogShow(this, "");
            }
            if (!TextUtils.isEmpty(isbn)) {

                String codeStr = getCode(isbn);
                // Text that is neither an IMEI nor a bind code is dropped without feedback.
                if (StringUtil.isIMEIOrBindCode(codeStr)) {
                    Intent intent = new Intent(this, AddNextActivity.class);
                    intent.putExtra("imei", codeStr);
                    startActivity(intent);
                    finish();
                }

            }
        }
    }

    public String getCode(String code) {
        String codePrefix = "code=";
        String deviceId;
        deviceId = code.toLowerCase();
        if (deviceId.contains(codePrefix))
            deviceId = deviceId.substring(deviceId.indexOf(codePrefix) + codePrefix.length(), deviceId.length());
        return deviceId;
    }

    public void  badImeiDialogShow(final Context ctx, String sMessage) {

        Log.i("AcmeApp", " badImeiDialogShow ");
        // Dismisses any earlier dialog so that mBadImeiDialog tracks only the latest one.
        if (mBadImeiDialog != null) {
            mBadImeiDialog.dismiss();
        }
        final  Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mBadImeiDialog = dialog;
        dialog.setContentView(R.layout.bad_imei_dialog);
        dialog.show();
        scanAgain = (TextView) dialog.findViewById(R.id.btn_id_scan_again);
        apnSet = (TextView) dialog.findViewById(R.id.btn_id_apn_settings);
        faq = (TextView) dialog.findViewById(R.id.btn_id_faq);
        apnSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // hide keeps the dialog object, which onDestroy later dismisses through
                // mBadImeiDialog.
                dialog.hide();
                Intent intent = new Intent();
                intent.setClass(ctx,HelpActivity.class);
                ctx.startActivity(intent);
            }
        });
        scanAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.hide();
            }
        });

        faq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.hide();
                Intent intent = new Intent(ctx, NextMobileWebView.class);
                intent.putExtra("url", getString(R.string.elari_help_link));
                ctx.startActivity(intent);
            }
        });
    }

}
