/*
 * Gives the add-device fragments two helpers: one sets the host activity's title text, the other
 * makes the back button pop a single entry off the navigation back stack.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;

public class BaseFragmentsAddDevice extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setTopicText(String topic) {
        // Any failure, such as a host that is not an AddDeviceActivity, is printed and ignored, so
        // the title simply stays as it was.
        try {
            ((AddDeviceActivity) getActivity()).setTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initDefaultBackPress(View v) {
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(v).popBackStack();
            }
        };
        // Registered against the view lifecycle, so the callback is dropped when the view is
        // destroyed and a recreated view adds a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                backCallback);
    }

}
