package com.brasavel.capsule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.utils.OreoFixUtil;

/**
 * The SOS alarm of a watch whose push carries no position (the smart watches): the push's text in
 * a dialog that a touch outside does not close. "Look" opens the main screen on that watch.
 */
public class SOSDialogNoAddressActivity extends Activity {

    @ViewInject(R.id.tv_message)
    private TextView tv_message;

    private long holderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OreoFixUtil.isTranslucentOrFloating(this)) {
            OreoFixUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_android_device_sos_dialog);
        ViewUtils.inject(this);
        setFinishOnTouchOutside(false);
        setContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new SOS arriving while the dialog is open replaces the content shown.
        setContent(intent);
    }

    private void setContent(Intent intent) {
        holderId = intent.getLongExtra("holderId", 0);
        String body = intent.getStringExtra("sos_body");
        tv_message.setText(body != null ? body : getString(R.string.sos_meassage));
    }

    @OnClick({R.id.btn_close, R.id.btn_look})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_look:
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("holderId", holderId);
                intent.putExtra("cmd", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }
}
