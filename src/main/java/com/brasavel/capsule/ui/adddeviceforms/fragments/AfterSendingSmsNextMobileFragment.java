/*
 * Shown after the settings SMS, this screen can send the same message again or continue through
 * navigation. Sending again builds the intent exactly as AfterScanNextMobileFragment does, with
 * the same static number and the same preference key and default, so the two must be changed
 * together to keep them sending identical text.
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

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.SendSmsNextmobileActivity;

public class AfterSendingSmsNextMobileFragment extends Fragment {

    private Button continueButton, sendSmsAgain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_after_sending_sms_nextmobile, container, false);
        initView(view);
        ((SendSmsNextmobileActivity) getActivity()).setTopic(getString(R.string.send_setting_via_sms));
        return view;

    }

    private void initView(View view) {

        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.smsWasSent));

        sendSmsAgain = view.findViewById(R.id.sendSmsAgain);
        sendSmsAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // As on the earlier screen, the number gets a leading plus sign in both the URI
                // and the address extra.
                intent.setData(Uri.parse("smsto:" + "+"+SendSmsNextmobileActivity.phoneNumber));
                // Looked up on every click, so the built-in default is used whenever nothing was
                // ever saved under this key.
                String codeSms = PreferenceManager.getDefaultSharedPreferences(
                        getActivity())
                        .getString("nextmobile_sms_body",
                                "APN#022#25047#internet.next.ru#next#next#0");


                intent.putExtra("sms_body", codeSms);
                intent.putExtra("address", "+" +SendSmsNextmobileActivity.phoneNumber);
                getActivity().startActivity(intent);
            }
        });

    }
}
