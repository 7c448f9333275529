/*
 * Shows the Next Mobile SIM setup video and a button that starts the Next Mobile scan. When the
 * view is created, the fragment casts the host activity to IOnSetVideo and passes it the YouTube
 * key, the video id and a direct video URL. It then casts the host to IStartScan, so the host must
 * implement both interfaces. The button forwards the device type taken from the WEAR_MODEL
 * argument.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.IOnSetVideo;
import com.brasavel.capsule.ui.adddeviceforms.IStartScan;
import com.brasavel.utils.ElariUtils;

public class NextMobileVideoFragment extends BaseFragmentsAddDevice {

    private String deviceType;
    /**
     * The YouTube id and the direct URL are passed together to setVideo as two sources for the
     * same screen.
     */
    private String YOUTUBE_VIDEO_ID = "hP6odT-10P4";
    private String VIDEO_URL = "http://cdn.vendor.example/app/videos/kidphones/nextmobile/SIMNextMobile.mp4";
    private IOnSetVideo onSetVideo;
    private IStartScan starterScan;
    private Button btnStartScan;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        deviceType = args.getString(AddDeviceActivity.WEAR_MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_next_mobile_video, container, false);

        initDefaultBackPress(view);
        setTopicText(getString(R.string.connection_setup));
        onSetVideo = (IOnSetVideo) getActivity();
        onSetVideo.setVideo(ElariUtils.YOUTUBE_KEY, YOUTUBE_VIDEO_ID, VIDEO_URL);
        starterScan = (IStartScan) getActivity();
        btnStartScan = view.findViewById(R.id.btnStartScanNextMobile);
        btnStartScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deviceType was read in onCreate, which runs before this view and its listener
                // exist.
                starterScan.startScanNextMobile(deviceType);
            }
        });
        return view;
    }

}
