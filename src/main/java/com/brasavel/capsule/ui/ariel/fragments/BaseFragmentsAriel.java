/*
 * Base class for the Ariel fragments, giving subclasses setup calls for their inflated views. One
 * wires a help button that opens the Freshchat conversation list. Another registers a back-press
 * callback that pops the nav back stack. setTopicText passes a title to the host activity when
 * that host is an AddDeviceActivity.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.freshchat.consumer.sdk.Freshchat;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;

public class BaseFragmentsAriel extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initBtnHelp(View v){
        View btn = v.findViewById(R.id.btn_help);
        // Layouts without btn_help are allowed; the lookup then returns null and nothing is wired.
        if (btn!=null){
            btn.setOnClickListener(view->{
                Freshchat.showConversations(getContext());
            });
        }
    }

    protected void setTopicText(String topic){
        // With any other host activity the cast throws ClassCastException, and with no activity
        // the call throws NullPointerException; both are caught and printed, so the topic is
        // simply not set.
        try {
            ((AddDeviceActivity) getActivity()).setTopic(topic);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void initDefaultBackPress(View v){
        // Created enabled, so it takes over the system back press for as long as it stays
        // registered.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Navigation.findNavController(v).popBackStack();
            }
        };

        // Registered against the view's lifecycle owner, so the callback is removed when this view
        // is destroyed and a recreated view adds a fresh one.
        requireActivity().getOnBackPressedDispatcher().addCallback(  // should be attach to fragment/activity lifecycle.
                getViewLifecycleOwner(),  // make sure to add ".getViewLifecycleOwner()" if using inside Fragment
                callback
        );
    }
}
