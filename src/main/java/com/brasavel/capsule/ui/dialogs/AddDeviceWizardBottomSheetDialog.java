/*
 * Bottom sheet offering three ways to add a device: a scan, a watch wizard and a KG wizard. Each
 * card calls btnClick, which starts AddDeviceActivity with EXTRA_CAN_GO_BACK set to true and a
 * START_PARAM chosen by the card, then dismisses the sheet. The activity field, used as the
 * Intent's context, comes from newInstance or, when the host is a MainTabActivity, from onAttach.
 */
package com.brasavel.capsule.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;

public class AddDeviceWizardBottomSheetDialog extends BottomSheetDialogFragment {
    public static final String TAG = "AddDeviceWizardBottomSheetDialog";

    private CardView btnScan,btnToKGWizard,btnToWatchWizard;
    private MainTabActivity activity;

    public static AddDeviceWizardBottomSheetDialog newInstance(MainTabActivity activity) {
        return new AddDeviceWizardBottomSheetDialog(activity);
    }

    private void initView(View view) {
        btnScan = view.findViewById(R.id.btn_scan);
        btnToKGWizard = view.findViewById(R.id.btn_to_kg_wizard);
        btnToWatchWizard = view.findViewById(R.id.btn_to_watch_wizard);
    }

    /**
     * Maps a card id to its start mode; an id that matches no case starts the activity without
     * START_PARAM.
     */
    void btnClick(int btn_id){
        Intent intent = new Intent(activity, AddDeviceActivity.class);
        intent.putExtra(AddCapsuleActivity.EXTRA_CAN_GO_BACK, true);
        switch (btn_id){
            case R.id.btn_scan:
                intent.putExtra(AddDeviceActivity.START_PARAM, AddDeviceActivity.START_PARAM_START_SCAN);
                break;
            case R.id.btn_to_watch_wizard:
                intent.putExtra(AddDeviceActivity.START_PARAM, AddDeviceActivity.START_PARAM_START_TO_WATCH);
                break;
            case R.id.btn_to_kg_wizard:
                intent.putExtra(AddDeviceActivity.START_PARAM, AddDeviceActivity.START_PARAM_START_TO_KG);
                break;
        }
        startActivity(intent);
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_NoWiredStrapInNavigationBar);
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment; in that case
     * the activity field is filled by onAttach.
     */
    public AddDeviceWizardBottomSheetDialog() {
    }

    public AddDeviceWizardBottomSheetDialog(MainTabActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_device_wizard_bottom_sheet, container, false);
        // initView must run before the listeners are attached, because it assigns the card fields.
        initView(v);
        btnScan.setOnClickListener(view -> {
            btnClick(R.id.btn_scan);
        });
        btnToKGWizard.setOnClickListener(view -> {
            btnClick(R.id.btn_to_kg_wizard);
        });
        btnToWatchWizard.setOnClickListener(view -> {
            btnClick(R.id.btn_to_watch_wizard);
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Sets the animation style on the dialog window's attribute object.
        layoutParams.windowAnimations = R.style.BottomSheetDialogAnimation;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainTabActivity) {
            // Replaces any activity passed to the constructor with the actual host when that host
            // is a MainTabActivity; any other host leaves the field unchanged.
            activity = (MainTabActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
