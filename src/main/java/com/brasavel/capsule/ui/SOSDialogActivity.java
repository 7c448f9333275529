/*
 * Shows an SOS push message as a dialog that stays open when the user touches outside it. It
 * displays the holder name, the time and an address, taken from the message or found by reverse
 * geocoding its coordinates on a background thread. The look button opens PushMsgDetailMapActivity
 * with the same extras when both coordinates are non-zero, and otherwise shows a toast. Either way
 * it marks the message read by time and holder, then finishes. onNewIntent reruns setContent, so a
 * newer message replaces the one shown.
 */
package com.brasavel.capsule.ui;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.utils.OreoFixUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.util.List;

public class SOSDialogActivity extends Activity {

    @ViewInject(R.id.tv_message)
    private TextView tv_message;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_adress)
    private TextView tv_adress;

    private String time;
    private long holderId;
    /**
     * The whole extras bundle, passed unchanged to the map activity.
     */
    private Bundle bundle;
    private String lat = null;
    private String lon = null;


    /**
     * The geocoder callback compares this by reference to tell whether a newer message has
     * replaced the one it looked up.
     */
    private PushMessageData data = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { //hack Android 8.0 orientation exception crash
            if (OreoFixUtil.isTranslucentOrFloating(this))
                OreoFixUtil.fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_baidu_sos_dialog);
        ViewUtils.inject(this);
        setFinishOnTouchOutside(false);
        setContent(getIntent());
    }

    private void setContent(Intent intent) {
        bundle = intent.getExtras();
        if (bundle != null) {
            // A non-null bundle is taken to carry the "messagedata" extra; data is used without a
            // null check.
            data = (PushMessageData) bundle.getSerializable("messagedata");
            String sosContent = String.format(getString(R.string.act_sos_meeage), data.getName());
            time = data.getDatatime();
            holderId = data.getHolderId();
            lat = data.getLatitude();
            lon = data.getLongitude();
            tv_message.setText(sosContent);
            tv_time.setText(time);
            data.setDatatime(time);
            // The message id comes from its own extra rather than from the serialized data.
            data.setMessageId(bundle.getLong("messageId"));
            // An address is chosen in this order: one stored on the message, then one geocoded
            // from the coordinates, otherwise the loading text.
            if (!StringUtil.isEmpty(data.getAddress())) {
                tv_adress.setText(data.getAddress());
            } else if (!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lon)) {
                getAddress(Double.parseDouble(lat), Double.parseDouble(lon));
            } else {
                tv_adress.setText(getString(R.string.adress_loading));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setContent(intent);
    }

    @OnClick({R.id.btn_close, R.id.btn_look})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_look:
                // Example: lon "116.4" gives 116400000. A missing lon, or one under 0.000001 in
                // size, gives 0 and shows the toast, so a coordinate of exactly 0 also counts as
                // missing.
                int longitudeDouble = (int) (Double.parseDouble(StringUtil.isEmpty(lon) ? "0" : lon) * 1E6);
                int latitudeDouble = (int) (Double.parseDouble(StringUtil.isEmpty(lat) ? "0" : lat) * 1E6);
                if (longitudeDouble == 0 || latitudeDouble == 0) {
                    ToastUtil.show(SOSDialogActivity.this, getString(R.string.coordinate_info));
                } else {
                    Intent i = new Intent(this, PushMsgDetailMapActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }
                // The message is marked read in both branches, so a toast still marks it.
                DBAdapter.updateIsReadBy(this, time, holderId);
                finish();
                break;
        }
    }

    private void getAddress(final double latitude, final double longtitude) {

        // A one-element array lets the inner runnables write a result the final capture allows; it
        // stays empty when no address is found.
        final String[] mFinalAddressText = {""};
        // A snapshot of the current message, used to skip label updates if setContent has since
        // shown another one.
        final PushMessageData msgData = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geoCoder = new Geocoder(SOSDialogActivity.this);
                    // Asks for at most one result.
                    List<Address> addresses = geoCoder.getFromLocation(latitude,
                            longtitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        String mAddressText = "";
                        Address address = addresses.get(0);
                        StringBuilder sb = new StringBuilder();
                        // getMaxAddressLineIndex returns -1 when there are no lines, so the loop
                        // is skipped and the text stays empty. Otherwise the lines are joined with
                        // newlines.
                        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                            sb.append(mAddressText);
                            sb.append(i == 0 ? address.getAddressLine(i) : "\n"
                                    + address.getAddressLine(i));
                        }
                        mAddressText = sb.toString();
                        mFinalAddressText[0] = mAddressText;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The address is saved even when empty, and even after a newer message
                            // has arrived; only the label update depends on the message being the
                            // same.
                            DBAdapter.updateMessageAdress(SOSDialogActivity.this, mFinalAddressText[0], msgData);
                            if (data == msgData) {
                                tv_adress.setText(mFinalAddressText[0]);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On any failure, such as a geocoder I/O error, the loading text stays, but
                    // only while the same message is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (data == msgData) {
                                tv_adress.setText(R.string.adress_loading);
                            }
                        }
                    });
                }
            }
        }).start();
    }

}
