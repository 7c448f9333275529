/*
 * Screen that waits for the user to add a device by scanning. The add button launches a scanner
 * for a result, and a returned code is trimmed and passed on to the manual-entry screen. When back
 * navigation is disabled, it also polls the holder list every ten seconds while resumed. As soon
 * as a non-empty processed list comes back, it opens the main screen and closes itself. The
 * isRusume flag and removeCallbacks in onPause tie the polling to the time the screen is in the
 * foreground.
 */
package com.brasavel.capsule.ui.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity2NextMobile;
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

import java.util.List;

public class AddNextMobileNumberActivity extends BaseActivity implements Runnable {

    /**
     * Read in onCreate with a default of true. False hides back navigation, sends back presses to
     * the login exit and turns on polling.
     */
    public static String EXTRA_CAN_GO_BACK = "canGoBack";
    private final int SCAN_REQUEST_CODE = 100;


    private TextView idabonent;
    @ViewInject(R.id.ActCapsule_AddBtn)
    private View mAddBtn;

    private User mUser;

    /**
     * True only between onResume and onPause. Both run and onApiResult check it, so results that
     * arrive after pausing do nothing.
     */
    private boolean isRusume;
    private Long curHolderID;

    private boolean canGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        canGoBack = getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, true);

        setContentView(R.layout.act_add_nextmobile_number,
                R.string.add_nextmobile, canGoBack);
        ViewUtils.inject(this);

        mUser = App.getUser(this);
        getPackageManager();

    }


    @Override
    protected void onResume() {
        super.onResume();
        isRusume = true;
        // Polling starts only when back is disabled. Because run reschedules itself, this single
        // call starts the repeating loop.
        if (!canGoBack) {
            run();
        }
    }

    @OnClick(R.id.ActCapsule_AddBtn)
    public void onClick(View v) {
        Log.i("Nextmobile", "Intent intent = new Intent(AddNextMobileNumberActivity.this, CaptureActivity2NextMobile.class);");
        Intent intent = new Intent(AddNextMobileNumberActivity.this, CaptureActivity2NextMobile.class);
        intent.putExtra("use_defualt_isbn_activity", true);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }


    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        } else {
            App.exitToLogin(this);
        }
    }

    @Override
    public void run() {
        if (mUser != null && isRusume) {
            SWHttpApi.getHolderList(this, mUser.getId());
            // Uses the button's message queue to repeat this run every 10000 ms. onPause and
            // onDestroy remove it so it stops when the screen leaves the foreground.
            mAddBtn.postDelayed(this, 10000);
        }
    }


    @Override
    public void onApiResult(boolean success, String info, ApiEnum apiInt,
            ReturnBean<?> rb, Object extra) {
        if (success) {
            if (isRusume) {
                // Any successful API result is treated as a holder list here.
                List<HolderBean> l = (List<HolderBean>) rb.getObject();
                l = App.processHolderList(this,l);
                if (l != null && l.size() > 0) {
                    App.startMain(this, true);
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        mAddBtn.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isRusume = false;
        mAddBtn.removeCallbacks(this);
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Nextmobile", "AddNextMobileNumberActivity onActivityResult ");
        // Only a successful result for the scan request is handled. An empty scanned string leaves
        // this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_REQUEST_CODE) {
            String iccid = data.getStringExtra("CaptureIsbn");
            if (!TextUtils.isEmpty(iccid)) {
                iccid = getCode(iccid);
                Log.i("Nextmobile", "AddNextMobileNumberActivity onActivityResult iccid=" + iccid);
                Intent intent = new Intent(this, AddNextMobileManualActivity.class);
                intent.putExtra("iccid", iccid);
                startActivity(intent);
                finish();
            }
        }
    }

    public String getCode(String code) {
        String str = code.toLowerCase();

        if (str.contains("code=")) {
            int s = str.indexOf("code=");
            int e = str.length();
            return str.substring(s + 5, e);
        } else {
            return str;
        }
    }

}
