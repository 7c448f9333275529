/*
 * Shows a three-button choice menu and finishes as soon as one button is tapped. The result code
 * names the choice: 3 for choosing from photos, 2 for taking a picture and 1 for dismissing. Each
 * result carries the launching intent back as its data. On Android 8.0 only, it applies the
 * orientation workaround for translucent or floating activities before super.onCreate.
 */
package com.brasavel.capsule.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.utils.OreoFixUtil;

/**
 * 弹出popupWindow
 */
public class HeadImageChoiceActivity extends Activity {
    @ViewInject(R.id.button_take_picture)
    private Button takePicButton;
    @ViewInject(R.id.button_choice_from_photo)
    private Button choicePicButton;
    @ViewInject(R.id.button_dismiss)
    private Button dismissButton;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The equality test limits the workaround to API 26 exactly. It runs before
        // super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { //hack Android 8.0 orientation exception crash
            if (OreoFixUtil.isTranslucentOrFloating(this))
                OreoFixUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_popupmenu);
        ViewUtils.inject(this);
        // The intent is kept so each result returns it unchanged to the caller.
        intent = this.getIntent();
    }

    @OnClick({R.id.button_choice_from_photo, R.id.button_take_picture, R.id.button_dismiss})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_choice_from_photo:
                // These raw codes are not RESULT_OK or RESULT_CANCELED, so the caller must match
                // 1, 2 and 3 itself.
                setResult(3, intent);
                finish();
                break;
            case R.id.button_take_picture:
                setResult(2, intent);
                finish();
                break;
            case R.id.button_dismiss:
                setResult(1, intent);
                finish();
                break;
        }

    }
}
