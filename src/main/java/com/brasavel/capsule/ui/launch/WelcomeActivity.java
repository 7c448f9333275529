/*
 * Runs the launch screen: a splash, an optional promo splash, a first-run guide pager and a login
 * form, then hands off to the main screen or to profile completion. onCreate chooses the starting
 * state from the "isLogout" extra and the stored user, and schedules nextStep after a delay.
 * nextStep shows the guide when the version code has risen, or animates the splash into the login
 * form, or launches onward. Login goes through elariLogin, whose success stores tokens and account
 * data and then asks SWHttpApi.getUserInfo, whose answer comes back to onApiResult GET_USERINFO;
 * that saves the user and calls nextStep again. mState records the visible state for back
 * handling, static fields hold HTTP header values handed to App.setHttpData, and FCM token refresh
 * requests are collected in disposable, which onDestroy disposes.
 */
package com.brasavel.capsule.ui.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.api.ApexApi;
import com.evvirio.model.fcmtoken.RefreshTokenRequest;
import com.evvirio.model.fcmtoken.RefreshTokenResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.setting.UserInfoActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.MD5;
import com.brasavel.utils.PermissionUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.edittext.CommonEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    boolean isNeedRegistrEAPAccount = false;

    /**
     * Screen states applied by setState and read by onBackPressed. STATE_SPLASH_PROMO is entered
     * only from onCreate, when a stored user exists.
     */
    private static final int STATE_SPLASH = 0;
    private static final int STATE_GUIDE = 1;
    private static final int STATE_LOGIN = 2;
    private static final int STATE_SPLASH_PROMO = 3;

    /**
     * TIME_DELAYED (2000 ms) is both the wait before nextStep on the plain splash and the length
     * of the logo slide animation. TIME_DELAYED2 (2500 ms) is how long the promo splash stays
     * before moving on.
     */
    private static final long TIME_DELAYED = 2 * 1000l;
    private static final long TIME_DELAYED2 = 2500;

    /**
     * Current screen state; set only inside setState, so every state change must go through that
     * method for back handling to match what is shown.
     */
    private int mState = STATE_SPLASH;
    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    private static final int REQUEST_REGISTER = 101;
    private static final int REQUEST_FORGET = 102;
    /**
     * Hawk key holding the last version code for which the guide was shown; nextStep compares it
     * with the installed version.
     */
    private static final String VERSION_PREF = "version";
    @ViewInject(R.id.act_login_layout_splash)
    private View mSplashLayout;
    @ViewInject(R.id.act_login_layout_splash_promo)
    private View mSplashLayoutPromo;
    @ViewInject(R.id.act_login_layout_login)
    private View mLoginLayout;

    @ViewInject(R.id.welcom_guide_pager)
    private ViewPager mPager;

    @ViewInject(R.id.act_login_iv_loginlogo)
    private ImageView mLoginLogo;

    @ViewInject(R.id.act_login_iv_splashlogo)
    private ImageView mSplashLogo;

    @ViewInject(R.id.act_login_iv_splashpromo)
    private ImageView mSplashPromo;

    @ViewInject(R.id.act_login_tv_welcome)
    private TextView mSplashTv;


    @ViewInject(R.id.act_login_edt_username)
    private CommonEditText mUsernameEdt;

    /**
     * Holds the trimmed username from the form; it is also written into remote log messages.
     */
    private String mUserName = null;

    @ViewInject(R.id.act_login_edt_password)
    private CommonEditText mPasswordEdt;

    /**
     * Holds the typed password until login() replaces it with its MD5 hash, and that hash is what
     * GET_USERINFO stores on the user. notCodePassword keeps the plain text, which elariLogin
     * sends.
     */
    private String mPassword = null;
    private String notCodePassword = null;
    private String mobile;

    private int Pushmode = 2;

    /**
     * Account data parsed from preferences in onCreate and replaced after a successful elariLogin.
     * Its item user id and access token feed the FCM refresh requests.
     */
    private Gz apexAcc;

    /**
     * Passed to App.startMain. It is set when the launching intent carries EXTRAS_FORCE_PROMO or
     * when the promo splash is tapped.
     */
    private boolean forcePromoTab = false;

    /**
     * Static header values shared with App through App.setHttpData. initHttpBaseData fills them,
     * and Authorization is overwritten after a login succeeds.
     */
    public static String version;
    public static String lang;
    public static String timezone;
    public static String client_id;
    public static String client_secret;
    public static String Authorization;
    /**
     * Hawk keys for values persisted across launches; UPTOKEN and FILEURL are written only after a
     * login succeeds.
     */
    public final static String CLIENT_ID = "client_id";
    public final static String CLIENT_SECRET = "client_secret";
    public final static String ACCESS_TOKEN = "access_token";
    public final static String MOBILE = "mobile";
    private static final String UPTOKEN = "uptoken";
    private static final String FILEURL = "fileurl";
    /**
     * Created empty in onCreate. A login response sets its alias, GET_USERINFO fills the rest, and
     * the filled user is then saved and passed to nextStep.
     */
    private User oauthUser;

    /**
     * Collects the FCM refresh subscriptions so onDestroy can cancel any still in flight and stop
     * their callbacks from running after the activity is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hawk has to be built before any get or put; initHttpBaseData, setState and nextStep all
        // read from it.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        setContentView(R.layout.act_welcome);
        // Fills the @ViewInject fields and binds @OnClick. It has to run after setContentView and
        // before any injected view is touched below.
        ViewUtils.inject(this);

        String forcePromoValue = getIntent().getStringExtra("EXTRAS_FORCE_PROMO");
        // Only the presence of the extra counts; any value, even an empty string, turns the flag
        // on.
        forcePromoTab = forcePromoValue != null;

        String api = new SharedPreferencesHelper(this).getApexAcc();
        Gson gson = new Gson();
        apexAcc = gson.fromJson(api, Gz.class);

        try {
            // The token arrives asynchronously. The listener compares it with the last stored
            // token and sends an update only when it has changed.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {

                            try {
                                String t = instanceIdResult.getToken();
                                String val = new SharedPreferencesHelper(App.appContext).getCustomValue("FCM_TOKEN");
                                // A refresh goes out only when an earlier token was stored and
                                // differs. On first run, when nothing is stored, the token is
                                // simply saved at the end. The need-update flag is set to "true"
                                // first, so it stays true if the request fails.
                                if (val != null && !val.isEmpty() && !val.equals(t)) {
                                    new SharedPreferencesHelper(App.appContext).setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "true");
                                    RefreshTokenRequest re = new RefreshTokenRequest();
                                    re.setAppId("YOUR_APP_ID");
                                    re.setUserId(apexAcc.getItem().getUserId());
                                    re.setFcmToken(t);
                                    // Converts the zone offset from milliseconds to whole hours;
                                    // the cast truncates toward zero, so +5:30 (19800000 ms) gives
                                    // 5.5, which is sent as 5, and -3:30 gives -3.
                                    re.setTimeOffset((long) (TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis())/(60 * 60 * 1000.0)));
                                    // Language tag built from the configuration locale's language
                                    // and the default country, e.g. "en" and "US" give "en-US".
                                    re.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

                                    // retry(2) resubscribes at most twice after an error, so at
                                    // most three attempts are made. Success resets the flag to
                                    // "false"; a final error is only logged.
                                    disposable.add(
                                            ApexApi.getInstance().getApexInterface().refreshToken(apexAcc.getAccessToken(), re)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .retry(2)
                                                    .subscribe(new Consumer<RefreshTokenResponse>() {
                                                        @Override
                                                        public void accept(RefreshTokenResponse re) throws Exception {
                                                            Log.e("!!!", "FCM is update !!!");
                                                            new SharedPreferencesHelper(App.appContext).setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "false");
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Log.d("apex_api", throwable.toString());
                                                        }
                                                    }));


                                }

                                // Saved whether or not a refresh was sent, so the next launch
                                // compares against this token.
                                new SharedPreferencesHelper(App.appContext).setCustomValue("FCM_TOKEN", t);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        StatusBarColorUtils.setTranslucentStatusBar(this, true);
        // Fills the shared header values before any request can be issued.
        initHttpBaseData();
        oauthUser = new User();

        String[] permissions = new String[] {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS,
        };

        // When read access to storage is already granted, the image loader is set up at once.
        // Otherwise only the grant callbacks below set it up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            ImageUtils.init(this, App.getAppSDDir(),
                    R.drawable.follow_member_default,
                    R.drawable.follow_member_default);
        }

        PermissionUtils.requestMultiPermissions(this, permissions, new PermissionUtils.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {

                ImageUtils.init(WelcomeActivity.this, App.getAppSDDir(),
                        R.drawable.follow_member_default,
                        R.drawable.follow_member_default);

            }
        });

        // underline the support link
        TextView textview = (TextView) findViewById(R.id.btn_support);
        textview.setPaintFlags(textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Pressing Enter in the password field logs in with error toasts once the key is released.
        // Returning true consumes the event so it goes no further.
        mPasswordEdt.setOnKeyListener(new CommonEditText.OnCommonEditTextKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    login(true);
                    return true;
                }
                return false;
            }
        });



        // After a logout the splash is skipped and the login form is shown directly; the return
        // ends onCreate here.
        if (getIntent().getBooleanExtra("isLogout", false)) {
            setState(STATE_LOGIN);
            return;
        } else {
            setState(STATE_SPLASH);

            final User user = App.getUser(this);
            if (user == null) {
                // With no stored user, the user is read again when the delay ends, and nextStep
                // gets whatever is stored at that moment.
                mSplashLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        nextStep(App.getUser(WelcomeActivity.this));
                    }
                }, TIME_DELAYED);
            } else {
                int permissionStatus = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                boolean allowedPromoImage = new SharedPreferencesHelper(this).getPromoImageState();

                // The promo splash is used only when the stored preference allows it and write
                // access to storage is granted; otherwise the plain splash path runs.
                if (allowedPromoImage && permissionStatus == PackageManager.PERMISSION_GRANTED) {
                    setState(STATE_SPLASH_PROMO);



                    int promoColor = new SharedPreferencesHelper(this).getPromoColor();
                    mSplashLayoutPromo.setBackgroundColor(promoColor);

                    // Loads the promo image from its stored path with no disk cache, so a file
                    // replaced at the same path is read fresh. Gray is shown while it loads and if
                    // it fails.
                    Glide.with(this)
                            .load(ElariUtils.getPromoPath(this))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.color.gray_ccc)
                            .error(R.color.gray_ccc)
                            .into(mSplashPromo);

                    final Runnable wait5sec = new Runnable() {

                        @Override
                        public void run() {
                            nextStep(user);

                        }
                    };

                    // Tapping the promo opens the main screen on the promo tab. It removes the
                    // pending timed runnable so nextStep runs only once.
                    mSplashLayoutPromo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            forcePromoTab = true;
                            mSplashLayoutPromo.removeCallbacks(wait5sec);
                            nextStep(user);
                        }
                    });

                    mSplashLayoutPromo.postDelayed(wait5sec, TIME_DELAYED2);
                } else {
                    mSplashLayout.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            nextStep(App.getUser(WelcomeActivity.this));
                        }
                    }, TIME_DELAYED);
                }
            }
        }
    }

    /**
     * Permission callback from BaseActivity; it sets up the image loader once the grant arrives.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);

        ImageUtils.init(WelcomeActivity.this, App.getAppSDDir(),
                R.drawable.follow_member_default,
                R.drawable.follow_member_default);

    }

    private void initHttpBaseData() {
        // Version header string, e.g. version code 42 gives "android-42".
        version = "android-" + CommonUtils.getVersionCode(WelcomeActivity.this);
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build();
        }

        // Access token from an earlier login, or "" when none is stored.
        Authorization = Hawk.get(ACCESS_TOKEN, "");
        lang = getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        // Short, non-daylight name of the device's default time zone.
        timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // Uses the stored client id, or the built-in default when none has been stored yet.
        client_id = Hawk.get(CLIENT_ID, "YOUR_CLIENT_ID");
        App.setHttpData(version, Authorization, lang, timezone, client_id);
    }

    /**
     * Slides the splash logo vertically by the gap between its screen position and the login
     * logo's, so it stops where the login logo sits. For example, y 800 and y 300 give a move of
     * -500 px, upward. The welcome text slides down until it passes the bottom of the screen. Both
     * positions have to be measured, so the login layout is kept INVISIBLE rather than GONE while
     * the splash shows.
     */
    private void startSplashAnimation() {
        int[] loc = new int[2];
        mSplashLogo.getLocationOnScreen(loc);

        int[] loc_logo = new int[2];
        mLoginLogo.getLocationOnScreen(loc_logo);

        int[] loc_text = new int[2];
        mSplashTv.getLocationOnScreen(loc_text);

        TranslateAnimation at = new TranslateAnimation(0, 0, 0, loc_logo[1] - loc[1]);

        TranslateAnimation text_tr = new TranslateAnimation(0, 0, 0, ScreenUtils.getScreenHeight(this) - loc_text[1]);
        at.setDuration(TIME_DELAYED);
        at.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // When the logo animation ends, the splash is swapped for the login form.
            @Override
            public void onAnimationEnd(Animation animation) {
                setState(STATE_LOGIN);
            }
        });

        // One millisecond shorter than the logo animation, so the text has finished moving before
        // the login form replaces the splash.
        text_tr.setDuration(TIME_DELAYED - 1L);
        text_tr.setInterpolator(new AccelerateInterpolator(2));
        mSplashLogo.startAnimation(at);
        mSplashTv.startAnimation(text_tr);
    }

    /**
     * Switches the containers between VISIBLE, INVISIBLE and GONE for each state and records the
     * state. STATE_GUIDE sets a new adapter and adds another page listener each time it is
     * entered, and it leaves the splash layout's visibility unchanged.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_LOGIN:
                mState = STATE_LOGIN;
                mSplashLayout.setVisibility(View.GONE);
                mPager.setVisibility(View.GONE);
                mLoginLayout.setVisibility(View.VISIBLE);
                // Prefills the username saved by nextStep under "pref_account".
                mUsernameEdt.setText((String) Hawk.get("pref_account", null));
                mSplashLayoutPromo.setVisibility(View.INVISIBLE);
                break;

            case STATE_GUIDE:
                mState = STATE_GUIDE;
                mPager.setVisibility(View.VISIBLE);
                mLoginLayout.setVisibility(View.INVISIBLE);
                mPager.setAdapter(new GuidePagerAdapter(this));
                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Page index 2 is the last of the three guide pages, so reaching it starts
                        // the splash-to-login animation.
                        if (position >= 2) {
                            setState(STATE_SPLASH);
                            startSplashAnimation();
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int scrollState) {
                    }
                });

                mSplashLayoutPromo.setVisibility(View.INVISIBLE);
                break;

            case STATE_SPLASH_PROMO:
                mState = STATE_SPLASH_PROMO;
                mLoginLayout.setVisibility(View.INVISIBLE);
                mPager.setVisibility(View.GONE);
                mSplashLayout.setVisibility(View.INVISIBLE);
                mSplashLayoutPromo.setVisibility(View.VISIBLE);
                break;

            case STATE_SPLASH:
                mState = STATE_SPLASH;
                mLoginLayout.setVisibility(View.INVISIBLE);
                mPager.setVisibility(View.GONE);
                mSplashLayout.setVisibility(View.VISIBLE);
                mSplashLayoutPromo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks that the username is not empty and is an email address, then that the password is not
     * empty. The toast flag only decides whether messages are shown; a failed check returns either
     * way. If checks pass, it clears local data when the account differs from the stored user,
     * hashes the password, starts elariLogin and shows a progress dialog.
     */
    private void login(boolean toast) {
        new SharedPreferencesHelper(App.appContext).setCustomValue("NEED_SHOW_HELP_NOTIFICATION", true);
        mUserName = mUsernameEdt.getText().toString().trim();
        mPassword = mPasswordEdt.getText().toString();
        notCodePassword = mPassword;

        if (StringUtil.isEmpty(mUserName)) {
            if (toast) {
                ToastUtil.show(this, R.string.login_username_empty);
            }
            return;
        } else if (!CommonUtils.isEmail(mUserName)) {
            if (toast) {
                ToastUtil.show(this, R.string.register_first_step_false_number);
            }
            return;
        }

        if (StringUtil.isEmpty(mPassword)) {
            if (toast) {
                ToastUtil.show(this, R.string.login_password_empty);
            }
            return;
        }

        User user = App.getUser(this);

        if (user != null) {
            // A different account from the stored user wipes the local database, so data from the
            // previous account is not kept.
            if (!mUserName.equals(user.getMobile())) {
                DBAdapter.delAllData(this);
            }
        }

        Hawk.put(CLIENT_ID, client_id);
        // From here on mPassword holds the MD5 hash, while notCodePassword still holds what was
        // typed.
        mPassword = MD5.MD5Hash(mPassword);

        //elari login
        elariLogin();
        ProgressHUD.showProgress(this, R.string.login_logining);
    }

    /**
     * With no user, the guide shows only when the installed version code is higher than the stored
     * one. For example, stored 0 and current 12 shows the guide and stores 12; the next launch
     * compares 12 with 12 and goes to the login animation. With a user, the form is prefilled and
     * the user goes on to profile completion when tel is empty, or to the main screen otherwise.
     */
    private void nextStep(User user) {
        if (user == null) {
            int lastVersionCode = Hawk.get(VERSION_PREF, 0);
            int curVersionCode = CommonUtils.getVersion(WelcomeActivity.this);
            if (curVersionCode > lastVersionCode) {
                Hawk.put(VERSION_PREF, curVersionCode);
                setState(STATE_GUIDE);
            } else {
                startSplashAnimation();
            }
        } else {
            mUsernameEdt.setText(CommonUtils.respaceJtoA(user.getMobile()));
            // For a user saved through GET_USERINFO below, this is the MD5 hash, not the typed
            // password.
            mPasswordEdt.setText(user.getPassword());
            // Saved so a later STATE_LOGIN can prefill the username.
            Hawk.put("pref_account", mUsernameEdt.getText().toString());

            if (StringUtil.isEmpty(user.getTel()))
            {
                // This activity is finished here, so back from profile completion does not return
                // to it. The startMain branch leaves finishing to App.startMain.
                startActivity(new Intent(WelcomeActivity.this,UserInfoActivity.class).putExtra("requested_by_app", true));
                finish();
            } else {
                App.startMain(WelcomeActivity.this, true, forcePromoTab);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; on RESULT_OK the code reads extras from data
        // without checking it for null.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // After registering, both fields are filled and login runs at once. The login form
            // is shown behind the progress dialog.
            case REQUEST_REGISTER:
                // login() reads both fields again, so the extras count only through the text set
                // into the edit fields below.
                mUserName = data.getStringExtra("username");
                mPassword = data.getStringExtra("password");
                setState(STATE_LOGIN);
                mUsernameEdt.setText(mUserName);
                mPasswordEdt.setText(mPassword);
                login(true);
                break;
            case REQUEST_FORGET:
                // Forgot-password returns only a username, which is put in the field; the user
                // still types the password.
                mUserName = data.getStringExtra("username");
                setState(STATE_LOGIN);
                mUsernameEdt.setText(mUserName);
                break;

        }
    }

    @Override
    @OnClick({R.id.act_login_btn_forget, R.id.act_login_btn_login, R.id.act_login_btn_register, 2131361897, 2131361896,
            R.id.login_qq, R.id.login_weixin, R.id.login_weibo, R.id.btn_support})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_login_btn_forget:
                // The current username goes along so the forgot-password screen gets it, and its
                // result comes back as REQUEST_FORGET.
                mUserName = mUsernameEdt.getText().toString().trim();
                Intent intent = new Intent();
                intent.setClass(this, ElariForgotPasswordActivity.class);
                intent.putExtra("username", mUserName);
                startActivityForResult(intent, REQUEST_FORGET);
                break;
            case R.id.act_login_btn_register:
                startActivityForResult(new Intent(WelcomeActivity.this, RegisterActivity.class),
                        REQUEST_REGISTER);
                break;
            case R.id.btn_support:
                // The support screen gets current_holder and current_user extras built from fixed
                // values, not from any stored login.
                Intent supportintent = new Intent(WelcomeActivity.this, SupportActivity.class);
                HolderBean dmPhone = new HolderBean();
                dmPhone.setImei("100000000000000");
                dmPhone.setDevicetype("None");
                supportintent.putExtra("current_holder", dmPhone);
                User usertest = new User();

                usertest.setTel("10000000000");

                usertest.setMobile("login@demo.example");
                usertest.setNickName("Login");
                supportintent.putExtra("current_user", usertest);
                startActivity(supportintent);
                break;
            case R.id.act_login_btn_login:
                login(true);
                break;
            // The start button skips the rest of the guide and runs the splash-to-login animation.
            case R.id.btn_startuse:
                setState(STATE_SPLASH);
                startSplashAnimation();
                break;
            default:
        }
    }

    /**
     * Callback from SWHttpApi requests. On success it dismisses the progress dialog and handles
     * the result by type. On failure it dismisses with a message: code "20002" gives
     * no_has_member, any other code gives the wrong-credentials message, and a null bean gives the
     * network error.
     */
    @Override
    public void onApiResult(boolean isSuccess, String methodName, ApiEnum apiInt, ReturnBean<?> bean,
            Object bundle) {
        if (isSuccess) {
            ProgressHUD.dismissProgress(this);
            switch (apiInt) {
                // Stores the same token, alias and file host values as a successful elariLogin,
                // then fetches the member's profile, which returns as GET_USERINFO.
                case OAUTH2_LOGIN:
                    Oauth2LoginBean oauth2LoginBean = (Oauth2LoginBean) bean.getObject();
                    Authorization = oauth2LoginBean.getAccess_token();
                    App.Authorization = Authorization;
                    oauthUser.setAlias(oauth2LoginBean.getAlias());
                    Hawk.put("userAlias", oauth2LoginBean.getAlias());
                    App.REAL_FILE_HOST = oauth2LoginBean.getFileUrl();

                    Hawk.put(ACCESS_TOKEN, oauth2LoginBean.getAccess_token());
                    Hawk.put(UPTOKEN, oauth2LoginBean.getUpToken());
                    Hawk.put(FILEURL, oauth2LoginBean.getFileUrl());

                    SWHttpApi.getUserInfo(this, oauth2LoginBean.getMemberId());
                    break;

                case GET_USERINFO:
                    // Builds the full user from the profile response and saves it with
                    // App.setUser, then calls nextStep, which chooses between profile completion
                    // and the main screen.
                    Oauth2LoginBean usersBean = (Oauth2LoginBean) bean.getObject();
                    oauthUser.setId((int) usersBean.getMemberId());
                    oauthUser.setPassword(mPassword);
                    oauthUser.setNickName(usersBean.getNickName());
                    oauthUser.setMobile(usersBean.getMobile());
                    oauthUser.setAvatar(usersBean.getAvatar());
                    oauthUser.setGender(usersBean.getGender());
                    oauthUser.setTel(usersBean.getTel());
                    App.setUser(this, oauthUser);
                    nextStep(oauthUser);
                    break;
            }
        } else {
            if (bean != null) {
                if (bean.getCode().equals("20002")) {
                    ProgressHUD.dismissProgress(this, false,R.string.no_has_member);
                }
                else
                {
                    ProgressHUD.dismissProgress(this, false,R.string.userorpassword_error);
                }
            } else {
                ProgressHUD.dismissProgress(this, false,R.string.unknown_network_error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Back is ignored on the splash, because a delayed step or the animation is still pending. On
     * the guide it skips to the login animation, and on the login form it does the default back
     * action. The promo state falls to default and is ignored.
     */
    @Override
    public void onBackPressed() {
        switch (mState) {
            case STATE_SPLASH:
                // do nothing
                break;
            case STATE_GUIDE:
                setState(STATE_SPLASH);
                startSplashAnimation();
                break;
            case STATE_LOGIN:
                super.onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the three guide pages. The pages are inflated once in the constructor and the
     * same view objects are reused, so each page keeps its listeners.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> listViews = new ArrayList<View>();

        public GuidePagerAdapter(Context ctx) {
            View child1 = LayoutInflater.from(ctx).inflate(R.layout.navigation_1_page, null);
            View child2 = LayoutInflater.from(ctx).inflate(R.layout.navigation_2_page, null);
            ((TextView)child1.findViewById(R.id.btnReadMore)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the URL from resources in a browser, as a separate document task.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.velvidor_url)));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    startActivity(browserIntent);
                }
            });
            ((TextView)child1.findViewById(R.id.btn_skip)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip on the first page moves to index 1, the second page, not to the last
                    // page.
                    mPager.setCurrentItem(1);
                }
            });
            View child3 = LayoutInflater.from(ctx).inflate(R.layout.navigation_3_page, null);
            listViews.add(child1);
            listViews.add(child2);
            listViews.add(child3);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that instantiateItem added, so it can be added again
            // later.
            container.removeView(listViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which is why isViewFromObject only
            // compares identity.
            container.addView(listViews.get(position), 0);
            return listViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Sends the username, the plain password, the version and the language. On success it saves
     * the account data and token and repeats the token storage done for OAUTH2_LOGIN. It then asks
     * for the profile, whose reply reaches onApiResult, so the progress dialog stays up until
     * then. Every login also sends the stored FCM token, unlike onCreate, which sends it only when
     * it changes.
     */
    private void elariLogin()
    {
        ElariApi.elariLogin(getLoaderManager(), this.getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("test_login", "error");
                        ProgressHUD.dismissProgress(WelcomeActivity.this,false,R.string.userorpassword_error);
                        ElariUtils.sendLog("Login error", "" + mUserName);
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            Gson gson = new Gson();
                            LoginResponse response = gson.fromJson(res, LoginResponse.class);

                            // A response that is null or carries a nonzero error code is treated
                            // as bad credentials.
                            if (response == null || response.getError() != 0) {
                                ElariUtils.sendLog("Login error", "error 1 " + mUserName);
                                ProgressHUD.dismissProgress(WelcomeActivity.this, false, R.string.userorpassword_error);
                                return;
                            } else {

                                SharedPreferencesHelper permissionHelper = new SharedPreferencesHelper(WelcomeActivity.this);
                                permissionHelper.saveApexAcc(gson.toJson(response.getData().getGz()));
                                // apexAcc is replaced before the FCM block below, which reads its
                                // user id and access token.
                                apexAcc = response.getData().getGz();
                                permissionHelper.saveToken(response.getToken());

                                Oauth2LoginBean oauth2LoginBean = response.getData().getOauth2LoginBean();
                                Authorization = oauth2LoginBean.getAccess_token();
                                App.Authorization = Authorization;
                                oauthUser.setAlias(oauth2LoginBean.getAlias());
                                Hawk.put("userAlias", oauth2LoginBean.getAlias());
                                App.REAL_FILE_HOST = oauth2LoginBean.getFileUrl();

                                Hawk.put(ACCESS_TOKEN, oauth2LoginBean.getAccess_token());
                                Hawk.put(UPTOKEN, oauth2LoginBean.getUpToken());
                                Hawk.put(FILEURL, oauth2LoginBean.getFileUrl());

                                SWHttpApi.getUserInfo(WelcomeActivity.this, oauth2LoginBean.getMemberId());

                                //send the stored FCM token
                                try {
                                    // Uses the token last stored by onCreate's listener, not a
                                    // freshly fetched one.
                                    String val = new SharedPreferencesHelper(App.appContext).getCustomValue("FCM_TOKEN");
                                    RefreshTokenRequest re = new RefreshTokenRequest();
                                    re.setAppId("YOUR_APP_ID");
                                    re.setUserId(apexAcc.getItem().getUserId());
                                    re.setFcmToken(val);
                                    re.setTimeOffset((long) (TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / (60 * 60 * 1000.0)));
                                    re.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

                                    disposable.add(
                                            ApexApi.getInstance().getApexInterface().refreshToken(apexAcc.getAccessToken(), re)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .retry(2)
                                                    .subscribe(new Consumer<RefreshTokenResponse>() {
                                                        @Override
                                                        public void accept(RefreshTokenResponse re) throws Exception {
                                                            Log.e("!!!", "FCM is update !!!");
                                                            new SharedPreferencesHelper(App.appContext).setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "false");
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Log.d("apex_api", throwable.toString());
                                                        }
                                                    }));

                                    // The success log is sent once the request is queued, without
                                    // waiting for its outcome.
                                    ElariUtils.sendLog("Login succes", "" + mUserName);
                                } catch (Exception e) {
                                    // If building the FCM request throws, only this log and the
                                    // stack trace follow; the profile request above has already
                                    // been sent.
                                    ElariUtils.sendLog("Login succes", "error 2 " + mUserName);

                                    e.printStackTrace();
                                }


                            }
                        } catch (JsonSyntaxException e) {
                            Log.d("test_login", e.toString());
                            e.printStackTrace();
                            // A body that is not valid JSON is reported as the server being
                            // unavailable.
                            ProgressHUD.dismissProgress(WelcomeActivity.this, false, R.string.server_unavailable);
                            ElariUtils.sendLog("Login error", "JsonSyntaxException " + mUserName);
                        }
                    }
                }
                , mUserName, notCodePassword, version, lang);
    }
}
