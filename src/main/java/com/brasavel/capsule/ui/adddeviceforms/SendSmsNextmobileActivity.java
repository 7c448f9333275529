/*
 * Hosts a second navigation flow started with an 'msisdn' extra. The number is stored with a
 * leading '+' under the preference key that AddDeviceActivity clears, and it is also kept in a
 * static field. The back arrow pops the nav stack and closes the activity when nothing remains.
 * The scan path mirrors AddDeviceActivity's: a camera permission check, CaptureActivity2 under
 * request code 100, then a code extracted from the result that opens AddNextActivity if it passes
 * the IMEI or bind-code check.
 */
package com.brasavel.capsule.ui.adddeviceforms;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.zxing.client.android.CaptureActivity2;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.friend.AddNextActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.StringUtil;

public class SendSmsNextmobileActivity extends BaseActivity implements IStartScan, View.OnClickListener {


    private static final int CAMERA_PERMISSION = 110;
    private static final int SCAN_REQUEST_CODE = 100;
    public static NavController navController;
    /**
     * Static and overwritten in each onCreate with the msisdn extra; it starts as an empty string
     * but becomes null if the extra is absent.
     */
    public static String phoneNumber = "";

    private ImageView imgBack,imgHelp;
    private TextView headerText;
    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = App.getUser(this);
        setContentView(R.layout.activity_send_sms_nextmobile);
        StatusBarColorUtils.setBaseActivityStatusBarColor(this, ContextCompat.getColor(this, R.color.title_color));
        phoneNumber = getIntent().getStringExtra("msisdn");
        SharedPreferences chat = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = chat.edit();
        // For example, msisdn '15551234' is stored as '+15551234'.
        editor.putString("number_from_add_form", "+"+phoneNumber);
        editor.apply();

        // Looked up after setContentView from the layout's nav host; the back arrow below depends
        // on it.
        navController = Navigation.findNavController(this, R.id.nav_main_fragment_sms);
        imgBack = findViewById(R.id.imgBackToEnter);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false means the first destination is showing, so the activity finishes instead.
                boolean b = navController.popBackStack();
                if (!b)
                    finish();
            }
        });
        imgHelp = findViewById(R.id.imgHelpToAddDevice);
        imgHelp.setOnClickListener(this);
        headerText = findViewById(R.id.header_text_sms_fragment);
    }
    /*
      Set topic of header, title
   */
    public void setTopic(String topic) {
        // headerText is only found near the end of onCreate, so this must be called after that
        // point.
        headerText.setText(topic);
    }


    @Override
    public void startScan() {
        // Same flow as in AddDeviceActivity: request the permission if it is missing, otherwise
        // open the scanner right away.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION);

        } else {
            startScanActivity();
        }
    }

     /**
      * Left empty: this activity offers only the first scanner.
      */
     @Override
     public void startScanNextMobile(String type) {

     }

     private void startScanActivity() {
        Intent intentScan = new Intent(this, CaptureActivity2.class);
        intentScan.putExtra("use_defualt_isbn_activity", true);
        startActivityForResult(intentScan, SCAN_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The scanner starts only on an explicit grant; a denial or an interrupted request does
        // nothing.
        if (requestCode == CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanActivity();
            }
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including a cancelled scan, do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_REQUEST_CODE) {
                String isbn = data.getStringExtra("CaptureIsbn");
                Log.i("Nextmobile", "AddCapsuleActivity isbn=" + isbn);
                if (!TextUtils.isEmpty(isbn)) {
                    // Unlike AddDeviceActivity, no 'imei=' prefix is stripped here; only the
                    // 'code=' part is handled, by getCode.
                    String code = getCode(isbn);

                    Boolean bindcheck = StringUtil.isIMEIOrBindCode(code);
                    // Rejected codes leave the user on this screen with no message.
                    if (bindcheck) {
                        Intent addNextActivity = new Intent(SendSmsNextmobileActivity.this, AddNextActivity.class);
                        addNextActivity.putExtra("imei",code);
                        startActivity(addNextActivity);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Same extraction as AddDeviceActivity.getCode: lowercase the input, then return the text
     * after the first 'code='. For example, 'Code=XY9' gives 'xy9'.
     */
    public String getCode(String url) {

        String urlFor = url.toLowerCase();

        if (urlFor.contains("code=")) {
            String startFor = "code=";
            int startIndexFor = urlFor.indexOf(startFor);
            return urlFor.substring(startIndexFor + startFor.length(), urlFor.length());
        }
        return urlFor;
    }


    @Override
    public void onClick(View view) {
        // Passes the user read in onCreate on to the support screen.
        Intent support = new Intent(SendSmsNextmobileActivity.this, SupportActivity.class);
        support.putExtra("current_user", currentUser);
        startActivity(support);
    }
}
