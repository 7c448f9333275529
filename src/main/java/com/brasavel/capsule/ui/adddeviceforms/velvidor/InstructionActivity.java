package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.os.Bundle;

import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.databinding.ActivityVelvidorInstructionBinding;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.instruction.InstructionFragmentPagerAdapter;

/**
 * The KidGram binding instructions on their own screen (from the main screen and the KidGram tab),
 * the same tabs as InstructionFragment shows inside the add-device flow.
 */
public class InstructionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVelvidorInstructionBinding binding = ActivityVelvidorInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        binding.viewPager.setAdapter(new InstructionFragmentPagerAdapter(getSupportFragmentManager(), this));
        binding.viewPager.setCurrentItem(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
