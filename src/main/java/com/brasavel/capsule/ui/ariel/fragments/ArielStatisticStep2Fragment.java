package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;

/**
 * Second step of the statistic flow, reached from ArielStatisticFragment's next button. Back
 * returns to the first step.
 */
public class ArielStatisticStep2Fragment extends BaseFragmentsAriel {
    private ImageView imgBack;

    void initView(View view){
        imgBack = view.findViewById(R.id.imgBack);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic_step2_ariel, container, false);
        initView(view);
        initBtnHelp(view);
        initDefaultBackPress(view);

        imgBack.setOnClickListener(vw->{
            ArielActivity.navController.popBackStack();
        });
        return view;
    }
}
