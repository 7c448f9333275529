/*
 * Shows the first statistics screen of the Ariel flow. onCreateView inflates the layout, finds its
 * two controls, and wires the help button and system back press from the base class. It then sets
 * the back arrow to pop the shared ArielActivity nav controller and the next button to move to the
 * step-2 statistics destination.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;

public class ArielStatisticFragment extends BaseFragmentsAriel {
    private TextView btnNext;
    private ImageView imgBack;

    void initView(View view){
        imgBack = view.findViewById(R.id.imgBack);
        btnNext = view.findViewById(R.id.btn_next);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_statistic_ariel, container, false);
        // initView must run before the listeners below, because imgBack and btnNext stay null
        // until it assigns them.
        initView(view);
        initBtnHelp(view);
        initDefaultBackPress(view);

        imgBack.setOnClickListener(vw->{
            ArielActivity.navController.popBackStack();
        });

        btnNext.setOnClickListener(vw->{
            ArielActivity.navController.navigate(R.id.action_arielStatisticFragment_to_arielStatisticStep2Fragment);
        });
        return view;
    }
}
