package com.brasavel.capsule.ui.friend;

import android.os.Bundle;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;

/**
 * Help page for a watch whose QR code can't be found, opened from the scanner; Back returns to it.
 */
public class AddNoFindEwmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_noewm, R.string.imei_location, true);
    }
}
