/*
 * Fifth step of the add-device flow, where the user either starts a code scan through the hosting
 * activity or, if the code can't be seen, moves on to step 6. In onCreate, before the view exists,
 * the model string from the arguments is saved to private preferences and the scan starter is
 * taken from the activity. onCreateView then adapts the layout: one model loses the fallback path,
 * and a listed group of models gets a different top image, repositioned overlay text and first
 * paragraph.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.IStartScan;

public class Step5AddWearFragment extends BaseFragmentsAddDevice {
    private String deviceType;
    private IStartScan starterScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads WEAR_MODEL as a string; a missing key leaves null, and the first equals call in
        // onCreateView then throws.
        deviceType = this.getArguments().getString(AddDeviceActivity.WEAR_MODEL);
        // Saved under the key DEVICE_TYPE in a private preferences file of the same name; apply()
        // makes the value visible to later reads in this process at once but writes it to disk in
        // the background.
        getActivity().getSharedPreferences("DEVICE_TYPE", Context.MODE_PRIVATE).edit().putString("DEVICE_TYPE", deviceType).apply();
        // The hosting activity must implement IStartScan, or this cast throws ClassCastException.
        starterScan = (IStartScan) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_step5_add_wear, container, false);

        initDefaultBackPress(view);
        setTopicText(getString(R.string.fragment_step5_topic));
        ImageView topImage = view.findViewById(R.id.imgTop);
        TextView textOnImage = view.findViewById(R.id.textOnImage);
        TextView paragraph1Text = view.findViewById(R.id.txtParagraph1);
        Button buttonScanCode = view.findViewById(R.id.btnScanQRCodeStep5);
        Button buttonCantSeeCode = view.findViewById(R.id.cantSeeCodeStep5);
        LinearLayout paragraph2Panel = view.findViewById(R.id.paragraph2Panel);

        // For the 4gr_lite model, GONE removes the fallback button and the second paragraph, so
        // scanning is the only way forward from this screen.
        if (deviceType.equals(getResources().getString(R.string.kidphone_4gr_lite))){
            buttonCantSeeCode.setVisibility(View.GONE);
            paragraph2Panel.setVisibility(View.GONE);
        }

        // This group, which includes the other-device choice, uses the alternate image, and the
        // overlay text is laid out again to match it.
        if (deviceType.equals(getString(R.string.kidphone_2)) || deviceType.equals(getString(R.string.kidphone_np)) || deviceType.equals(getString(R.string.kidphone_lite))
                || deviceType.equals(getString(R.string.fixitime_lite)) || deviceType.equals(getString(R.string.fixitime_3)) || deviceType.equals(getString(R.string.kidphone_fresh))
                || deviceType.equals(getString(R.string.other))) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.add_device_step5_2g));
            // New params replace those from the layout, so any other margins or gravity the XML
            // gave the overlay text are dropped.
            FrameLayout.LayoutParams textLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            textLayout.gravity = Gravity.CENTER_HORIZONTAL;
            // Converts 47 dp to pixels and truncates: at density 2.0 that is 94 px, and at 1.5 the
            // 70.5 becomes 70.
            textLayout.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 47, getResources().getDisplayMetrics());
            textOnImage.setLayoutParams(textLayout);
            paragraph1Text.setText(R.string.fragment_step5_text_3);
        }

        buttonScanCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scanning is handed to the activity; this fragment does no navigation on this
                // path.
                starterScan.startScan();
            }
        });

        // The model string goes on to step 6 unchanged.
        final Bundle args = new Bundle();
        args.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
        buttonCantSeeCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation errors are only printed, so a failed navigate leaves the user on this
                // step.
                try {
                    AddDeviceActivity.navController.navigate(R.id.action_start_step6, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
