/*
 * Portrait camera screen that decodes barcodes through a CameraPreview. The first value that
 * passes StringUtil.isIMEIOrBindCode is sent to the add screen as an "imei" extra, and then the
 * screen closes. The preview's pause, resume and release calls follow the activity lifecycle. A
 * camera error shows a message and closes the screen once that message is dismissed. A help button
 * and the title bar's right-side manual option open other screens.
 */
package com.brasavel.capsule.ui.friend;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.CameraPreview;
import com.brasavel.widget.ProgressHUD;

import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CodeScanActivity extends BaseActivity implements CameraPreview.ScanCodeCallback, View.OnClickListener {

    private CameraPreview mPreview;

    static {
        // Loads the native iconv library once, when the class is first loaded and before any
        // instance exists.
        System.loadLibrary("iconv");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is set before super.onCreate so the layout is first built in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentViewWithRightText(R.layout.act_code_scan,
                R.string.add_scan_ewm, R.string.manual_add, this, true);
        ViewUtils.inject(this);
        mPreview = new CameraPreview(this, this);
        FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
        preview.addView(mPreview);
    }

    @Override
    protected void onPause() {
        mPreview.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPreview.resume();
    }

    @Override
    protected void onDestroy() {
        mPreview.release();
        super.onDestroy();
    }

    @Override
    public boolean onScanSymbols(SymbolSet symbols) {
        for (Symbol symb : symbols) {
            String info = getCode(symb.getData());
            if (StringUtil.isIMEIOrBindCode(info)) {
                Intent intent = new Intent(this, AddNextActivity.class);
                intent.putExtra("imei", info);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Same extraction as the other scan screen: lowercase the text, then keep what follows "code="
     * if present. For example, "ID?CODE=123" becomes "123".
     */
    public String getCode(String code) {
        String str = code.toLowerCase();
        if (str.contains("code=")) {
            return str.substring(str.indexOf("code=") + 5, str.length());
        } else {
            return str;
        }
    }

    @Override
    public void onCameraError() {
        ProgressHUD.dismissProgress(this, false, R.string.start_canera_error,
                new ProgressHUD.OnProgressDismissListener() {

                    @Override
                    public void onProgressDismiss(ProgressHUD dialog) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.ActScan_FindBtn, R.id.act_abs_btn_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ActScan_FindBtn:
                startActivity(new Intent(this, AddNoFindEwmActivity.class));
                break;
            // The manual option opens the add screen with no extra and closes the scanner. The
            // help screen, by contrast, leaves the scanner on the back stack.
            case R.id.act_abs_btn_right:
                startActivity(new Intent(this, AddNextActivity.class));
                finish();
                break;
        }
    }
}
