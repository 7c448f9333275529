/*
 * Prepares a settings SMS from the device model, message text and optional recipient passed in the
 * fragment arguments. The send button opens an SMS app with that text filled in. The second button
 * navigates on and forwards the same three values, so the next screen receives exactly what this
 * one was given.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;

public class AnotherOperatorSendSmsFragment extends BaseFragmentsAddDevice {

    private Button btnSendSms, btnSmsWasSent;
    private String number, code;
    private String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: with none set, getArguments returns null and the next line
        // throws.
        Bundle bundle = this.getArguments();
        deviceType = bundle.getString(AddDeviceActivity.WEAR_MODEL);
        code = bundle.getString("sms_code");
        number = bundle.getString("sms_number");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_another_operator_send_sms, container, false);
        setTopicText(getString(R.string.send_setting_via_sms));
        initDefaultBackPress(view);

        btnSendSms = (Button) view.findViewById(R.id.sendSettingSMS);
        btnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // Without a number, the bare sms: URI opens a compose screen with no recipient,
                // and the user enters one.
                if (number != null) {
                    sendIntent.setData(Uri.parse("smsto:" + number));
                    sendIntent.putExtra("address", number);
                } else {
                    sendIntent.setData(Uri.parse("sms:"));
                }

                sendIntent.putExtra("sms_body",code);
                // The activity starts only when some app can handle the intent, so on a device
                // without an SMS app the tap does nothing.
                if(sendIntent.resolveActivity(getActivity().getPackageManager()) != null){
                    startActivity(sendIntent);
                }
            }
        });

        btnSmsWasSent = (Button) view.findViewById(R.id.smsWasSent);
        // Built once, when the view is created, from the values read in onCreate; the sms_number
        // key is left out rather than stored as null, which matches the null check this fragment
        // uses when reading it.
        Bundle bundle = new Bundle();
        bundle.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
        bundle.putString("sms_code", code);
        if (number != null) {
            bundle.putString("sms_number", number);
        }
        btnSmsWasSent.setOnClickListener(Navigation.createNavigateOnClickListener(
                R.id.action_start_send_sms_again,
                bundle)
        );

        return view;
    }
}
