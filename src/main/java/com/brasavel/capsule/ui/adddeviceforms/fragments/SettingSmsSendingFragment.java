/*
 * Choice screen inside SendSmsNextmobileActivity: "see code" asks the host to start a scan through
 * IStartScan, and "don't see code" navigates to the dontSeeCode destination. It extends plain
 * Fragment, not BaseFragmentsAddDevice, so it sets its title through the host's setTopic. The host
 * must therefore be a SendSmsNextmobileActivity that implements IStartScan.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.IStartScan;
import com.brasavel.capsule.ui.adddeviceforms.SendSmsNextmobileActivity;

public class SettingSmsSendingFragment extends Fragment {

    private Button seeCodeBtn;
    private Button dontSeeCodeBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_setting_sms_sending, container, false);
        initView(view);
        ((SendSmsNextmobileActivity) getActivity()).setTopic(getString(R.string.setting_sms_topic));
        return view;
    }

    private void initView(View view) {

        seeCodeBtn = view.findViewById(R.id.seeCodeBtn);
        seeCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IStartScan) getActivity()).startScan();
            }
        });
        dontSeeCodeBtn = view.findViewById(R.id.dontSeeCodeBtn);
        // No arguments bundle is passed, so the destination receives no device type from here.
        dontSeeCodeBtn.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.dontSeeCode));
    }
}
