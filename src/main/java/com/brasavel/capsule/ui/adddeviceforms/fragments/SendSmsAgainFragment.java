/*
 * Screen for resending the settings SMS or moving on. onCreate reads the device type, SMS code and
 * number from the arguments under WEAR_MODEL, "sms_code" and "sms_number", the keys
 * DontSeeCodeFragment puts in its bundle. Continue navigates to action_start_other with only the
 * device type. Resend opens a messaging app with the code as the message body.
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

public class SendSmsAgainFragment extends BaseFragmentsAddDevice {

    private String deviceType;
    private String code;
    private String number;
    private Button continueButton;
    private Button sendSmsAgainButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        deviceType = args.getString(AddDeviceActivity.WEAR_MODEL);
        code = args.getString("sms_code");
        number = args.getString("sms_number");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_send_sms_again, container, false);

        initDefaultBackPress(view);
        setTopicText(getString(R.string.send_setting_via_sms));
        continueButton = view.findViewById(R.id.continueButton);
        Bundle bundle = new Bundle();
        bundle.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
        continueButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(
                        R.id.action_start_other, bundle));
        sendSmsAgainButton = view.findViewById(R.id.sendSmsAgain);
        sendSmsAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // With a number, an smsto: URI and the "address" extra pre-fill the recipient.
                // Without one (the number was left out when the field was empty), a bare sms: URI
                // leaves the recipient to the user.
                if (number != null) {
                    sendIntent.setData(Uri.parse("smsto:" + number));
                    sendIntent.putExtra("address", number);

                } else {
                    sendIntent.setData(Uri.parse("sms:"));
                }
                sendIntent.putExtra("sms_body", code);

                // When no installed app can handle the intent, the tap is ignored, because
                // startActivity would otherwise throw ActivityNotFoundException.
                if (sendIntent.resolveActivity(getActivity().getPackageManager()) == null) {
                    return;
                }
                startActivity(sendIntent);
            }
        });
        return view;
    }

}
