/*
 * Shows the Velvidor instructions as pages in a ViewPager, with a tab strip linked to those pages.
 * onCreateView sets the title and inflates the layout. onViewCreated then sets up back handling,
 * attaches an adapter built on the child fragment manager, and links the tabs.
 */
package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.fragments.BaseFragmentsAddDevice;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.instruction.InstructionFragmentPagerAdapter;

public class InstructionFragment extends BaseFragmentsAddDevice {

    private ViewPager viewPager;

    public InstructionFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTopicText(getString(R.string.velvidor_start));
        return inflater.inflate(R.layout.fragment_velvidor_instruction, container, false);


    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDefaultBackPress(view);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);


        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows it.
        InstructionFragmentPagerAdapter pagerAdapter = new InstructionFragmentPagerAdapter(getChildFragmentManager(), getContext());

        viewPager.setAdapter(pagerAdapter);
        // Opens on the page at index 1, the second page, not the first.
        viewPager.setCurrentItem(1);

        // Linked after setAdapter so the tabs take their count and titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
