/*
 * Help screen for when the QR code is not visible, hosted by either AddDeviceActivity or
 * SendSmsNextmobileActivity. The host decides where the device type and title come from: fragment
 * arguments and setTopicText in the first case, and the private "DEVICE_TYPE" preferences and the
 * activity's setTopic in the second. The scan button calls the host's IStartScan.startScan, and
 * the help button uses the host itself as its click listener. For the listed device types the
 * layout switches to its 2G variant.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.IStartScan;
import com.brasavel.capsule.ui.adddeviceforms.SendSmsNextmobileActivity;

public class OtherOperatorsFragment extends BaseFragmentsAddDevice {

    Button btnSeeQRCode;
    Button btnHelp;
    private String deviceType;
    private ImageView imgFirstContainer;
    private ImageView imgSecondContainer;
    private TextView tvFirstContainer;
    private TextView tvSecondContainer;
    private LinearLayout textFor2G;
    private LinearLayout thirdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView calls deviceType.equals, so the fragment needs one of these two hosts to set a
        // non-null device type.
        if (getActivity() instanceof AddDeviceActivity) {
            final Bundle args = getArguments();
            deviceType = args.getString(AddDeviceActivity.WEAR_MODEL);
        }
        if (getActivity() instanceof SendSmsNextmobileActivity) {
            SendSmsNextmobileActivity activity = (SendSmsNextmobileActivity) getActivity();
            // A missing preference yields "", which matches none of the listed types, so the
            // default layout stays.
            deviceType = activity.getSharedPreferences("DEVICE_TYPE", Context.MODE_PRIVATE)
                    .getString("DEVICE_TYPE", "");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_other_operators, container, false);

        // The title goes through the host-specific route because only AddDeviceActivity uses the
        // base class's setTopicText here.
        initDefaultBackPress(view);
        if (getActivity() instanceof AddDeviceActivity) {
            setTopicText(getString(R.string.cant_see_qr_code));
        }

        if (getActivity() instanceof SendSmsNextmobileActivity) {

            SendSmsNextmobileActivity activity = (SendSmsNextmobileActivity) getActivity();
            activity.setTopic(getString(R.string.cant_see_qr_code));
        }

        initView(view);

        return view;
    }

    private void initView(View view) {
        btnSeeQRCode = view.findViewById(R.id.btnSeeQRCode);
        btnSeeQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((IStartScan) getActivity()).startScan();
            }
        });

        btnHelp = view.findViewById(R.id.btnHelp);
        // The host activity must implement View.OnClickListener, or this cast throws.
        btnHelp.setOnClickListener((View.OnClickListener) getActivity());

        // Device types are compared with localized string resources, including the "other" entry.
        // A match swaps both images and texts to the 2G versions, shows the 2G note and hides the
        // third block.
        if (deviceType.equals(getString(R.string.kidphone_2)) || deviceType.equals(getString(R.string.kidphone_np)) ||
                deviceType.equals(getString(R.string.kidphone_lite)) || deviceType.equals(getString(R.string.fixitime_lite))
                || deviceType.equals(getString(R.string.fixitime_3)) ||
                deviceType.equals(getString(R.string.kidphone_fresh)) || deviceType.equals(getString(R.string.other))) {
            imgFirstContainer = view.findViewById(R.id.imgFirstContainer);
            imgFirstContainer.setImageResource(R.drawable.image_other_operator1_2g);
            imgSecondContainer = view.findViewById(R.id.imgSecondContainer);
            imgSecondContainer.setImageResource(R.drawable.image_other_operator2_2g);
            tvFirstContainer = view.findViewById(R.id.tvFirstContainer);
            tvFirstContainer.setText(R.string.fragment_other_operators_text_9);
            tvSecondContainer = view.findViewById(R.id.tvSecondContainer);
            tvSecondContainer.setText(R.string.fragment_other_operators_text_10);
            textFor2G = view.findViewById(R.id.textFor2G);
            textFor2G.setVisibility(View.VISIBLE);
            thirdContainer = view.findViewById(R.id.thirdContainer);
            thirdContainer.setVisibility(View.GONE);

        }
    }

}
