/*
 * Shows a phone number from the msisdn extra with a leading plus. On tap it opens an SMS app
 * addressed to that number, with an APN settings message as the body, and then closes. The body
 * comes from the nextmobile_sms_body preference, or from a built-in APN string when that
 * preference is not set.
 */
package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;

public class NextMobileSendSMS extends BaseActivity{
    public TextView msisdnTV;
    public String msisdnTxt;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_send_nextmobile_apn);
        msisdnTV = (TextView)findViewById(R.id.sms_msisdn);
        msisdnTxt = getIntent().getStringExtra("msisdn");
        // A missing extra shows as +null, because string concatenation renders null that way.
        msisdnTV.setText("+"+msisdnTxt);
    }
    public void onSmsClick(View v) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // '+' is a char, but it follows a String, so it is joined as text: 100200300 gives
        // smsto:+100200300.
        intent.setData(Uri.parse("smsto:"+'+'+msisdnTxt));
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String sms_body = sharedPref.getString("nextmobile_sms_body","APN#022#25047#internet.operator.example#next#next#0");
        // Preset APN configuration message as the SMS body
        intent.putExtra("sms_body", sms_body);
        // The char comes first here, yet one operand is a String, so the result is the text
        // +100200300 and not a numeric sum.
        intent.putExtra("address",'+'+msisdnTxt);
        startActivity(intent);
        // Closing here means that going back from the SMS app skips this screen.
        finish();
    }
}
