/*
 * Hosts the add-device flow: a navigation host that implements IOnSetVideo and IStartScan so other
 * code can drive a shared video area and launch barcode scans. onCreate clears two stored
 * preference values, then uses the start parameter to either open the camera scan or navigate to a
 * specific destination. The video area shows a YouTube player when it initializes, falls back to a
 * VideoView playing a URL when initialization fails, or shows a still image instead. Scan results
 * return through onActivityResult, which extracts a code and opens the activity that continues the
 * binding.
 */
package com.brasavel.capsule.ui.adddeviceforms;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.CaptureActivity2NextMobile;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.friend.AddNextActivity;
import com.brasavel.capsule.ui.friend.AddNextMobileManualActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.StringUtil;

public class AddDeviceActivity extends BaseActivity implements IOnSetVideo, IStartScan, View.OnClickListener {

    public static final String DEVICE_TYPE = "DEVICE_TYPE";
    public static String ISBN_RESULT = "ISBN_RESULT";
    /**
     * Values of the START_PARAM extra checked in onCreate; any other value leaves the navigation
     * graph at its start destination.
     */
    public static String START_PARAM_START_TO_WATCH = "start_param_to_watch";
    public static String START_PARAM_START_SCAN = "start_param_start_scan";
    public static String START_PARAM_START_TO_KG = "start_param_to_kg";
    public static String START_PARAM = "start_param";
    /**
     * These request codes tell the two scanner activities apart in onActivityResult;
     * CAMERA_PERMISSION (110) is a separate code that differs from both.
     */
    private static final int SCAN_REQUEST_CODE_TWO = 120;
    private static final int SCAN_REQUEST_CODE = 100;
    public static String WEAR_MODEL = "WEAR_MODEL";

    /**
     * Static so it can be reached without an activity reference; it is reassigned in each
     * onCreate, so it refers to the most recently created instance.
     */
    public static NavController navController;
    private String startParam;
    private ImageView imgBack, imgHelp;
    private TextView topicText;
    private boolean isYoutubeInitialize = false;
    /**
     * Set only when the YouTube player initializes successfully and null until then, which is why
     * each release call checks it first.
     */
    YouTubePlayer youtubePlayer;
    YouTubePlayerFragment youtubeFragment;
    LinearLayout youTubeLinearlayout;
    VideoView videoView;
    protected ImageView imgNoVideo;
    CardView videoViewCard;
    View youtube;
    public User currentUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first because it chooses the initial screen at the end of onCreate.
        startParam = getIntent().getStringExtra(START_PARAM);
        currentUser = App.getUser(this);
        setContentView(R.layout.activity_add_device);
        StatusBarColorUtils.setBaseActivityStatusBarColor(this, ContextCompat.getColor(this, R.color.title_color));
        // Runs after setContentView because it looks up views in the inflated layout; it also
        // shows any topic that was set during inflation.
        initView();
        // Found through the nav host view id, so the layout must contain nav_main_fragment.
        navController = Navigation.findNavController(this, R.id.nav_main_fragment);
        youtubeFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtubeFragment);
        youtube = findViewById(R.id.videoviewYoutube);
        // Blanks the stored number and ICCID so values from an earlier run don't carry into this
        // flow; SendSmsNextmobileActivity writes the same number key.
        SharedPreferences chat = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = chat.edit();
        editor.putString("number_from_add_form", "");
        editor.putString("_ICCID_0", "");
        editor.apply();
        // START_PARAM_START_SCAN goes straight to the camera scan, with a permission prompt first
        // if needed; START_PARAM_START_TO_KG navigates to velviDorSep0Fragment.
        if (startParam.equals(START_PARAM_START_SCAN))
            startScan();
        else if (startParam.equals(START_PARAM_START_TO_KG))
            navController.navigate(R.id.velviDorSep0Fragment);

        // This check is separate from the chain above, but the three values differ, so at most one
        // branch runs.
        if (startParam.equals(START_PARAM_START_TO_WATCH))
            navController.navigate(R.id.chooseDeviceFragment);
    }

    @Override
    public void onBackPressed() {
        // super performs the back step first; the video area is then hidden and any player is
        // released.
        super.onBackPressed();

        youtube.setVisibility(View.GONE);
        if (youtubePlayer != null)
            youtubePlayer.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the fallback video so it does not keep playing while the activity is paused.
        if (videoView != null)
            videoView.stopPlayback();

    }

    /*
      Set topic of header, title
   */
    public void setTopic(String topic) {
        // The start screen sets its topic while the layout is still being inflated, before
        // initView has found the header: initView shows it then.
        this.topic = topic;
        if (topicText != null) topicText.setText(topic);
    }

    private String topic;

    /**
     * Initializes the YouTube fragment with the API key. On success, the video is cued rather than
     * auto-played, and the player is kept for later release. On failure, the plain VideoView takes
     * over and plays videoUrl.
     */
    public void initYouTubePlayer(String key, String videoID, String videoUrl) {

        if (isYoutubeInitialize)
            if (youtubePlayer != null)
                youtubePlayer.cueVideo(videoID);

        youtubeFragment.initialize(key, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                if (videoView != null)
                    videoView.setVisibility(View.GONE);
                youTubePlayer.cueVideo(videoID);
                youtubePlayer = youTubePlayer;
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("!!!", "------ERROR -------");
                if (videoView != null) {
                    youTubeLinearlayout.setVisibility(View.INVISIBLE);
                    videoViewCard.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(videoUrl);
                    videoView.setVideoURI(uri);
                    videoView.seekTo(1);
                    MediaController mediaController = new MediaController(AddDeviceActivity.this);
                    mediaController.setMediaPlayer(videoView);
                    videoView.setMediaController(mediaController);
                }
            }
        });
    }

    /**
     * Shows the shared card with only the still image: the YouTube container becomes INVISIBLE and
     * keeps its layout space, while the VideoView becomes GONE.
     */
    public void initNoVideo() {
        youtube.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        youTubeLinearlayout.setVisibility(View.INVISIBLE);
        imgNoVideo.setVisibility(View.VISIBLE);
        videoViewCard.setVisibility(View.VISIBLE);
    }

    public void setImg(int image) {
        imgNoVideo.setImageResource(image);
    }


    private void initView() {
        imgBack = findViewById(R.id.imgBackToLastFragment);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // popBackStack returns false when there is no earlier destination; the activity
                // then finishes, so the back arrow on the first screen closes the whole flow.
                boolean b = navController.popBackStack();
                // Video is hidden and released on every back step, so a screen that wants video
                // has to call setVideo again.
                hideYoutubeFragment();
                if (youtubePlayer != null) youtubePlayer.release();
                if (!b)
                    finish();
            }
        });
        imgHelp = findViewById(R.id.imgHelpToAddDevice);
        imgHelp.setOnClickListener(this);

        topicText = findViewById(R.id.header_text_fragment);
        topicText.setText(topic);
        videoView = findViewById(R.id.video_view);
        youTubeLinearlayout = findViewById(R.id.youtube_videoview_layout);
        videoViewCard = findViewById(R.id.videoViewCard);
        imgNoVideo = findViewById(R.id.img_no_video);

    }

    /**
     * Uses request code 100, which onActivityResult sends down the IMEI or bind-code path.
     */
    private void startScanActivity() {
        Intent intentScan = new Intent(this, CaptureActivity2.class);
        intentScan.putExtra("use_defualt_isbn_activity", true);
        startActivityForResult(intentScan, SCAN_REQUEST_CODE);
    }

    @Override
    public void setVideo(String key, String videoID, String videoUrl) {
        // Makes the container visible and hides the still image before the player loads.
        youtube.setVisibility(View.VISIBLE);
        imgNoVideo.setVisibility(View.GONE);
        initYouTubePlayer(key, videoID, videoUrl);
    }

    @Override
    public void releaseYouTubePlayer() {
        if (youtubePlayer != null)
            youtubePlayer.release();
    }

    @Override
    public void hideYoutubeFragment() {
        youtube.setVisibility(View.GONE);
        if (videoView != null) {
            videoViewCard.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOnlyImage(int i) {
        setImg(i);
        initNoVideo();

    }

    @Override
    public void startScan() {
        // Without camera permission, the request goes out and onRequestPermissionsResult starts
        // the scanner once it is granted; a denial leads to nothing further.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    CAMERA_PERMISSION);

        } else {
            startScanActivity();
        }
    }


    @Override
    public void startScanNextMobile(String type) {
        deviceType = type;
        // Opens the second scanner under request code 120, whose result is handed to
        // AddNextMobileManualActivity.
        Intent intentScan = new Intent(this, CaptureActivity2NextMobile.class);
        intentScan.putExtra("use_defualt_isbn_activity", true);
        startActivityForResult(intentScan, SCAN_REQUEST_CODE_TWO);
    }

    private static final int CAMERA_PERMISSION = 110;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION) {
            // An empty grantResults array means the request was interrupted; only an explicit
            // grant of the one requested permission starts the scanner.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanActivity();
            }
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    private String deviceType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled scan, are ignored, and the user stays
        // on the current screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_REQUEST_CODE) {
                String isbn = data.getStringExtra("CaptureIsbn");
                Log.i("Nextmobile", "AddCapsuleActivity isbn=" + isbn);
                isbn.contains("weixiaobao");
                if (!TextUtils.isEmpty(isbn)) {
                    String code = getCode(isbn);
                    // Takes the text between the first '=' and any second one, so 'imei=123' gives
                    // '123'. The -1 limit keeps trailing empty parts, so 'imei=' gives an empty
                    // string rather than an index error.
                    if (code.contains("imei="))
                        code = code.split("=", -1)[1];
                    Log.d("apex_api", code + " from scan");
                    // Only codes that StringUtil accepts as an IMEI or bind code move on; any
                    // other code leaves the user here with no message.
                    Boolean bindcheck = StringUtil.isIMEIOrBindCode(code);
                    Log.d("apex_api", bindcheck + " is it imei");
                    if (bindcheck) {
                        Intent addNextActivity = new Intent(AddDeviceActivity.this, AddNextActivity.class);
                        addNextActivity.putExtra("imei", code);
                        startActivity(addNextActivity);
                        // Finishing here removes this flow from the back stack once binding
                        // continues in AddNextActivity.
                        finish();
                    }
                }
            }
            if (requestCode == SCAN_REQUEST_CODE_TWO) {
                String iccid = data.getStringExtra("CaptureIsbn");
                Log.i("Nextmobile", "AddCapsuleActivity isbn=" + iccid);
                // Unlike the first scanner, any non-null result is passed on unchanged, and this
                // activity stays open underneath.
                if (iccid != null) {
                    Intent addNextActivity = new Intent(AddDeviceActivity.this, AddNextMobileManualActivity.class);
                    addNextActivity.putExtra("iccid", iccid);
                    startActivity(addNextActivity);
                }
            }
        }
    }


    public String getCode(String url) {

        String urlFor = url.toLowerCase();

        if (urlFor.contains("code=")) {
            String startFor = "code=";
            int startIndexFor = urlFor.indexOf(startFor);
            return urlFor.substring(startIndexFor + startFor.length(), urlFor.length());
        }
        return urlFor;
    }

    @Override
    public void onClick(View view) {
        // Passes the user read in onCreate on to the support screen.
        Intent support = new Intent(AddDeviceActivity.this, SupportActivity.class);
        support.putExtra("current_user", currentUser);
        startActivity(support);
    }

}
