/*
 * Third step of the add-device flow. It reads the chosen model, then either restyles the screen
 * for the generic other-device choice or asks the hosting activity, through IOnSetVideo, to play a
 * model-specific video or show a still image. The model arrives as an int string-resource id and
 * is passed on as its resolved text, so the next step receives a plain string. The continue button
 * releases the player, when one was requested, and navigates to step 4 through the activity's
 * shared navController.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.adddeviceforms.IOnSetVideo;
import com.brasavel.utils.ElariUtils;

public class Step3AddWearFragment extends BaseFragmentsAddDevice {
    private Button continueButton;
    String deviceType;

    /**
     * Fallback YouTube id that getYoutubeVideoUrl returns for any name its switch does not list.
     */
    String VIDEO_ID = "SV07dqnD48g";
    /**
     * Fallback file address that getVideoUrl returns for unlisted names; it equals the value that
     * switch gives its first case group.
     */
    String ADDITIONAL_VIDEO_URL = "http://cdn.vendor.example/videos/kidphones/power/KidPhone2_power.mp4";

    /**
     * Assigned only on the non-other branch of onCreateView and null for the other-device choice,
     * which is why the click handler checks the model before using it.
     */
    IOnSetVideo onSetVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step3_add_wear, container, false);

        initDefaultBackPress(view);
        // Must run before every comparison below, since each one calls equals on this value.
        deviceType = getDeviceType();

        TextView titleText = view.findViewById(R.id.tvTitleStep3);
        if(deviceType.equals(getString(R.string.other))) {
            ((LinearLayout)view.findViewById(R.id.layoutStep3)).setBackground(getActivity().getResources().getDrawable(R.drawable.main_back_add_device));
            titleText.setText(R.string.textview_title_step3_other_device);
        } else {
            // The cast requires the hosting activity to implement IOnSetVideo; otherwise it throws
            // ClassCastException here.
            onSetVideo = (IOnSetVideo) getActivity();
            // A video is requested only when isRus is true and the model is none of the wink,
            // 4gr_lite or mim strings; every other case, including any locale where isRus is
            // false, shows the still image from getImageRes.
            if (ElariUtils.isRus(getContext()) && !deviceType.equals(getString(R.string.kidphone_wink)) && !deviceType.equals(getString(R.string.kidphone_4gr_lite)) && !deviceType.equals(getString(R.string.kidphone_mim))) {
                // The YouTube id and the file address come from two separate switches, so a model
                // needs an entry in both to get its own video; an unlisted name gets VIDEO_ID and
                // ADDITIONAL_VIDEO_URL.
                onSetVideo.setVideo(ElariUtils.YOUTUBE_KEY, getYoutubeVideoUrl(deviceType), getVideoUrl(deviceType));
            } else
                onSetVideo.showOnlyImage(getImageRes(deviceType));
        }
        // Runs after the branch above, so the wink model gets this title whichever media path it
        // took.
        if (deviceType.equals(getString(R.string.kidphone_wink))) {
            titleText.setText(R.string.textview_title_step3_other_device);
        }

        continueButton = view.findViewById(R.id.btnContinueToStep4);
        // Built once per view and captured by the click handler, carrying the resolved model text
        // rather than the resource id.
        final Bundle args = new Bundle();
        args.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the assignment of onSetVideo: only non-other models requested a player,
                // and the field is null otherwise.
                if (!deviceType.equals(getString(R.string.other))) {
                    onSetVideo.releaseYouTubePlayer();
                }
                // Navigation errors are only printed, so if the action cannot run from the current
                // destination the user stays on this step.
                try {
                    AddDeviceActivity.navController.navigate(R.id.action_start_step4, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        setTopicText(getString(R.string.fragment_step3_topic));
        return view;
    }

    /**
     * Reads WEAR_MODEL as an int resource id and resolves it to text; a missing key yields 0, and
     * getString(0) throws Resources.NotFoundException.
     */
    private String getDeviceType() {
        return getString(getArguments().getInt(AddDeviceActivity.WEAR_MODEL));
    }

    /**
     * Matching is exact and case-sensitive; any unlisted name gets the same image as the first
     * case group.
     */
    private int getImageRes(String deviceName) {
        switch (deviceName) {
            case "KidPhone Lite":
            case "KidPhone Fresh":
            case "KidPhone 2":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
            case "FixiTime Lite":
                return R.drawable.addform_kp2_kpnp_kpk_ftl_1;
            case "KidPhone Bubble":
            case "FixiTime Fun":
                return R.drawable.addform_ftf_1;
            case "FixiTime 3":
                return R.drawable.addform_ft3_1;
            case "KidPhone MB":
                return R.drawable.addform_mim_1;
            case "KidPhone 3G":
                return R.drawable.addform_kp3g_kp4f_1;
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
                return R.drawable.addform_kp4gr_1;
            case "KidPhone 4G":
                return R.drawable.addform_kp4gb_1;
            case "KidPhone 4G Lite":
                return R.drawable.addform_4g_lite_1;
            case "Wink":
                return R.drawable.addform_wink_1;
        }
        return R.drawable.addform_kp2_kpnp_kpk_ftl_1;
    }

    /**
     * Returns a YouTube video id, not an address, for setVideo's second argument; names that fall
     * through to one case share a video.
     */
    private String getYoutubeVideoUrl(String deviceName) {
        switch (deviceName) {
            case "KidPhone 2":
            case "KidPhone Lite":
                return "SV07dqnD48g";
            case "KidPhone Fresh":
                return "NwzeZCCm0Gk";
            case "KidPhone Well, Just You Wait!":
                return "mSWSyd4VkAA";
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
                return "mSWSyd4VkAA";
            case "FixiTime Lite":
                return "bmkKoX8ZeJU";
            case "KidPhone 3G":
                return "Jv4b_XOw33E";
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "Wink":
                return "DPPc3UnojYo";
            case "FixiTime 3":
                return "cWBZAkQSc-o";
            case "KidPhone 4G":
                return "3UV8TJz2lEI";
        }
        return VIDEO_ID;
    }

    /**
     * Returns the direct file address for setVideo's third argument; its case groups differ from
     * getYoutubeVideoUrl's, so keep both switches in step when adding a model.
     */
    private String getVideoUrl(String deviceName) {
        switch (deviceName) {
            case "KidPhone 2":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
            case "KidPhone Lite":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhone2_power.mp4";
            case "KidPhone Fresh":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhoneFresh_power.mp4";
            case "KidPhone 3G":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhone3G_power.mp4";
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "Wink":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhone4GR_power.mp4";
            case "KidPhone 4G":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhone4G_power.mp4";
            case "FixiTime Lite":
                return "http://cdn.vendor.example/videos/kidphones/power/FixiTimeLite_power.mp4";
            case "FixiTime 3":
                return "http://cdn.vendor.example/videos/kidphones/power/KidPhoneFixiTime3_power.mp4";

        }
        return ADDITIONAL_VIDEO_URL;
    }
}
