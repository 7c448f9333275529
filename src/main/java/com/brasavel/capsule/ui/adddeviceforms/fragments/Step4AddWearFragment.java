/*
 * Fourth step of the add-device flow, built on the same pattern as step 3 but with its own media
 * and texts. The generic other-device choice gets its own background and copy, and every other
 * model asks the hosting activity to play a video or show an image. The model arrives as a plain
 * string, is read once in onCreate and is forwarded unchanged to step 5. After the media choice,
 * several TextViews are overwritten in sequence by model and locale, so later assignments win over
 * earlier ones. Continuing releases the player and hides its fragment before navigating.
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

public class Step4AddWearFragment extends BaseFragmentsAddDevice {

    private Button continueButton;
    IOnSetVideo onSetVideo;

    /**
     * Fallback YouTube id for names getYoutubeVideoUrl does not list.
     */
    String VIDEO_ID = "vTQhRqYCmT4";
    /**
     * Fallback file address for names getVideoUrl does not list.
     */
    String ADDITIONAL_VIDEO_URL = "http://cdn.vendor.example/videos/kidphones/sim/KidPhone2_SIM.mp4";
    String deviceType;
    TextView tv2Step4, tv3Step4;
    private TextView tvSimCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads WEAR_MODEL as a string, unlike step 3, which reads an int; a missing key leaves
        // null, and the first equals call in onCreateView then throws NullPointerException.
        deviceType = getArguments().getString(AddDeviceActivity.WEAR_MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step4_add_wear, container, false);

        initDefaultBackPress(view);
        setTopicText(getString(R.string.fragment_step4_topic));
        TextView titleText = view.findViewById(R.id.tvTitleStep4);
        if (deviceType.equals(getString(R.string.other))) {
            ((LinearLayout) view.findViewById(R.id.layoutStep4)).setBackground(getActivity().getResources().getDrawable(R.drawable.main_back_add_device));
            ((TextView) view.findViewById(R.id.tv2Step4)).setText(R.string.text_view_2_step_4_other_device);
            ((TextView) view.findViewById(R.id.tv3Step4)).setText(R.string.text_view_3_step_4_other_device);
            // INVISIBLE keeps the title's layout space, so the texts below do not shift up.
            titleText.setVisibility(View.INVISIBLE);
        } else {
            // Requires the hosting activity to implement IOnSetVideo; the field stays null for the
            // other-device choice, and the click handler accounts for that.
            onSetVideo = (IOnSetVideo) getActivity();
            // Same rule as step 3: a video only when isRus is true and the model is not the wink,
            // 4gr_lite or mim string; otherwise the still image.
            if (ElariUtils.isRus(getContext()) && !deviceType.equals(getString(R.string.kidphone_wink)) && !deviceType.equals(getString(R.string.kidphone_4gr_lite)) && !deviceType.equals(getString(R.string.kidphone_mim))) {
                onSetVideo.setVideo(ElariUtils.YOUTUBE_KEY, getYoutubeVideoUrl(deviceType), getVideoUrl(deviceType));
            } else
                onSetVideo.showOnlyImage(getImageRes(deviceType));
        }
        // Applied after the media choice, so the wink model gets its own title whichever path it
        // took.
        if (deviceType.equals(getString(R.string.kidphone_wink))) {
            titleText.setText(R.string.fragment_step4_video_text_1_2);
        }

        // Forwards the same model string to step 5 under the same key.
        final Bundle args = new Bundle();
        args.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
        continueButton = view.findViewById(R.id.btnContinueToStep5);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both calls need onSetVideo, which only non-other models set; hiding the YouTube
                // fragment here, which step 3 does not do, clears it before step 5, which requests
                // no video.
                if (!deviceType.equals(getString(R.string.other))) {
                    onSetVideo.releaseYouTubePlayer();
                    onSetVideo.hideYoutubeFragment();
                }
                // Errors are only printed, leaving the user on this step if navigation fails.
                try {
                    AddDeviceActivity.navController.navigate(R.id.action_start_step5, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvSimCard = view.findViewById(R.id.tvSimCard);
        // Three separate checks set the SIM-card text; each later match overwrites an earlier one,
        // and a model that matches none keeps the layout's text.
        if (deviceType.equals(getString(R.string.kidphone_2)))
            tvSimCard.setText(R.string.fragment_step4_video_text_5);
        if (deviceType.equals(getString(R.string.kidphone_np)) || deviceType.equals(getString(R.string.kidphone_lite)))
            tvSimCard.setText(R.string.fragment_step4_video_text_6);
        if (deviceType.equals(getString(R.string.other))) {
            tvSimCard.setText(R.string.text_sim_card_other_device);
        }
        // Bound here and used only in this method; these are the same views the other-device
        // branch already filled.
        tv2Step4 = view.findViewById(R.id.tv2Step4);
        tv3Step4 = view.findViewById(R.id.tv3Step4);

        // Skips the other-device model, whose texts the branch above set; outside the Russian
        // locale the rest get the getText3/getText4 results, which give the defaults for unlisted names.
        // In the Russian locale only "Wink" gets model texts; the rest keep what the layout or the
        // branch above set.
        if (!ElariUtils.isRus(getContext()) && !deviceType.equals(getString(R.string.other))) {
            tv2Step4.setText(getText3(deviceType));
            tv3Step4.setText(getText4(deviceType));
        } else if (deviceType.equals("Wink")) {
            tv2Step4.setText(getText3(deviceType));
            tv3Step4.setText(getText4(deviceType));
        }
        return view;
    }

    /**
     * Maps the model to the step-4 image; an unlisted name falls back to the image that one listed
     * model also uses.
     */
    private int getImageRes(String deviceName) {
        switch (deviceName) {
            case "KidPhone Lite":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
                return R.drawable.addform_kpnp_2;
            case "KidPhone Fresh":
            case "FixiTime Fun":
            case "KidPhone Bubble":
                return R.drawable.addform_ftf_2;
            case "FixiTime Lite":
                return R.drawable.addform_ftl_2;
            case "FixiTime 3":
                return R.drawable.addform_ft3_2;
            case "KidPhone MB":
                return R.drawable.addform_mim_2;
            case "KidPhone 3G":
                return R.drawable.addform_kp3g_kp4g_2;
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
                return R.drawable.addform_kp4gr_2;
            case "KidPhone 4G":
                return R.drawable.addform_kp4gb_2;
            case "KidPhone 4G Lite":
                return R.drawable.addform_4g_lite_2;
            case "KidPhone 2":
                return R.drawable.addform_kp2_2;
            case "Wink":
                return R.drawable.addform_wink_2;
        }
        return R.drawable.addform_kp2_2;
    }

    /**
     * Returns a YouTube video id for setVideo's second argument; the models in one case group
     * share a video, and unlisted names get VIDEO_ID.
     */
    private String getYoutubeVideoUrl(String deviceName) {
        switch (deviceName) {
            case "KidPhone 2":
            case "KidPhone Lite":
                return "vTQhRqYCmT4";
            case "KidPhone Fresh":
                return "z_6wKxEmA0I";
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
                return "kQkx5a7MS10";
            case "FixiTime Lite":
                return "A37CNg8XP1c";
            case "KidPhone 3G":
                return "sHifvm43-z0";
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "Wink":
                return "0VI-gr89ybg";
            case "FixiTime 3":
                return "lZBiU8YE8rE";
            case "KidPhone 4G":
                return "ZSGz9dwTzs0";
        }
        return VIDEO_ID;
    }

    /**
     * Returns the direct file address for setVideo's third argument; the grouping differs from
     * getYoutubeVideoUrl's, so a model can share a file with a group yet have its own YouTube id.
     * Update both switches together.
     */
    private String getVideoUrl(String deviceName) {
        switch (deviceName) {
            case "KidPhone 2":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
            case "KidPhone Lite":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhone2_SIM.mp4";
            case "KidPhone Fresh":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhoneFresh_SIM.mp4";
            case "KidPhone 3G":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhone3G_SIM.mp4";
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "Wink":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhone4GR_SIM.mp4";
            case "KidPhone 4G":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhone4G_SIM.mp4";
            case "FixiTime 3":
                return "http://cdn.vendor.example/videos/kidphones/sim/KidPhoneFixiTime3_SIM.mp4";
            case "FixiTime Lite":
                return "http://cdn.vendor.example/videos/kidphones/sim/FixiTimeLite_SIM.mp4";
        }
        return ADDITIONAL_VIDEO_URL;
    }

    /**
     * Chooses the text for tv2Step4. A name in the second group yields
     * fragment_step4_video_text_3_2, while several other groups and any unlisted name yield
     * fragment_step4_video_text_3.
     */
    private String getText3(String deviceName) {
        switch (deviceName) {
            case "KidPhone Bubble":
            case "KidPhone Fresh":
            case "FixiTime Fun":
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "KidPhone Lite":
                return getResources().getString(R.string.fragment_step4_video_text_3);
            case "KidPhone 2":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
            case "FixiTime Lite":
                return getResources().getString(R.string.fragment_step4_video_text_3_2);
            case "FixiTime 3":
                return getResources().getString(R.string.fragment_step4_video_text_3_3);
            case "Wink":
                return getResources().getString(R.string.fragment_step4_video_text_3_4);
            case "KidPhone 3G":
            case "KidPhone 4G":
                return getResources().getString(R.string.fragment_step4_video_text_3);
        }
        return getResources().getString(R.string.fragment_step4_video_text_3);
    }

    /**
     * Parallel to getText3 for tv3Step4, with identical case groups; edit both together so a
     * model's two lines stay consistent.
     */
    private String getText4(String deviceName) {
        switch (deviceName) {
            case "KidPhone Bubble":
            case "KidPhone Fresh":
            case "FixiTime Fun":
            case "KidPhone 4GR":
            case "KidPhone 4GR M":
            case "KidPhone Lite":
                return getResources().getString(R.string.fragment_step4_video_text_4);
            case "KidPhone 2":
            case "KidPhone Well, Just You Wait!":
            case "KidPhone \u041d\u0443, \u043f\u043e\u0433\u043e\u0434\u0438!":
            case "FixiTime Lite":
                return getResources().getString(R.string.fragment_step4_video_text_4_2);
            case "FixiTime 3":
                return getResources().getString(R.string.fragment_step4_video_text_4_3);
            case "Wink":
                return getResources().getString(R.string.fragment_step4_video_text_4_4);
            case "KidPhone 3G":
            case "KidPhone 4G":
                return getResources().getString(R.string.fragment_step4_video_text_4);
        }
        return getResources().getString(R.string.fragment_step4_video_text_4);
    }

}
