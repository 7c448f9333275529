/*
 * The entry step of Velvidor binding. The Next button goes to the start screen, and the underlined
 * more-info text opens the instructions. Back is handled explicitly and goes to the general
 * add-device start screen. All three paths navigate through the NavController with an empty
 * bundle.
 */
package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.fragments.BaseFragmentsAddDevice;

/**
 * First Velvidor binding step: continue to the start screen or open the instructions.
 */
public class VelviDorSep0Fragment extends BaseFragmentsAddDevice {
    public VelviDorSep0Fragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTopicText(getString(R.string.velvidor_start));
        return inflater.inflate(R.layout.fragment_start_binding_velvidor_step0, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView more_info = view.findViewById(R.id.btn_more_info);
        // ORs the underline flag into the existing paint flags, so the other flags are kept and
        // the text is drawn underlined like a link.
        more_info.setPaintFlags(more_info.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The empty bundle means the start screen receives no arguments.
            Navigation.findNavController(view).navigate(R.id.action_to_velvidorStart, bundle);
        });

        more_info.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            Navigation.findNavController(view).navigate(R.id.action_velviDorSep0Fragment_to_velviDorInstruction, bundle );
        });

        // Created enabled, so it handles back as soon as it is added. Back then follows an
        // explicit action to the add-device start screen instead of returning to the previous
        // screen.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Bundle bundle = new Bundle();
                Navigation.findNavController(view).navigate(R.id.action_velviDorSep0Fragment_to_startAddDeviceFragment, bundle );
            }


        };


        // The fragment's view is the lifecycle owner, so this callback is removed when this
        // fragment's view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                onBackPressedCallback);

    }
}
