/*
 * Shows the first screen for adding a device, with one button that moves on along a navigation
 * action and another that starts the host activity's scan. The host must be an AddDeviceActivity
 * that also implements IStartScan, because both casts are unchecked and any other host throws a
 * ClassCastException.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.IStartScan;

public class AddNewWearFragment extends BaseFragmentsAddDevice {
    Button btnStartSettings;
    Button btnScanQR;
    IStartScan starterScan;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_wear, container, false);
        initViews(view);
        // Runs on every view creation, including each return to this screen from the back stack,
        // not only once per fragment.
        App.startMain(getActivity(),false,-1);
        return view;
    }

    private void initViews(View view) {
        btnStartSettings = (Button) view.findViewById(R.id.startSettingNewDevice);
        btnStartSettings.setOnClickListener(
                Navigation.createNavigateOnClickListener(R.id.action_startFragmentToSecond, null)
        );
        ((AddDeviceActivity) getActivity()).setTopic(getString(R.string.topic_add_new_device));
        // Kept in a field so the click listener below reaches the same host that was present when
        // the view was built.
        starterScan = (IStartScan) getActivity();

        btnScanQR = (Button) view.findViewById(R.id.btnScanQR);
        btnScanQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starterScan.startScan();
            }
        });
    }
}
