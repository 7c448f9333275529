/*
 * Shows the number held in SendSmsNextmobileActivity's static phoneNumber and lets the user open
 * an SMS app with a settings message already filled in for it, or move on through navigation. The
 * message body comes from default shared preferences and falls back to a built-in string when the
 * key is absent.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.SendSmsNextmobileActivity;

public class AfterScanNextMobileFragment extends Fragment {

    private String phoneNumber;
    private TextView msisdnTxt;
    private Button sendSms,continueSettingSms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_after_scan_next_mobile, container, false);

        msisdnTxt = (TextView) view.findViewById(R.id.tvNumber);
        // A plus sign is added here and again in the intent, so the static field must hold the
        // number without one; if the field is null the text reads "+null".
        msisdnTxt.setText("+"+SendSmsNextmobileActivity.phoneNumber);

        sendSms = view.findViewById(R.id.sendSettingSMS);
        sendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("smsto:" + "+"+SendSmsNextmobileActivity.phoneNumber));
                // Read on each click rather than once, so a value saved under this key later takes
                // effect without recreating the fragment.
                String codeSms = PreferenceManager.getDefaultSharedPreferences(
                        getActivity())
                        .getString("nextmobile_sms_body",
                                "APN#022#25047#internet.next.ru#next#next#0");


                intent.putExtra("sms_body", codeSms);
                // The number goes both into the smsto URI and into an address extra, so an app
                // that reads either one gets the same recipient.
                intent.putExtra("address", "+" +SendSmsNextmobileActivity.phoneNumber);
                getActivity().startActivity(intent);
            }
        });

        continueSettingSms = view.findViewById(R.id.continueSettingSMS);
        continueSettingSms.setOnClickListener(Navigation.createNavigateOnClickListener(
                R.id.continueSendingSms
        ));

        return view;
    }
}
