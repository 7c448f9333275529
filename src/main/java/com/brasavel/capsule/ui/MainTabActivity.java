/*
 * Main screen of the app after sign-in: it shows one tab fragment at a time for the selected
 * device (holder), with a sliding device list on the right and a navigation drawer on the left.
 * Start-up runs in onCreate; the holder-list request answers in onApiResult, which fetches the
 * Velvidor list, then the Apex list through loadApexList, and both end in initDeviceList.
 * initDeviceList merges server, Apex and Velvidor holders, picks the current holder through
 * setCurrentHolder and re-subscribes push topics. Shared state is mCurrentHolder, the static beans
 * and problems lists and the step counter; step lets the SIM checks show one dialog at the end.
 */
package com.brasavel.capsule.ui;

import android.Manifest;
import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvirio.ApexUtils;
import com.evvirio.HolderBeanConverter;
import com.evvirio.api.ApexApi;
import com.evvirio.database.ApexDatabase;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.HolderBeanResponse;
import com.evvirio.model.fcmtoken.RefreshTokenRequest;
import com.evvirio.model.fcmtoken.RefreshTokenResponse;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.velvidor.api.VelvidorApi;
import com.velvidor.database.VelvidorDatabase;
import com.velvidor.model.DevInfo;
import com.velvidor.model.HolderBeanVelvidor;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.models.account_info_res.AccountInfo;
import com.models.callback_deviceselement.CallbackDevicesElement;
import com.models.callback_response.CallbackResponse;
import com.models.news_notifications.NewsNotifications;
import com.models.subscriptions_dev_info.SubDevicesInfo;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseSlidingActivity;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.CheckUpdateBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.InstructionActivity;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.chat.ChatFragment;
import com.brasavel.capsule.ui.chat.apex.ApexChatFragment;
import com.brasavel.capsule.ui.dialogs.AcceptUserAgreementDialog;
import com.brasavel.capsule.ui.dialogs.AddDeviceWizardBottomSheetDialog;
import com.brasavel.capsule.ui.dialogs.CallbackResponseDialog;
import com.brasavel.capsule.ui.dialogs.NeedUpdateSWInWatchDialog;
import com.brasavel.capsule.ui.dialogs.NoSubscribtionDialog;
import com.brasavel.capsule.ui.dialogs.NotAcceptUserAgreementDialog;
import com.brasavel.capsule.ui.dialogs.Turkish4grInfoDialog;
import com.brasavel.capsule.ui.dialogs.UpdateWatchInstructionBottomSheetDialog;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.GetCountryDialog;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.dao.Country;
import com.brasavel.capsule.ui.msg.MessageFrag;
import com.brasavel.capsule.ui.setting.AboutCapsuleActivity;
import com.brasavel.capsule.ui.setting.SettingFrag;
import com.brasavel.capsule.ui.setting.SupportFrag;
import com.brasavel.capsule.ui.setting.UserInfoActivity;
import com.brasavel.capsule.ui.setting.freshdesk.AddTaskActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.capsule.ui.setting.freshdesk.TasksListActivity;
import com.brasavel.capsule.ui.setting.newsnotifications.NewsNotificationsActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextApi;
import com.brasavel.capsule.ui.setting.nextmobile.dialogs.NextMobileProblemDialog;
import com.brasavel.capsule.ui.setting.nextmobile.models.constcode.ConstCode;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.Dashboard;
import com.brasavel.capsule.ui.setting.nextmobile.models.problems_element.ProblemElement;
import com.brasavel.capsule.ui.setting.nextmobile.models.result_ai_status.ResultAIStatus;
import com.brasavel.capsule.ui.setting.nextmobile.models.tariff.Tariff;
import com.brasavel.capsule.ui.setting.nextmobile.models.token.Token;
import com.brasavel.capsule.ui.setting.nextmobile.recycler_adapters.NextMobileProblemsRecyclerViewAdapter;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.AllDevice;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Item;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Subscriptions;
import com.brasavel.capsule.ui.telegram.VelviDorFrag;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.DownloadManager;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.IntLibUtils;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.slidingmenu.lib.SlidingMenu;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.rong.callkit.RongCallModule;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * The activity is its own listener: tab changes arrive through onCheckedChanged, header and drawer
 * buttons through onClick, the right device menu through onOpened and onClosed, and page-not-found
 * reports return the user to the home tab.
 */
public class MainTabActivity
        extends BaseSlidingActivity
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, SlidingMenu.OnClosedListener,
        SlidingMenu.OnOpenedListener, OnPageNotFoundListener {
    /**
     * Log tag used by the FCM token fetch in postFCMToken.
     */
    public static final String TAG;

    static {
        TAG = "MainTabActivity";
    }

    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    @ViewInject(R.id.act_abs_btn_left)
    private ImageView mLeftBtn;
    @ViewInject(R.id.act_maintab_radiogroup)
    private RadioGroup mRadioGroup;
    @ViewInject(R.id.ivUnreadChatMsg)
    private ImageView ivUnreadChatMsg;
    @ViewInject(R.id.ivUnreadSysMsg)
    private ImageView ivUnreadSysMsg;
    @ViewInject(R.id.btn_help)
    private ImageView HelpBtn;
    @ViewInject(R.id.btn_settings_fragment)
    private ImageView btnSettings;
    @ViewInject(R.id.btn_show_left_menu)
    private ImageView btnShowLeftMenu;
    @ViewInject(R.id.help_notification)
    private ConstraintLayout helpNotification;
    @ViewInject(R.id.icon_notification_point)
    private ImageView newsPoint;
    @ViewInject(R.id.rbApexChat)
    private RadioButton rbApexChat;
    @ViewInject(R.id.rbAriel)
    private RadioButton rbAriel;
    @ViewInject(R.id.rbChat)
    private RadioButton rbChat;
    @ViewInject(R.id.rbHome)
    private RadioButton rbHome;
    @ViewInject(R.id.rbVelviDor)
    private RadioButton rbVelviDor;
    @ViewInject(R.id.rbMsg)
    private RadioButton rbMsg;
    @ViewInject(R.id.rbServices)
    private RadioButton rbServices;
    @ViewInject(R.id.rbSetting)
    private RadioButton rbSetting;
    /**
     * Set in onCreate only after a signed-in user is confirmed; initView and setCurrentHolder look
     * fragments up through it.
     */
    private FragmentManager fm;
    /**
     * Taken from the base sliding activity in initSlidingMenu; its secondary (right) menu holds
     * the device list.
     */
    private SlidingMenu mSlidingMenu;
    /**
     * Device list view; it also carries the posted holder-switch runnables, so it must exist
     * before onResume or onSaveInstanceState touch them.
     */
    private ListView mRightMenuLv;

    /**
     * Each tab fragment is built once in initView and reused; switchContent adds a fragment to the
     * container the first time its tab is chosen and only hides or shows it after that.
     */
    private MainContentFrag mainFragment;
    private MessageFrag msgFragment;
    private ServiceFrag serviceFragment;
    private ChatFragment chatFragment;
    private ApexChatFragment apexChatFragment;
    private SettingFrag settingFragment;
    private SupportFrag supportFragment;
    private VelviDorFrag velviDorFragment;
    /**
     * startAddAct does nothing while this is false. It turns true when the account already has a
     * country, when the account-info request fails, or after the user picks a country in the
     * dialog.
     */
    boolean isChooseCountry = false;//признак что выбрали страну

    /**
     * Loader id for updateImeis; restartLoader with the same id replaces any earlier upload
     * loader.
     */
    private static final int LOADER_NEW_CODE_VERSION_2 = 4343;
    private long lastTime = 0;

    /**
     * Fragment now shown; switchContent updates it, and the swipe gesture, updateToolbar and
     * setCurrentHolder read its type.
     */
    private LazyFragment mCurrentFrag;
    /**
     * Fragment shown before the last tab change, saved in onCheckedChanged; gotoPrevFragment
     * returns to it when the current tab disappears for the new holder.
     */
    private LazyFragment mPrevFrag;
    /**
     * True only while the home tab is selected; both location-report checks require it.
     */
    private boolean rbHomeIsSelected = true;

    /**
     * Selected device. Only setCurrentHolder assigns it, and that method also stores it in
     * DBAdapter and pushes it to every added tab fragment.
     */
    private HolderBean mCurrentHolder;
    private RightMenuAdapter mRightMenuAdapter;
    /**
     * Holder switch chosen in the device list or passed in by the launch intent; it waits until
     * the sliding menu closes, when onClosed wraps it and posts it.
     */
    private Runnable mUpdateRunable;
    /**
     * The wrapped switch already posted with a 100 ms delay; it clears itself when it runs, so
     * onResume reposts it only while it is still pending.
     */
    private Runnable mPostedUpdateRunable;
    /**
     * When run, selects the messages tab and broadcasts the message-change action, skipping both
     * once the activity is finishing.
     */
    private Runnable mChangeRGRunable;

    private User currentUser;

    /**
     * Apex sign-in read from preferences as JSON in onCreate; null when nothing is stored, which
     * leaves the Apex token refresh and the call-kit connection out.
     */
    private LoginDetail apexAcc;

    /**
     * Read from the EXTRAS_FORCE_PROMO extra on each new intent.
     */
    private boolean forcePromoTab = false;
    /**
     * Launch extra report_Location; when true, a holder change or device-list build on the home
     * tab asks the main fragment to report its location, at most once per throttle window.
     */
    private boolean reportLocation = false;
    /**
     * Collects every RX chain started here; onDestroy disposes it so no result reaches views of a
     * destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Subscription items from the last successful subscription-list reply, replaced as a whole
     * each time.
     */
    ArrayList<Item> subscribes = new ArrayList<Item>();
    /**
     * Set from ElariUtils.hasSub for the current holder right before startCallBack, which reads it
     * to choose between the callback request and the no-subscription dialog.
     */
    private boolean isHasSubscribe = false;

    /**
     * Velocity tracker for one touch gesture: obtained or cleared on ACTION_DOWN, fed on
     * ACTION_MOVE and recycled on ACTION_UP.
     */
    private VelocityTracker mTracker;
    /**
     * Absolute horizontal speed in pixels per second from the last ACTION_MOVE, cast to whole
     * numbers; the swipe test on ACTION_UP reads it.
     */
    private float xSpeed;
    private float ySpeed;
    /**
     * Touch-down and touch-up coordinates compared on ACTION_UP to detect a left swipe.
     */
    private float startX = 0.0F;
    private float endX = 0.0F;
    private float startY = 0.0F;
    private float endY = 0.0F;

    /**
     * Exposes the selected holder to the fragments that need it.
     */
    public HolderBean getmCurrentHolder() {
        return mCurrentHolder;
    }

    /**
     * Fragment tags by index; switchContent adds a fragment under tags[index] and setCurrentHolder
     * finds every added fragment by these tags. The Velvidor and services tabs both pass index 2,
     * so both are added under the tag "services".
     */
    private static final String[] tags = {
            "home", "chat", "services", "setting", "promo", "help", "msg", "apex_chat"
    };
    /**
     * Shared by all instances. Set by initDeviceList and read by startCallBack and
     * getFullVelvidorDeviceInfo.
     */
    public static List<HolderBean> beans;
    /**
     * Static list of devices that hold a subscription, replaced by updateSubscribse; the device
     * list shows the premium badge for every holder whose IMEI appears here.
     */
    public static ArrayList<AllDevice> subDevices = new ArrayList<>();

    /**
     * Add-device wizard, created on the first startAddAct and reused so one sheet serves every
     * later request.
     */
    AddDeviceWizardBottomSheetDialog startAddDialog;
    /**
     * Static so the drawer toggle in callLeftMenu reaches the drawer found in initLeftMenu.
     */
    private static DrawerLayout drawer;
    /**
     * Static back-press flag shared by all instances: true for two seconds after the first back
     * press, reset by a timer thread.
     */
    private static Boolean isExit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base activity builds the header layout around act_maintab; views from that head
        // (mRightImgBtn, mHeadImg) are used below.
        setContentViewWithHead(R.layout.act_maintab, R.string.Home, R.drawable.map_head_boy, this);
        // Starts the asynchronous FCM token fetch only when a user is stored; its callback reads
        // currentUser, which is assigned further down in this method.
        postFCMToken();
        // Injection must come before any injected view is used; everything from here on relies on
        // it.
        ViewUtils.inject(this);

        SharedPreferencesHelper spf = new SharedPreferencesHelper(
                getApplicationContext());

        boolean isAcceptUserAgreementV1 = spf
                .getBooleanCustomValue("UserAgreementV1");
        // The agreement dialog does not block, so the rest of onCreate keeps running; declining in
        // the second dialog ends the process.
        if (!isAcceptUserAgreementV1) {
            AcceptUserAgreementDialog dialog = new AcceptUserAgreementDialog(MainTabActivity.this, new AcceptUserAgreementDialog.iAcceptUserAgreementDialog() {
                @Override
                public void notAccept() {
                    NotAcceptUserAgreementDialog notAcceterdialog = new NotAcceptUserAgreementDialog(MainTabActivity.this, new AcceptUserAgreementDialog.iAcceptUserAgreementDialog() {
                        @Override
                        public void notAccept() {
                            // finish alone would leave the process alive; System.exit(0) stops it
                            // right after the activity finishes.
                            finish();
                            System.exit(0);
                        }
                    });
                    notAcceterdialog.show();
                }
            });
            dialog.show();
        }

        mRightImgBtn.setVisibility(View.VISIBLE);
        mRightImgBtn.setImageResource(R.drawable.avatar_def);

        // A missing user means nobody is signed in; the else branch below then finishes the screen
        // before any other set-up.
        currentUser = App.getUser(this);
        Gson gson = new Gson();
        SharedPreferencesHelper spfh = new SharedPreferencesHelper(MainTabActivity.this);
        String s = spfh.getApexAcc();
        // Gson returns null for a null JSON string, so apexAcc is null when no Apex account was
        // saved.
        apexAcc = gson.fromJson(s, LoginDetail.class);
        if (currentUser != null) {
            // Firebase must be initialised before the messaging calls made later in this activity.
            FirebaseApp.initializeApp(this);

            // The reply comes back in onApiResult as GET_HOLDER_LIST and starts the whole
            // device-loading chain.
            SWHttpApi.getHolderList(this,
                    currentUser.getId());
            // Sends the installed version code; a CHECK_UPDATE reply with a non-zero status opens
            // the download dialog in onApiResult.
            SWHttpApi.checkUpdate(this,
                    CommonUtils.getVersionCode(this));

            // Support chat set-up: the config is built and passed to init before the user fields
            // below are set.
            FreshchatConfig freshchatConfig = new FreshchatConfig(
                    "FRESHCHAT_APP_ID_PLACEHOLDER",
                    "FRESHCHAT_APP_KEY_PLACEHOLDER");

            freshchatConfig.setDomain("msdk.freshchat.com");
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            freshchatConfig.setResponseExpectationEnabled(true);
            Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);

            FreshchatUser freshchatUser = Freshchat.getInstance(getApplicationContext()).getUser();
            // Email and identity are derived from the stored mobile field; identifyUser below
            // passes it with each "$" turned into "@".
            freshchatUser.setEmail(CommonUtils.respaceJtoA(currentUser.getMobile()));
            freshchatUser.setPhone("", currentUser.getTel());
            freshchatUser.setFirstName(currentUser.getNickName());

            try {
                Freshchat.getInstance(getApplicationContext()).setUser(freshchatUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // identifyUser can throw MethodNotAllowedException; it is logged so start-up goes
                // on.
                Freshchat.getInstance(getApplicationContext()).identifyUser(currentUser.getMobile().replace("$", "@"), null);
            } catch (MethodNotAllowedException e) {
                e.printStackTrace();
            }

            SharedPreferencesHelper spff = new SharedPreferencesHelper(App.appContext);
            String ftoken = spff.getCustomValue("FCM_TOKEN");

            // Hands the last stored FCM token to the support chat and marks it as not needing an
            // update.
            Freshchat.getInstance(MainTabActivity.this).setPushRegistrationToken(ftoken);
            spff.setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "false");

            try {
                SharedPreferencesHelper spf2 = new SharedPreferencesHelper(App.appContext);
                String fcmtoken = spf2.getCustomValue("FCM_TOKEN");
                // The flag is set to "true" before the Apex refresh and back to "false" only in
                // the success callback, so a failed refresh leaves it "true" for a later retry.
                spf2.setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "true");
                RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
                refreshTokenRequest.setAppId("APEX_APP_ID_PLACEHOLDER");
                // With no stored Apex account apexAcc is null here; the call throws and the catch
                // below logs it, so the refresh is skipped.
                refreshTokenRequest.setUserId(Long.valueOf(apexAcc.getItem().getUserId()));
                refreshTokenRequest.setFcmToken(fcmtoken);
                // Time-zone offset in whole hours: offset in ms divided by 3,600,000, then cut to
                // a long. UTC+3 gives 10,800,000 / 3,600,000 = 3; UTC+5:30 gives 5.5, stored as 5.
                refreshTokenRequest.setTimeOffset(Long.valueOf((long) (TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / (1000 * 60 * 60d))));
                // Language tag such as "en-US": language of the resources' locale, a dash, then
                // the default locale's country.
                refreshTokenRequest.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                // The request runs on the io scheduler and its result is handled on the main
                // thread; the disposable is kept so onDestroy can cancel it.
                compositeDisposable.add(ApexApi.getInstance().getApexInterface().refreshToken(apexAcc.getAccessToken(), refreshTokenRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2)
                        .subscribe(new Consumer<RefreshTokenResponse>() {
                            @Override
                            public void accept(RefreshTokenResponse refreshTokenResponse) throws Exception {
                                // Success only resets the update flag; the reply body is not read.
                                Log.e("!!!", "FCM is update !!!");
                                SharedPreferencesHelper spker = new SharedPreferencesHelper(App.appContext);
                                spker.setCustomValue("IS_NEED_UPDATE_FCM_TOKEN", "false");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.d("apex_api", throwable.toString());
                            }
                        }));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Nobody is signed in (a notification tapped after log-out): the screen closes.
            finish();
            return;
        }
        // Fragment manager is taken only after the signed-in check, since initView and
        // setCurrentHolder below use it.
        fm = getSupportFragmentManager();

        // Read once at creation; see reportLocation.
        reportLocation = getIntent().getBooleanExtra("report_Location", false);

        // No fragment is added yet, so this pass only sets the stored holder, the tab visibility
        // and the toolbar.
        setCurrentHolder(DBAdapter.getCurrentHolder(this));
        // Registered only on this signed-in path; onDestroy unregisters it under the same
        // currentUser check.
        registerReceiver();

        // Built here but run only if something posts it; it checks isFinishing first because it
        // may run after the activity starts closing.
        mChangeRGRunable = new Runnable() {

            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Checking rbMsg fires onCheckedChanged, which performs the actual fragment
                // switch.
                mRadioGroup.check(R.id.rbMsg);
                sendBroadcast(new Intent("android.brasavel.message.change"));
            }
        };

        // Order matters: initView needs fm and the current holder, initEvent needs the radio
        // group, and initLeftMenu reads currentUser.
        initView();
        initEvent();
        initLeftMenu();
        // Reads holder ids saved by the previous subscribeToTopics run, so on a first start it has
        // no holders to check.
        showNextMobileDialog();
        // Sets isChooseCountry, which decides whether startAddAct may open the add-device wizard.
        checkVersionAndCountry();
        checkNewsNotifications();
        updateSubscribse();

        SharedPreferencesHelper spf2 = new SharedPreferencesHelper(this);
        // The first-start help dialog appears only when the first_help string resource is
        // non-empty.
        if (spf2.getFirstStart() && getString(R.string.first_help).length() > 0) {
            AlertDialog dialog = new AlertDialog.Builder(
                    new ContextThemeWrapper(this,
                            R.style.myDialog)).create();
            dialog.setTitle("Family Watch");
            dialog.setMessage(getString(R.string.first_help));
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.show();
            // Marks the first start as done right after showing, so the dialog appears once even
            // if it is never dismissed.
            spf2.notFirstStart();
        }

        // The launch intent is handled here like a later one: onNewIntent stores it and runs
        // handleStartIntent, then the cmd switch below may pick a tab again.
        Intent intentgram = getIntent();

        if (intentgram != null) {
            int cmd = intentgram.getIntExtra("cmd", 0);

            // handleStartIntent already routes by cmd; the switch after it applies the launch-only
            // mapping, where 52 also opens messages.
            onNewIntent(intentgram);

            switch (cmd) {
                case 52:
                case ArielActivity.CMD_TO_MSG:
                    gotoTargetFragment(msgFragment);
                    break;
                case ArielActivity.CMD_TO_VELVIDOR:
                    gotoTargetFragment(velviDorFragment);
                    break;
                // setCurrentHolder hides rbChat whenever rbApexChat is shown, so for an Apex
                // holder only the Apex chat tab is opened.
                case ArielActivity.CMD_TO_CHAT:
                    if (rbChat.getVisibility() == View.VISIBLE)
                        gotoTargetFragment(chatFragment);
                    if (rbApexChat.getVisibility() == View.VISIBLE)
                        gotoTargetFragment(apexChatFragment);
                    break;
                case ArielActivity.CMD_TO_MAIN:
                    gotoTargetFragment(mainFragment);
                    break;
                default:
                    break;
            }
        }

        // checkPermission runs first and requests what is missing as a side effect; on API 33 and
        // above the call-kit connection goes ahead whatever it returns.
        if (checkPermission() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (apexAcc != null) {
                if (apexAcc.getThirdVideoList() != null) {
                    if (apexAcc.getThirdVideoList().size() > 0) {
                        // Connects the call kit with the secret from the first entry of the Apex
                        // account's video list; nothing happens when that list is missing or
                        // empty.
                        RongIMClient.connect(apexAcc.getThirdVideoList().get(0).getThirdUserPwd(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // The call module is initialised only after a successful connect;
                                // errors and database status are only logged.
                                RongCallModule module = new RongCallModule();
                                module.onInit(getApplicationContext(), "RONG_APP_KEY_PLACEHOLDER");
                            }

                            @Override
                            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                                Log.e("!!!", "Call kit e " + connectionErrorCode);
                            }

                            @Override
                            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                Log.e("!!!", "Call kit db " + databaseOpenStatus.toString());
                            }
                        });
                    }
                }
            }
        }

        // Extras may be absent, for example on a launcher start; each instruction flag below is
        // checked separately.
        Bundle ex = getIntent().getExtras();
        if (ex != null) {
            boolean needInstruction = ex.getBoolean(Extras.START_KG_INSTRUCTION);

            String instructionStartKgram = ex.getString("Instruction");
            String instructionTakePhoto = ex.getString("need_help");


            // Any one of the three sources opens the instruction screen: the boolean extra, or
            // either string extra equal to "true".
            if (needInstruction || (instructionStartKgram != null && instructionStartKgram.equals("true")) || (instructionTakePhoto != null && instructionTakePhoto.equals("true"))) {
                Intent i = new Intent(getApplicationContext(), InstructionActivity.class);
                startActivity(i);
            }

        }

        // Help banner shows only while the stored flag is true; a tap clears the flag for later
        // starts and hides the banner now.
        Boolean needShowHelpNotification = new SharedPreferencesHelper(App.appContext).getBooleanCustomValue("NEED_SHOW_HELP_NOTIFICATION", false);
        helpNotification.setVisibility(needShowHelpNotification ? View.VISIBLE : View.GONE);
        // The click calls hideHelpNotification from the base activity after hiding the banner
        // locally.
        helpNotification.setOnClickListener(v -> {
            new SharedPreferencesHelper(App.appContext).setCustomValue("NEED_SHOW_HELP_NOTIFICATION", false);
            helpNotification.setVisibility(View.GONE);
            hideHelpNotification();
        });
    }

    /**
     * Fills the drawer header with the user's name and phone and wires the navigation items;
     * currentUser must be non-null.
     */
    private void initLeftMenu() {
        // Stored in the static field so callLeftMenu and item clicks can open and close it.
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        TextView name = (TextView) headerView.findViewById(R.id.name);
        TextView number = (TextView) headerView.findViewById(R.id.number);
        // String concatenation turns a null name or phone into the text "null" instead of
        // throwing.
        name.setText("" + currentUser.getNickName());
        number.setText("" + currentUser.getTel());
        Menu menu = navigationView.getMenu();
        MenuItem header1 = menu.findItem(R.id.header_1);
        MenuItem header2 = menu.findItem(R.id.header_2);

        // The two header items are section titles and are disabled so they cannot be picked.
        header1.setEnabled(false);
        header2.setEnabled(false);

        MenuItem callBackItem = menu.findItem(R.id.left_menu_freshdesk_call_back);
        // Callback and subscription items are shown only when ElariUtils.isRus is true for this
        // context.
        callBackItem.setVisible(ElariUtils.isRus(getApplicationContext()));
        MenuItem subscriptionItem = menu.findItem(R.id.left_menu_subscription_management);
        subscriptionItem.setVisible(ElariUtils.isRus(getApplicationContext()));

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        // Each item starts its screen or action; every path then closes the drawer
                        // and returns true to mark the item handled.
                        switch (menuItem.getItemId()) {
                            case R.id.left_menu_profile:
                                startActivity(new Intent(getApplicationContext(), UserInfoActivity.class));
                                break;
                            case R.id.left_menu_faq:
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        ElariUtils.isRus(getApplicationContext()) ? SupportActivity.SITE_FAQ_RU : SupportActivity.SITE_FAQ));
                                startActivity(intent);
                                break;
                            case R.id.left_menu_about:
                                startActivity(new Intent(MainTabActivity.this, AboutCapsuleActivity.class));
                                break;
                            case R.id.left_menu_chat_with_support:
                                Freshchat.showConversations(getApplicationContext());
                                break;
                            case R.id.left_menu_freshdesk_add_task:
                                Intent addTaskintent = new Intent(MainTabActivity.this, AddTaskActivity.class);
                                // The task form gets both the selected holder and the user as
                                // serializable extras.
                                addTaskintent.putExtra("current_holder", mCurrentHolder);
                                addTaskintent.putExtra("current_user", currentUser);
                                startActivity(addTaskintent);
                                break;
                            case R.id.left_menu_freshdesk_call_back:
                                // A callback needs a selected holder: its IMEI decides
                                // isHasSubscribe before startCallBack runs.
                                if (mCurrentHolder != null) {
                                    String imei = mCurrentHolder.getImei();
                                    isHasSubscribe = ElariUtils.hasSub(imei);
                                    startCallBack();
                                }
                                break;
                            case R.id.left_menu_support_messages_history:
                                Intent messageHistoryIntent = new Intent(MainTabActivity.this, TasksListActivity.class);
                                startActivity(messageHistoryIntent);
                                break;
                            case R.id.left_menu_subscription_management:
                                startActivity(new Intent(getApplicationContext(), MySubscriptionsActivity.class).putExtra("current_holder", mCurrentHolder));
                                break;
                            default:
                                break;

                        }

                        drawer.closeDrawer(Gravity.START);
                        return true;

                    }
                });
    }

    /**
     * Requests a support callback for the user's devices when the current holder has a
     * subscription, otherwise offers the subscription screen; mCurrentHolder must be non-null.
     */
    void startCallBack() {
        if (isHasSubscribe) {

            long currentTime = System.currentTimeMillis();
            SharedPreferencesHelper shup = new SharedPreferencesHelper(getApplicationContext());
            Long lastCallBack = shup.getLongCustomValue("last_call_callback");
            // Rate limit of 15 minutes (900,000 ms) between callback requests. A request 5 minutes
            // after the last gives elapsed 300,000 ms, and the toast shows 900 - 300 = 600 seconds
            // left.
            if (lastCallBack > 0 && (currentTime - lastCallBack) <= (15 * 60 * 1000)) {
                ToastUtil.show(App.appContext, getString(R.string.support_call_timout, 900 - ((currentTime - lastCallBack) / 1000)));
                return;
            }
            // The time is saved before sending, so a failed request still starts the 15-minute
            // wait.
            shup.setCustomValue("last_call_callback", Long.valueOf(currentTime));

            ArrayList<CallbackDevicesElement> devices = new ArrayList<CallbackDevicesElement>();
            // Uses the merged in-memory list when initDeviceList has built one, else the holders
            // saved in the database.
            List<HolderBean> holders = (MainTabActivity.beans == null) ? DBAdapter.getHolders(getApplicationContext()) : MainTabActivity.beans;
            for (HolderBean holderBean : holders) {
                if (holderBean != null) {
                    CallbackDevicesElement element = new CallbackDevicesElement();
                    element.setImei("" + holderBean.getImei());
                    element.setModel("" + ElariUtils.getDeviceName(holderBean.getDevicetype()));
                    // Marks the current holder's element with "1" and every other one with "0"; a
                    // holder with a null IMEI would throw here.
                    element.setActive(holderBean.getImei().equals(mCurrentHolder.getImei()) ? "1" : "0");
                    devices.add(element);
                }
            }

            // A reply with code 0 shows the success dialog; any other code or a parse failure
            // shows the error dialog, and a network error shows nothing.
            ElariApi.elariRequestCallBack(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String s) {
                    try {
                        Gson gson = new Gson();
                        CallbackResponse subscriptions = gson.fromJson(s, CallbackResponse.class);
                        if (subscriptions.getCode() == 0) {
                            new CallbackResponseDialog(MainTabActivity.this, MainTabActivity.this.getResources().getString(R.string.callback_response_succes)).show();
                        } else {
                            new CallbackResponseDialog(MainTabActivity.this, MainTabActivity.this.getResources().getString(R.string.callback_response_error)).show();
                        }
                    } catch (Exception e) {
                        new CallbackResponseDialog(MainTabActivity.this, MainTabActivity.this.getResources().getString(R.string.callback_response_error)).show();
                    }
                }

                @Override
                public void onError() {

                }
            }, currentUser.getMobile(), currentUser.getTel(), devices);

        } else {

            // Without a subscription, the dialog's next button opens the subscriptions screen for
            // the current holder.
            NoSubscribtionDialog nsd = new NoSubscribtionDialog(MainTabActivity.this, getResources().getString(R.string.add_sub_dialog_text), new NoSubscribtionDialog.iNoSubscription() {
                @Override
                public void btnNextClick() {
                    MainTabActivity.this.startActivity(new Intent(MainTabActivity.this, MySubscriptionsActivity.class).putExtra("current_holder", mCurrentHolder));
                }
            });
            nsd.show();
        }
    }

    /**
     * Requests whatever is missing and returns true only when record audio, camera and both
     * external storage permissions are granted. On API 33 and above read media images is asked for
     * in the same request and does not affect the result. The request uses code 0.
     */
    private boolean checkPermission() {
        // Media-image access is tracked apart because it is requested but does not change the
        // returned result.
        boolean lackedMediaImages = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                lackedMediaImages = true;
            }
        }

        List<String> lackedPermission = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // All four core permissions granted: at most the media-image permission is requested, and
        // the method reports true.
        if (lackedPermission.size() == 0) {
            if (lackedMediaImages) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES}, 0);
            }
            return true;
        } else {
            // Otherwise the media-image permission joins the same request, so the user sees one
            // permission prompt.
            if (lackedMediaImages) {
                lackedPermission.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 0 is shared by both requests above.
            ActivityCompat.requestPermissions(this, requestPermissions, 0);
        }

        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateToolbar();
    }

    /**
     * Builds all tab fragments with the current holder, which may be null, and adds only the home
     * fragment now, under tags[0]; the rest are added by switchContent on first use.
     */
    private void initView() {
        mainFragment = MainContentFrag.newInstance(mCurrentHolder, currentUser);
        mainFragment.setLoaderManager(getLoaderManager());
        msgFragment = MessageFrag.newInstance(mCurrentHolder);
        chatFragment = ChatFragment.newInstance(mCurrentHolder, currentUser);
        apexChatFragment = ApexChatFragment.newInstance(mCurrentHolder, currentUser);
        settingFragment = SettingFrag.newInstance(mCurrentHolder);
        supportFragment = SupportFrag.newInstance(mCurrentHolder, getLoaderManager());
        // Services page URL comes from preferences; onCheckedChanged passes it again as an
        // argument before the fragment is prepared.
        serviceFragment = ServiceFrag.newInstance(new SharedPreferencesHelper(this).getServiceUrl());
        velviDorFragment = VelviDorFrag.newInstance(mCurrentHolder, currentUser);
        mCurrentFrag = mainFragment;
        // The home fragment must be added before any tab switch, since switchContent hides the
        // current fragment first.
        fm.beginTransaction()
                .add(R.id.contentFrame, mCurrentFrag, tags[0])
                .commit();


        mLeftBtn.setImageResource(R.drawable.icon_main_tab_left);
        initSlidingMenu();
    }

    /**
     * Registers the tab listener and, when the intent carries a different holder, queues a switch
     * to it.
     */
    private void initEvent() {
        mRadioGroup.setOnCheckedChangeListener(this);
        // A holder passed in the launch intent; when its id differs from the stored holder's, the
        // switch waits in mUpdateRunable until the device menu closes.
        final HolderBean fromChangeAdmin = (HolderBean) getIntent()
                .getSerializableExtra("current_holder");
        if (mCurrentHolder != null && fromChangeAdmin != null
                && mCurrentHolder.getHolderId() != fromChangeAdmin.getHolderId()) {
            // Switch and unread-mark refresh run together so the dots belong to the new holder.
            mUpdateRunable = new Runnable() {

                @Override
                public void run() {
                    setCurrentHolder(fromChangeAdmin);
                    resetUnreadMark();
                }
            };
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the cmd check in onCreate, read this
        // intent.
        setIntent(intent);
        // Missing extra gives false, so each new intent resets the flag.
        forcePromoTab = intent.getBooleanExtra("EXTRAS_FORCE_PROMO", false);

        handleStartIntent(intent);
    }

    /**
     * Applies holder id, command and device-type extras from an intent: selects the holder,
     * refreshes the server list, may show a dialog, then opens a tab.
     */
    private void handleStartIntent(Intent intent) {
        long holderId = intent.getLongExtra("holderId", 0);
        int cmd = intent.getIntExtra("cmd", 0);
        // The refresh flag adds a second holder-list request; one more is sent below for every
        // intent.
        if (intent.getBooleanExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", false)) {
            // update device cache
            SWHttpApi.getHolderList(this, currentUser.getId());
        }
        HolderBean hb = null;
        // Holder id 0 or a missing extra falls back to the stored current holder.
        if (holderId > 0) {
            hb = DBAdapter.getHolderById(this, holderId);
        } else {
            hb = DBAdapter.getCurrentHolder(this);
        }

        // false keeps setCurrentHolder from leaving the chat or message tab, since this method
        // picks the tab itself at the end.
        setCurrentHolder(hb, false);
        // Every handled intent refreshes the server device list; the reply arrives in onApiResult.
        SWHttpApi.getHolderList(this, currentUser.getId());

        String deviceType = "" + intent.getIntExtra("deviceType", 0);
        // The device type is compared as text; these five codes show a device dialog when a holder
        // was found, and "-1" opens the add-device wizard.
        if (deviceType.equals("52") || deviceType.equals("71") || deviceType.equals("70") || deviceType.equals("41") || deviceType.equals("55")) {
            if (hb != null) {
                // Type 41 with a Turkish MCC shows the 4G info dialog; every other listed type
                // shows the software-update dialog with its instruction sheet.
                if (DeviceType.isTurkish(hb.getMcc()) && deviceType.equals("41")) {
                    Turkish4grInfoDialog dialog = new Turkish4grInfoDialog(this);
                    dialog.show();
                } else {
                    NeedUpdateSWInWatchDialog dialog = new NeedUpdateSWInWatchDialog(this, new NeedUpdateSWInWatchDialog.iNeedUpdateSW() {
                        @Override
                        public void btnMoreClick() {
                            UpdateWatchInstructionBottomSheetDialog udi = new UpdateWatchInstructionBottomSheetDialog(MainTabActivity.this);
                            udi.show(getSupportFragmentManager(), "");
                        }

                        @Override
                        public void btnCancelClick() {
                        }
                    });
                    dialog.show();
                }
            }
        } else if (deviceType.equals("-1")) {
            // Still subject to isChooseCountry, so no wizard appears until the country is known.
            startAddAct();
        }
        // cmd 0 opens home; 2 and CMD_TO_CHAT open chat; CMD_TO_VELVIDOR opens Velvidor;
        // CMD_TO_MAIN opens home; any other positive value opens messages.
        LazyFragment nextFrag = mainFragment;
        // Negative and zero commands keep the home fragment.
        if (cmd > 0)
            switch (cmd) {
                case 2:
                    nextFrag = chatFragment;
                    break;
                case ArielActivity.CMD_TO_CHAT:
                    if (rbChat.getVisibility() == View.VISIBLE)
                        nextFrag = chatFragment;
                    if (rbApexChat.getVisibility() == View.VISIBLE)
                        nextFrag = apexChatFragment;
                    break;
                case ArielActivity.CMD_TO_VELVIDOR:
                    nextFrag = velviDorFragment;
                    break;
                case ArielActivity.CMD_TO_MAIN:
                    nextFrag = mainFragment;
                    break;
                default:
                    // Any command not listed here lands on the messages tab.
                    nextFrag = msgFragment;
                    break;
            }
        gotoTargetFragment(nextFrag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetUnreadMark();
        // A switch posted before the activity paused is posted again after the same 100 ms delay;
        // the old post is removed first so it runs once.
        if (mPostedUpdateRunable != null) {
            mRightMenuLv.removeCallbacks(mPostedUpdateRunable);
            mRightMenuLv.postDelayed(mPostedUpdateRunable, 100);
        }
        // Tells the visible fragment it is shown again after the pause.
        if (mCurrentFrag != null) {
            mCurrentFrag.setViewVisibleHint(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A holder switch still waiting on the menu is dropped here; one already posted waits for
        // onResume. It may change tabs, and fragment commits after the state is saved throw.
        if (mUpdateRunable != null) {
            mRightMenuLv.removeCallbacks(mUpdateRunable);
        }
        if (mPostedUpdateRunable != null) {
            mRightMenuLv.removeCallbacks(mPostedUpdateRunable);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Disposing ends all RX chains, so no callback touches the views of a destroyed activity.
        // Registered only when onCreate went on with a signed-in user.
        if (currentUser != null) {
            unregisterReceiver(newReceiver);
        }
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Sets up the right-hand device list as the secondary menu of the sliding menu, with a blank
     * header row and scale animations on both layers.
     */
    private void initSlidingMenu() {
        setBehindContentView(R.layout.frag_rightmenu);
        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setSlidingEnabled(true);
        mSlidingMenu.setTouchModeAbove(2);
        // Offset is the screen width less 100 dp.
        mSlidingMenu.setBehindOffset(
                ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPxInt(this, 100));
        mSlidingMenu.setFadeEnabled(false);
        mSlidingMenu.setBehindScrollScale(.25f);
        mSlidingMenu.setFadeDegree(0.5f);
        mSlidingMenu.setMode(1);
        mSlidingMenu.setSecondaryMenu(R.layout.frag_rightmenu);
        // The secondary menu layout is used directly as the list view.
        mRightMenuLv = (ListView) mSlidingMenu.getSecondaryMenu();
        View emptyView = new View(this);
        emptyView.setLayoutParams(
                new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPxInt(this, 50)));
        // The 50 dp header takes list position 0, so list positions run one ahead of adapter
        // positions; onItemClick accounts for this.
        mRightMenuLv.addHeaderView(emptyView);
        mRightMenuAdapter = new RightMenuAdapter();
        mRightMenuLv.setAdapter(mRightMenuAdapter);
        // The adapter handles its own clicks.
        mRightMenuLv.setOnItemClickListener(mRightMenuAdapter);
        mSlidingMenu.setBackgroundResource(R.color.main_color);
        mSlidingMenu.setOnClosedListener(this);
        mSlidingMenu.setOnOpenedListener(this);
        mSlidingMenu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen, float offset) {
                // Menu layer grows from 0.75 to 1.0 as it opens: percentOpen 0.5 gives 0.5 * 0.25
                // + 0.75 = 0.875.
                float scale = (float) (percentOpen * 0.25 + 0.75);
                canvas.scale(scale, scale, -canvas.getWidth() / 2,
                        canvas.getHeight() / 2);
            }
        });

        mSlidingMenu.setAboveCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen, float offset) {
                // Content layer shrinks from 1.0 to 0.85; at percentOpen 0.5 it is 1 - 0.075 =
                // 0.925, pivoting on the left or right edge by the sign of offset.
                float scale = (float) (1 - percentOpen * 0.15);
                if (offset < 0) {
                    canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
                } else {
                    canvas.scale(scale, scale, canvas.getWidth(),
                            canvas.getHeight() / 2);
                }
            }
        });
    }

    /**
     * Shows one tab fragment and hides the other; index selects the tag used when the fragment is
     * added for the first time.
     */
    public void switchContent(LazyFragment from, LazyFragment to, int index) {
        // Null fragments or a switch to the fragment already shown do nothing, so reselecting a
        // tab keeps its state.
        if (from != null && to != null && from != to) {
            mCurrentFrag = to;
            FragmentTransaction fragTx = fm.beginTransaction();
            // A fragment is added once and only shown afterwards. commit() throws once the state
            // is saved, which is why onSaveInstanceState drops queued holder switches.
            if (!to.isAdded()) {
                fragTx.hide(from).add(R.id.contentFrame, to, tags[index]).commit();
            } else {
                fragTx.hide(from).show(to).commit();
            }
            from.setViewVisibleHint(false);
            to.setViewVisibleHint(true);
        }
    }

    /**
     * Builds the device list from three sources: the server list passed in, the Apex table and the
     * Velvidor table. null means the server request failed and the cached holders are used; an
     * empty list means the account has no server holders.
     */
    private void initDeviceList(List<HolderBean> list) {
        if (list != null) {
            List holderBeanList = new ArrayList<HolderBean>();
            // Apex holders come first, then Velvidor holders wrapped in HolderBean with the Velvidor
            // manId as IMEI. The first merged holder becomes current, and when both tables are
            // empty the add-device wizard opens.
            if (list.size() == 0) {
                // No server holders: the saved holder table is cleared and the merged list is
                // rebuilt from the Apex and Velvidor tables only.
                beans = new ArrayList<HolderBean>();
                DBAdapter.deleteAllHolder(this);
                compositeDisposable.add(Single.just(1)
                        .flatMap(new Function<Integer, SingleSource<List<HolderBeanApex>>>() {
                            @Override
                            public SingleSource<List<HolderBeanApex>> apply(Integer integer) throws Exception {
                                return ApexDatabase.getInstance(getApplicationContext()).apexDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanApex>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanApex> beansList) throws Exception {
                                return HolderBeanConverter.convert(beansList);
                            }
                        })
                        .flatMap(new Function<List<HolderBean>, SingleSource<List<HolderBeanVelvidor>>>() {
                            @Override
                            public SingleSource<List<HolderBeanVelvidor>> apply(List<HolderBean> holderBeans) throws Exception {
                                // holderBeanList is shared by the chain steps, so Apex holders are
                                // collected before the Velvidor query result is appended.
                                holderBeanList.addAll(holderBeans);
                                return VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().getAllHolderBeans();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HolderBeanVelvidor>>() {
                            @Override
                            public void accept(List<HolderBeanVelvidor> holderBeanKidgrams) throws Exception {
                                for (HolderBeanVelvidor item :
                                        holderBeanKidgrams) {
                                    // A Velvidor device gets a plain HolderBean wrapper carrying
                                    // the Velvidor bean; its manId is used as the IMEI.
                                    HolderBean holderBean = new HolderBean();
                                    holderBean.setHolderBeanVelvidor(item);
                                    holderBean.setImei(item.getManId());
                                    holderBeanList.add(holderBean);
                                }

                                Log.d("apex_api", holderBeanList.size() + " from db");
                                // updateList with true also sends the list to the subscription
                                // server, and getFullVelvidorDeviceInfo then fetches names and
                                // avatars.
                                if (holderBeanList.size() > 0) {
                                    beans.addAll(holderBeanList);

                                    setCurrentHolder((HolderBean) holderBeanList.get(0));
                                    mRightMenuAdapter.updateList(holderBeanList, true);
                                    getFullVelvidorDeviceInfo();

                                } else {
                                    // Nothing in any source, or a read error, clears the menu and
                                    // opens the add-device wizard when the country is known.
                                    mRightMenuAdapter.updateList(null, true);
                                    startAddAct();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mRightMenuAdapter.updateList(null, false);
                                startAddAct();
                            }
                        }));
            } else {
                // Keeps the previously selected holder when its id is still on the server list;
                // otherwise the first server holder is selected.
                HolderBean holderBean = DBAdapter.getCurrentHolder(this);
                DBAdapter.deleteAllHolder(this);
                HolderBean first = null;
                Log.d("apex_api", list.size() + " was");
                // The old current holder is read before deleteAllHolder, because the table is
                // cleared next.
                for (HolderBean holderBean2 : list) {
                    if (holderBean != null
                            && holderBean.getHolderId() == holderBean2.getHolderId()) {
                        holderBean2.setSelect(1);
                        first = holderBean2;
                        break;
                    }
                }
                // No match, for example after that device was removed: the first server holder
                // becomes the selected one.
                if (first == null) {
                    first = list.get(0);
                    first.setSelect(1);
                }
                // The server list replaces the stored holders, so the table holds only server
                // holders before Apex and Velvidor ones are appended in memory.
                DBAdapter.saveHolders(this, list);
                setCurrentHolder(first);
                // beans holds server holders from the database first; the chain below appends Apex
                // and Velvidor holders to it.
                beans = DBAdapter.getHolders(this);
                // The three-source merge runs off the main thread; the menu updates only when it
                // finishes.
                compositeDisposable.add(Single.just(1)
                        .flatMap(new Function<Integer, SingleSource<List<HolderBeanApex>>>() {
                            @Override
                            public SingleSource<List<HolderBeanApex>> apply(Integer integer) throws Exception {
                                return ApexDatabase.getInstance(getApplicationContext()).apexDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanApex>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanApex> beansList) throws Exception {
                                return HolderBeanConverter.convert(beansList);
                            }
                        })
                        .flatMap(new Function<List<HolderBean>, SingleSource<List<HolderBeanVelvidor>>>() {
                            @Override
                            public SingleSource<List<HolderBeanVelvidor>> apply(List<HolderBean> holderBeans) throws Exception {
                                holderBeanList.addAll(holderBeans);
                                Log.d("apex_api", holderBeanList.size() + " apex");
                                return VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanVelvidor>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanVelvidor> holderBeanKidgrams) throws Exception {

                                for (HolderBeanVelvidor item :
                                        holderBeanKidgrams) {
                                    HolderBean holderBean = new HolderBean();
                                    holderBean.setHolderBeanVelvidor(item);
                                    holderBean.setImei(item.getManId());
                                    holderBeanList.add(holderBean);
                                }
                                Log.d("apex_api", holderBeanList.size() + " velvidor");
                                return holderBeanList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HolderBean>>() {
                            @Override
                            public void accept(List<HolderBean> holderBeans) throws Exception {
                                Log.d("apex_api", holderBeans.size() + " from db");
                                // beans now holds server, Apex and Velvidor holders, in that
                                // order, and topics are subscribed for all of them.
                                beans.addAll(holderBeans);
                                mRightMenuAdapter.updateList(beans, true);
                                getFullVelvidorDeviceInfo();
                                subscribeToTopics(beans);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a read error the menu and topics use the server holders only.
                                mRightMenuAdapter.updateList(beans, true);
                                subscribeToTopics(beans);
                                Log.d("apex_api", throwable.toString() + " from db");
                            }
                        }));
            }
        } else {
            // A null list means the request failed: the stored current holder is used, and with
            // none stored the wizard opens.
            HolderBean currentHolder = DBAdapter.getCurrentHolder(this);
            if (currentHolder == null) {
                startAddAct();
            } else {
                setCurrentHolder(currentHolder);
                // Cached server holders from the database, extended by the same Apex and Velvidor
                // merge.
                beans = DBAdapter.getHolders(this);
                List holderBeanList = new ArrayList<HolderBean>();
                compositeDisposable.add(Single.just(1)
                        .flatMap(new Function<Integer, SingleSource<List<HolderBeanApex>>>() {
                            @Override
                            public SingleSource<List<HolderBeanApex>> apply(Integer integer) throws Exception {
                                return ApexDatabase.getInstance(getApplicationContext()).apexDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanApex>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanApex> beansList) throws Exception {
                                return HolderBeanConverter.convert(beansList);
                            }
                        })
                        .flatMap(new Function<List<HolderBean>, SingleSource<List<HolderBeanVelvidor>>>() {
                            @Override
                            public SingleSource<List<HolderBeanVelvidor>> apply(List<HolderBean> holderBeans) throws Exception {
                                holderBeanList.addAll(holderBeans);
                                return VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanVelvidor>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanVelvidor> holderBeanKidgrams) throws Exception {
                                for (HolderBeanVelvidor item :
                                        holderBeanKidgrams) {
                                    HolderBean holderBean = new HolderBean();
                                    holderBean.setHolderBeanVelvidor(item);
                                    holderBean.setImei(item.getManId());
                                    holderBeanList.add(holderBean);
                                }
                                return holderBeanList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HolderBean>>() {
                            @Override
                            public void accept(List<HolderBean> holderBeans) throws Exception {
                                Log.d("apex_api", holderBeans.size() + " from db");
                                beans.addAll(holderBeans);
                                mRightMenuAdapter.updateList(beans, true);
                                subscribeToTopics(beans);
                                getFullVelvidorDeviceInfo();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mRightMenuAdapter.updateList(beans, true);
                                subscribeToTopics(beans);
                            }
                        }));
            }
        }

        // Throttle key is LASET_REFRESH_TIME plus the holder id, so each holder has its own
        // timestamp.
        long lastRequst = 0;
        if (mCurrentHolder != null) {
            lastRequst = Hawk.get(Extras.LASET_REFRESH_TIME + mCurrentHolder.getHolderId(), 0L);
        }
        long time = System.currentTimeMillis();
        // This path waits 6 seconds between reports: a report 4 s after the last for the same
        // holder is skipped, one 7 s after goes ahead.
        if (mainFragment != null && mCurrentHolder != null && reportLocation && (time - lastRequst) > 6000 && rbHomeIsSelected) {
            Hawk.put(Extras.LASET_REFRESH_TIME + mCurrentHolder.getHolderId(), System.currentTimeMillis());
            mainFragment.reportLocation();
        }
    }

    /**
     * Makes holderBean the selected device: stores it, updates every added fragment, sets tab
     * visibility and the toolbar, and may return to the previous tab. The optional flag, true by
     * default, allows that return.
     */
    private void setCurrentHolder(HolderBean holderBean, boolean... fresh) {
        LogUtils.e("当前设备信息【" + (mCurrentHolder != null ? mCurrentHolder.toJson() : "") + "】");
        LogUtils.e("传过来的设备信息【" + (holderBean != null ? holderBean.toJson() : "") + "】");
        // Holders are compared by their JSON form; an identical holder returns at once, so
        // fragments are not updated again.
        if (holderBean != null && mCurrentHolder != null && holderBean.toJson().equals(mCurrentHolder.toJson())) {
            return;
        }
        HolderBean lastCurrentHolder = mCurrentHolder;
        mCurrentHolder = holderBean;
        boolean selectHome = true;
        // Only the first optional value counts; setCurrentHolder(hb, false) keeps the current tab
        // even when it becomes hidden.
        if (fresh != null && fresh.length > 0) {
            selectHome = fresh[0];
        }
        boolean msgVisible = true;
        boolean chatVisible;

        // Stored before the fragments are updated, so anything reading the stored current holder
        // already sees the new one.
        DBAdapter.setCurrentHolder(this, holderBean);
        // Every fragment found by a tag must implement UpdateAble, or the cast throws
        // ClassCastException.
        for (int i = 0; i < tags.length; ++i) {
            Fragment frag = fm.findFragmentByTag(tags[i]);
            if (frag != null) {
                ((UpdateAble) frag).onUpdate(holderBean);
            }
        }
        // Tab rules: a Velvidor holder has neither chat nor messages; an Apex holder has chat,
        // shown below as rbApexChat, and no messages; others follow App.hasChat and App.hasMsg for
        // the device type. With no holder the chat tab hides and messages stay visible.
        if (mCurrentHolder != null) {
            if (mCurrentHolder.holderBeanVelvidor != null) {
                chatVisible = false;
                msgVisible = false;
            } else if (mCurrentHolder.holderBeanApex != null) {
                chatVisible = true;
                msgVisible = false;
            } else {
                chatVisible = App.hasChat(mCurrentHolder.getDevicetype());
                msgVisible = App.hasMsg(mCurrentHolder.getDevicetype());
            }

            // A shared Apex device is marked non-admin (0); an unshared one is marked admin (1).
            if (mCurrentHolder.holderBeanApex != null) {
                mCurrentHolder.setIsAdmin(mCurrentHolder.holderBeanApex.isIsShared() ? 0 : 1);
            }
        } else {
            chatVisible = false;
        }

        // The services tab is hidden whatever the holder.
        setServicesVisibility();
        setVelviDorVisibility();
        if (chatVisible) {
            findViewById(R.id.rbChat).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rbChat).setVisibility(View.GONE);
            findViewById(R.id.ivUnreadChatMsg).setVisibility(View.GONE);
        }
        if (msgVisible) {
            findViewById(R.id.rbMsg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rbMsg).setVisibility(View.GONE);
            findViewById(R.id.ivUnreadSysMsg).setVisibility(View.GONE);
        }

        // Apex holders swap the plain chat tab for the Apex chat tab; every other holder hides the
        // Apex chat tab.
        if (mCurrentHolder != null && mCurrentHolder.holderBeanApex != null) {
            findViewById(R.id.rbChat).setVisibility(View.GONE);
            findViewById(R.id.rbApexChat).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rbApexChat).setVisibility(View.GONE);
        }

        // When the tab now shown is hidden for the new holder, the previous tab is selected
        // instead.
        if (selectHome && !chatVisible && mCurrentFrag != null
                && mCurrentFrag instanceof ChatFragment) {
            gotoPrevFragment();
        } else if (selectHome && !msgVisible) {
            if (mCurrentFrag != null && mCurrentFrag instanceof MessageFrag) {
                gotoPrevFragment();
            }
        }

        // Moving between an Apex and a non-Apex holder leaves any chat tab, since the two chat
        // fragments serve different device kinds.
        if (selectHome && mCurrentHolder != null && lastCurrentHolder != null) {
            if ((mCurrentHolder.holderBeanApex == null && lastCurrentHolder.holderBeanApex != null) ||
                    (mCurrentHolder.holderBeanApex != null && lastCurrentHolder.holderBeanApex == null)) {
                if (mCurrentFrag instanceof ChatFragment || mCurrentFrag instanceof ApexChatFragment) {
                    gotoPrevFragment();
                }
            }
        }


        updateToolbar();

        // This path waits 10 seconds between location reports for the same holder: 8 s after the
        // last one nothing is sent, 11 s after a report goes out.
        long lastRequst = 0;
        if (mCurrentHolder != null && mCurrentHolder != null) {
            lastRequst = (long) Hawk.get(Extras.LASET_REFRESH_TIME + mCurrentHolder.getHolderId(), 0L);
        }
        long time = System.currentTimeMillis();
        if (mainFragment != null && mCurrentHolder != null && reportLocation && (time - lastRequst) > 10000 && rbHomeIsSelected) {
            Hawk.put(Extras.LASET_REFRESH_TIME + mCurrentHolder.getHolderId(), System.currentTimeMillis());
            mainFragment.reportLocation();
        }
    }

    /**
     * Refreshes the header for the selected tab and holder: avatar, title and the SIM problem
     * icon.
     */
    public void updateToolbar() {
        mHeadImg.setVisibility(View.GONE);
        if (mCurrentFrag != null
                && !(mCurrentFrag instanceof SettingFrag)) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setVisibility(View.GONE);
        }
        GlideUtil.showImage(this, mRightImgBtn, mCurrentHolder);
        // A positive title resource from the tab fragment wins; otherwise the holder name, or the
        // app name when no holder is selected.
        int resId = mCurrentFrag != null ? ((UpdateAble) mCurrentFrag).getTitleRes() : -1;
        if (resId > 0) {
            setTitle(resId);
        } else {
            if (mCurrentHolder != null) {

                setTitle(mCurrentHolder.getHolderName());
            } else {
                setTitle(R.string.app_name_capital);
            }
        }

        // Problem icon visibility follows the holder now selected.
        showOrHideProblemIcon(getApplicationContext(), mCurrentHolder);
    }

    /**
     * Opens the add-device wizard once the country is known.
     */
    public void startAddAct() {
        if (!isChooseCountry) return;
        if (startAddDialog == null) {
            startAddDialog = new AddDeviceWizardBottomSheetDialog(MainTabActivity.this);
        }
        // isAdded keeps a second request from showing the same sheet again while it is open.
        if (!startAddDialog.isAdded()) startAddDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Handles replies from SWHttpApi: the holder list starts the Velvidor then Apex loading chain,
     * the update check may open a download dialog, and a failed holder list falls back to cached
     * holders.
     */
    @Override
    public void onApiResult(boolean action, String response, ApiEnum api, ReturnBean<?> bean,
                            Object tag) {
        if (action) {
            switch (api) {
                case GET_HOLDER_LIST:
                    // Server holders show in the menu at once, without the subscription upload,
                    // while the Velvidor and Apex lists load.
                    final List list = (List) bean.getObject();
                    mRightMenuAdapter.updateList(list, false);

                    // The home fragment rebuilds its views only when it is attached.
                    if (mainFragment != null && mainFragment.isAdded())
                        mainFragment.initView();
                    // Only one Velvidor list request runs at a time, and both callbacks clear the
                    // flag. A holder-list result arriving meanwhile updates the menu but does not
                    // start the chain again.
                    if (!isVelvidorLoading) {

                        Log.d("!!!", "Velvidor device start laoding");
                        isVelvidorLoading = true;
                        ElariApi.getDeviceList(getLoaderManager(), MainTabActivity.this, new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onSuccess(String s) {
                                try {
                                isVelvidorLoading = false;
                                Log.d("!!!", "laoding velvidor device success");
                                Log.d("velvidor_start", s);
                                try {
                                    // An empty or null reply is treated as success with no
                                    // devices, so the Velvidor table is cleared.
                                    if (s == null || s.isEmpty())
                                        s = "{\"error\":0, \"data\":[]}";
                                    JSONObject jsonObject = new JSONObject(s);
                                    int error = jsonObject.getInt("error");
                                    // With error 0 the table is replaced by the parsed list; any
                                    // other error code keeps the stored Velvidor holders and goes
                                    // straight to the Apex step.
                                    if (error == 0) {
                                        List holderBeanList = new ArrayList<HolderBeanVelvidor>();
                                        Gson gson = new Gson();
                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            HolderBeanVelvidor item = gson.fromJson(String.valueOf(jsonArray.getJSONObject(i)), HolderBeanVelvidor.class);
                                            // Entries whose manId equals this constant are left
                                            // out of the saved list.
                                            if (!item.getManId().equals("+70000000000")) {
                                                holderBeanList.add(item);
                                            }
                                        }

                                        // Table replacement runs on the io scheduler: delete all
                                        // rows, then save the new ones.
                                        compositeDisposable.add(Single.just(1)
                                                .flatMap(new Function<Integer, SingleSource<Integer>>() {
                                                    @Override
                                                    public SingleSource<Integer> apply(Integer integer) throws Exception {
                                                        return Single.just(VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().deleteAllHolderBeans());
                                                    }
                                                })
                                                .flatMap(new Function<Integer, SingleSource<List<Long>>>() {
                                                    @Override
                                                    public SingleSource<List<Long>> apply(Integer integer) throws Exception {

                                                        return Single.just(VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().saveAllHolderBeans(holderBeanList));
                                                    }
                                                })
                                                .doOnError(new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        Log.e("!!!", "error " + throwable.toString());
                                                    }
                                                })
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<List<Long>>() {
                                                    @Override
                                                    public void accept(List<Long> holderBeans) throws Exception {
                                                        Log.d("velvidor_start", holderBeans.size() + " saved in db");
                                                        // Whether saving works or fails, loading continues
                                                        // with the Apex list and the same server list.
                                                        loadApexList(list);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        Log.d("apex_api", throwable.toString() + " ex");
                                                        loadApexList(list);
                                                    }
                                                }));

                                        Log.d("velvidor_start", holderBeanList.size() + "");
                                    } else {
                                        // An error code in the reply goes on to the Apex step
                                        // without touching the Velvidor table.
                                        loadApexList(list);
                                    }
                                } catch (Error e) {
                                    // Errors and malformed JSON also continue to the Apex step.
                                    loadApexList(list);
                                    Log.d("velvidor_start e1 ", e.toString());
                                } catch (JSONException e) {
                                    loadApexList(list);
                                    e.printStackTrace();
                                    Log.d("velvidor_start e2 ", e.toString());

                                }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    loadApexList(list);
                                }catch (Error e){
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError() {

                                Log.d("!!!", "laoding velvidor device error");
                                loadApexList(list);
                                isVelvidorLoading = false;
                            }
                        });
                    }

                    Log.d("apex_api", ((List<HolderBean>) bean.getObject()).size() + " brasavel");
                    break;
                case POST_FCM_REGISTER:
                    Log.i("FCM", " success ");
                    break;
                case CHECK_UPDATE:
                    // Skipped while App.isDownload is set; a status of 0 means no update.
                    if (bean != null && !App.isDownload) {
                        CheckUpdateBean cb = (CheckUpdateBean) bean.getObject();
                        if (cb != null && cb.getStatus() != 0) {
                            DownloadManager downloadManager = new DownloadManager(this,
                                    cb.getDownload(), cb.getContent());
                            downloadManager.showCheckDialog(cb.getStatus(), this);
                        }
                    }
                default:
                    break;
            }
        } else {
            switch (api) {
                case GET_HOLDER_LIST:
                    // The failed request falls back to cached holders before the error is shown.
                    initDeviceList(null);
                    if (bean != null) {
                        // Code 40102 means the session token is invalid: a toast is shown and the
                        // user is sent back to login.
                        if ("40102".equals(bean.getCode())) {// Invalid token
                            ToastUtil.show(this, getResources().getString(R.string.invalid_token));
                            App.exitToLogin(this);
                        } else {
                            ProgressHUD.dismissProgress(this, false, bean.getMessage());
                        }

                    } else {
                        ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Set while an Apex list request runs and cleared in both of its callbacks, so a second call
     * meanwhile returns at once.
     */
    private boolean isApexLoad = false;
    /**
     * Guards against overlapping Velvidor list requests; see onApiResult.
     */
    boolean isVelvidorLoading = false;

    /**
     * Refreshes the Apex holder table from the Apex server when an Apex login is stored, or clears
     * it when not, and then calls initDeviceList(list).
     */
    private void loadApexList(List<HolderBean> list) {

        if (isApexLoad) return;

        Log.d("!!!", "Apex device loading start");
        Gson gson = new Gson();
        SharedPreferencesHelper spf = new SharedPreferencesHelper(MainTabActivity.this);
        // Login is read again from preferences, so a sign-in saved after onCreate is used.
        LoginDetail loginDetail = gson.fromJson(spf.getApexAcc(), LoginDetail.class);

        // The in-progress flag is set only on this path; the no-login branch below can run again
        // while its own clearing is still pending.
        if (loginDetail != null && loginDetail.getItem() != null) {
            isApexLoad = true;
            HolderBeanRequest holderBeanRequest = new HolderBeanRequest();
            holderBeanRequest.setUserId(loginDetail.getItem().getUserId());
            // Offset in hours kept as a double here: UTC+5:30 gives 19,800,000 / 3,600,000 = 5.5.
            holderBeanRequest.setTimeOffset(TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / (1000 * 60 * 60d));
            holderBeanRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
            compositeDisposable.add(ApexApi.getInstance().getApexInterface()
                    .getHolderBeansList(loginDetail.getAccessToken(), holderBeanRequest)
                    .flatMap(new Function<HolderBeanResponse, SingleSource<List<Long>>>() {
                        @Override
                        public SingleSource<List<Long>> apply(HolderBeanResponse holderBeanResponse) throws Exception {
                            // Access denied sends the user to login, but the reply is still
                            // written to the table.
                            if (ApexUtils.isApexApiResultState(Long.valueOf(holderBeanResponse.getState())) == ApexUtils.APEX_ACCESS_DENIED) {
                                App.exitToLogin(MainTabActivity.this);
                            }
                            return Single.just(ApexDatabase.getInstance(getApplicationContext()).apexDao().deleteAllHolderBeans())
                                    .flatMap(new Function<Integer, SingleSource<List<Long>>>() {
                                        @Override
                                        public SingleSource<List<Long>> apply(Integer integer) throws Exception {

                                            // A reply without holders leaves the Apex table empty
                                            // after the delete above.
                                            if (holderBeanResponse.getHolderBeans() != null) {

                                                Log.d("apex_api", holderBeanResponse.getHolderBeans() + " saved in db");
                                                ApexDatabase.getInstance(getApplicationContext()).apexDao().deleteAllHolderBeans();
                                                return Single.just(ApexDatabase.getInstance(getApplicationContext()).apexDao().saveAllHolderBeans(holderBeanResponse.getHolderBeans()));
                                            } else
                                                return Single.just(new ArrayList<>());
                                        }
                                    });
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Long>>() {
                        @Override
                        public void accept(List<Long> longs) throws Exception {
                            Log.d("!!!", "Apex device loading finish success");
                            // Success and failure both continue to initDeviceList with the server
                            // list and then clear the flag.
                            initDeviceList(list);
                            isApexLoad = false;
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("!!!", "Apex device loading finish error");
                            Log.d("!!!", throwable.toString() + " ex");
                            initDeviceList(list);
                            isApexLoad = false;
                        }
                    }));

        } else {
            // Without an Apex login the Apex table is emptied so no holders of a previous account
            // remain.
            compositeDisposable.add(Single.just(1)
                    .flatMap(new Function<Integer, SingleSource<Integer>>() {
                        @Override
                        public SingleSource<Integer> apply(Integer integer) throws Exception {
                            return Single.just(ApexDatabase.getInstance(getApplicationContext()).apexDao().deleteAllHolderBeans());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            Log.d("!!!", "Apex device loading finish 2");
                            initDeviceList(list);
                            isApexLoad = false;
                        }
                    }));
        }
    }

    /**
     * Watches every touch for a fast left swipe, which opens the device list; all events are still
     * passed on to super unless the swipe is consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A new gesture starts with a clear tracker and the touch-down point.
        if (action == MotionEvent.ACTION_DOWN) {
            if (mTracker == null) {
                mTracker = VelocityTracker.obtain();
            } else {
                mTracker.clear();
            }
            mTracker.addMovement(event);
            startX = event.getX();
            startY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // Tracker is released on touch up; xSpeed already holds the last measured speed.
            if (mTracker != null) {
                mTracker.recycle();
                mTracker = null;
            }
            endX = event.getX();
            endY = event.getY();
            // a fast swipe to the left opens the device list
            if (startX - endX > 50 && Math.abs(startY - endY) < 150 && xSpeed > 100) {
                // On the message, chat and Velvidor tabs a swipe never opens the device list.
                if ((mCurrentFrag == null
                        || !(mCurrentFrag instanceof MessageFrag) && !(mCurrentFrag instanceof ChatFragment))
                        && !(mCurrentFrag instanceof VelviDorFrag)) {
                    findViewById(R.id.act_abs_btn_right).performClick();
                    return true;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mTracker != null) {
                mTracker.addMovement(event);
                // Units of 1000 give velocity in pixels per second.
                mTracker.computeCurrentVelocity(1000);
                xSpeed = (int) Math.abs(mTracker.getXVelocity());
                ySpeed = (int) Math.abs(mTracker.getYVelocity());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Switches the content to the fragment for the checked tab: it sets the header buttons, gives
     * an unprepared fragment its arguments, switches, and stops message audio playback.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // On the settings tab the help button replaces the settings button; every other tab shows
        // settings and hides help.
        if (checkedId != R.id.rbSetting) {
            btnShowLeftMenu.setVisibility(View.VISIBLE);
            HelpBtn.setVisibility(View.GONE);
            btnSettings.setVisibility(View.VISIBLE);
        } else {
            btnShowLeftMenu.setVisibility(View.VISIBLE);
            HelpBtn.setVisibility(View.VISIBLE);
            btnSettings.setVisibility(View.GONE);
        }
        // Saved before the switch so gotoPrevFragment can return here later.
        mPrevFrag = mCurrentFrag;
        switch (checkedId) {
            case R.id.rbApexChat: {
                rbHomeIsSelected = false;
                // Arguments are set only before the fragment is prepared; a prepared fragment is
                // refreshed through onUpdate instead.
                if (!apexChatFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    apexChatFragment.setArguments(bundle);
                }
                // Index 7 adds this fragment under the tag "apex_chat".
                switchContent(mPrevFrag, apexChatFragment, 7);
                apexChatFragment.onUpdate(mCurrentHolder);
                if (msgFragment != null && msgFragment.isAdded()) {
                    // Leaving a tab stops any voice message the message list is playing.
                    msgFragment.mAdapter.stopPlay();
                }
                break;
            }
            // Ariel opens a separate activity and leaves the current fragment in place; without a
            // current holder it gets holder id 0, which the way back reads as the current holder.
            case R.id.rbAriel: {
                Intent intent = new Intent(this, ArielActivity.class);
                intent.putExtra("rbVelviDor_visibility", rbVelviDor.getVisibility());
                intent.putExtra("rbChat_visibility",
                        rbChat.getVisibility() == View.VISIBLE || rbApexChat.getVisibility() == View.VISIBLE
                                ? View.VISIBLE : View.GONE);
                intent.putExtra("rbMsg_visibility", rbMsg.getVisibility());
                intent.putExtra("HolderId", mCurrentHolder != null ? mCurrentHolder.getHolderId() : 0);
                startActivity(intent);
                break;
            }
            case R.id.rbChat: {
                rbHomeIsSelected = false;
                if (!chatFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    chatFragment.setArguments(bundle);
                }
                switchContent(mPrevFrag, chatFragment, 1);
                if (msgFragment != null && msgFragment.isAdded()) {
                    msgFragment.mAdapter.stopPlay();
                }
                if (mCurrentFrag != null && mCurrentHolder != null) {
                    // Clears the chat new-mark (type 2) for the current holder once chat opens.
                    NotificationCenter.setTabNew(this, 2, false, mCurrentHolder.getHolderId());
                }
                chatFragment.onUpdate(mCurrentHolder);
                break;
            }
            case R.id.rbHome: {
                rbHomeIsSelected = true;
                if (!mainFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    mainFragment.setArguments(bundle);
                }
                if (msgFragment != null && msgFragment.isAdded()) {
                    msgFragment.mAdapter.stopPlay();
                }
                switchContent(mPrevFrag, mainFragment, 0);
                break;
            }
            case R.id.rbVelviDor: {
                rbHomeIsSelected = false;
                if (!velviDorFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    velviDorFragment.setArguments(bundle);
                }
                if (msgFragment != null && msgFragment.isAdded()) {
                    msgFragment.mAdapter.stopPlay();
                }
                switchContent(mPrevFrag, velviDorFragment, 2);
                break;
            }
            case R.id.rbMsg: {
                rbHomeIsSelected = false;
                // Tells the message list to reload when it is shown.
                Extras.NEED_REFRESH = true;
                if (!msgFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    msgFragment.setArguments(bundle);
                }
                // Unread dots are refreshed right after the switch.
                switchContent(mPrevFrag, msgFragment, 6);
                resetUnreadMark();
                break;
            }
            case R.id.rbServices: {
                rbHomeIsSelected = false;
                if (!serviceFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("services_url", new SharedPreferencesHelper(this).getServiceUrl());
                    serviceFragment.setArguments(bundle);
                }
                // Services uses index 2, the same tag as the Velvidor tab.
                switchContent(mPrevFrag, serviceFragment, 2);
                if (msgFragment != null && msgFragment.isAdded()) {
                    msgFragment.mAdapter.stopPlay();
                }
                break;
            }
            case R.id.rbSetting: {
                rbHomeIsSelected = false;
                if (!settingFragment.isPrepared()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("current_holder", mCurrentHolder);
                    bundle.putSerializable("current_user", currentUser);
                    settingFragment.setArguments(bundle);
                }
                switchContent(mPrevFrag, settingFragment, 3);
                if (msgFragment != null && msgFragment.isAdded()) {
                    msgFragment.mAdapter.stopPlay();
                }
                break;
            }
            default:
                break;
        }
        updateToolbar();
    }

    /**
     * Selects the tab for target by checking its radio button, which calls onCheckedChanged to
     * switch the content. A null target or the main fragment selects home.
     */
    public void gotoTargetFragment(LazyFragment target) {
        // Checking a button that is already checked fires no change event, so asking for the tab
        // already shown does nothing.
        if (target != null && !(target instanceof MainContentFrag)) {
            if (target instanceof MessageFrag) {
                rbMsg.setChecked(true);
            } else if (target instanceof ServiceFrag) {
                rbServices.setChecked(true);
            } else if (target instanceof VelviDorFrag) {
                rbVelviDor.setChecked(true);
            } else if (target instanceof ChatFragment) {
                rbChat.setChecked(true);
            } else if (target instanceof SettingFrag) {
                rbSetting.setChecked(true);
            } else if (target instanceof ApexChatFragment) {
                rbApexChat.setChecked(true);
            }
        } else {
            rbHome.setChecked(true);
        }
    }

    /**
     * With no previous fragment recorded this selects the home tab.
     */
    public void gotoPrevFragment() {
        gotoTargetFragment(mPrevFrag);
    }

    /**
     * Receives app broadcasts for unread marks, device-list refresh, holder reload and position
     * refresh; it is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver newReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A new-mark broadcast only redraws the unread dots.
            if ("action_tab_new".equals(action)) {
                resetUnreadMark();
            } else if ("com.brasavel.capsule.REFRESH_DEVICE_LIST".equals(action)) {
                // update device cache
                SWHttpApi.getHolderList(MainTabActivity.this,
                        currentUser.getId());
            } else if ("refresh_holder".equals(action)) {
                // Reads all three sources again and keeps the same holder selected: Apex holders
                // by Apex id, Velvidor holders by Velvidor id, others by table id, falling back to
                // the stored current holder. mCurrentHolder must be non-null.
                final List<HolderBean> holders = DBAdapter.getHolders(context);

                compositeDisposable.add(Single.just(1)
                        .flatMap(new Function<Integer, SingleSource<List<HolderBeanApex>>>() {
                            @Override
                            public SingleSource<List<HolderBeanApex>> apply(Integer integer) throws Exception {
                                return ApexDatabase.getInstance(getApplicationContext()).apexDao().getAllHolderBeans();
                            }
                        })
                        .map(new Function<List<HolderBeanApex>, List<HolderBean>>() {
                            @Override
                            public List<HolderBean> apply(List<HolderBeanApex> beansList) throws Exception {
                                return HolderBeanConverter.convert(beansList);
                            }
                        })
                        .flatMap(new Function<List<HolderBean>, SingleSource<List<HolderBeanVelvidor>>>() {
                            @Override
                            public SingleSource<List<HolderBeanVelvidor>> apply(List<HolderBean> holderBeans) throws Exception {
                                holders.addAll(holderBeans);
                                return VelvidorDatabase.getInstance(getApplicationContext()).velvidorDao().getAllHolderBeans();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<HolderBeanVelvidor>>() {
                            @Override
                            public void accept(List<HolderBeanVelvidor> holderBeanKidgrams) throws Exception {
                                for (HolderBeanVelvidor item :
                                        holderBeanKidgrams) {
                                    HolderBean holderBean = new HolderBean();
                                    holderBean.setHolderBeanVelvidor(item);
                                    holderBean.setImei(item.getManId());
                                    holders.add(holderBean);
                                }

                                if (mCurrentHolder.holderBeanApex != null) {
                                    for (HolderBean item :
                                            holders) {
                                        // Apex holders are matched by Apex id, so the renewed bean
                                        // replaces the old one in the selection.
                                        if (item.holderBeanApex != null && item.holderBeanApex.getId() == mCurrentHolder.holderBeanApex.getId()) {
                                            setCurrentHolder(item);
                                            break;
                                        }
                                    }
                                } else if (mCurrentHolder.holderBeanVelvidor != null) {
                                    for (HolderBean item :
                                            holders) {
                                        if (item.holderBeanVelvidor != null && item.holderBeanVelvidor.getId() == mCurrentHolder.holderBeanVelvidor.getId()) {
                                            setCurrentHolder(item);
                                            break;
                                        }
                                    }
                                } else {
                                    // Plain holders are read again from the table by id; a removed
                                    // holder falls back to the stored current holder.
                                    HolderBean holderBean = DBAdapter.getHolderById(context,
                                            mCurrentHolder.getId());
                                    if (holderBean == null) {
                                        holderBean = DBAdapter
                                                .getCurrentHolder(context);
                                    }
                                    setCurrentHolder(holderBean);
                                }

                                mRightMenuAdapter.updateList(holders, false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On a read error the menu shows the plain holders and the
                                // selection is refreshed from the table.
                                mRightMenuAdapter.updateList(holders, false);
                                HolderBean holderBean = DBAdapter.getHolderById(context,
                                        mCurrentHolder.getId());
                                if (holderBean == null) {
                                    holderBean = DBAdapter
                                            .getCurrentHolder(context);
                                }
                                setCurrentHolder(holderBean);
                            }
                        }));
            } else if ("refresh_position".equals(action)) {
                // Asks the main fragment for a new location of the holder in the broadcast, using
                // its device type and id.
                HolderBean holderBean = (HolderBean) intent
                        .getSerializableExtra("current_holder");
                if (mainFragment != null && holderBean != null) {
                    mainFragment.getLocation(holderBean.getDevicetype(), holderBean.getHolderId());
                }
            }
        }
    };

    /**
     * Redraws the chat and system unread dots for the current holder and sets chat and message tab
     * visibility with the same rules as setCurrentHolder.
     */
    private void resetUnreadMark() {
        if (mCurrentHolder != null) {
            boolean chatUnread = NotificationCenter.isTabNew(this, 2, mCurrentHolder.getHolderId());
            // The system dot shows when stored pushes exist for the holder or its type-1 new-mark
            // is set; the chat dot follows the type-2 mark.
            boolean sysUnread = DBAdapter.countAllPushData(this, mCurrentHolder.getHolderId()) > 0
                    || NotificationCenter.isTabNew(this, 1, mCurrentHolder.getHolderId());
            ivUnreadChatMsg.setVisibility(chatUnread ? View.VISIBLE : View.GONE);
            ivUnreadSysMsg.setVisibility(sysUnread ? View.VISIBLE : View.GONE);
        }

        // Reads the saved holders and stops at the first other holder with unread items; nothing
        // else is changed by the loop.
        List<HolderBean> beans = DBAdapter.getHolders(this);
        if (beans != null && !beans.isEmpty()) {
            for (HolderBean bean : beans) {
                if (mCurrentHolder != null
                        && bean.getHolderId() != mCurrentHolder.getHolderId()
                        && (NotificationCenter
                        .isTabNew(this, 2, bean.getHolderId())
                        || DBAdapter.countAllPushData(this, bean.getHolderId()) > 0
                        || NotificationCenter.isTabNew(this, 1,
                        bean.getHolderId()))) {
                    break;
                }
            }
        }
        // Visibility rules match setCurrentHolder: Velvidor holders hide both tabs, Apex holders
        // hide messages, and others follow App.hasChat and App.hasMsg.
        boolean chatVisibleTmp = true;
        boolean msgVisible = true;
        if (mCurrentHolder != null) {
            if (mCurrentHolder.holderBeanVelvidor != null) {
                chatVisibleTmp = false;
                msgVisible = false;
            } else if (mCurrentHolder.holderBeanApex != null) {
                chatVisibleTmp = true;
                msgVisible = false;
            } else {
                chatVisibleTmp = App.hasChat(mCurrentHolder.getDevicetype());

                msgVisible = App.hasMsg(mCurrentHolder.getDevicetype());
            }
        } else {
            chatVisibleTmp = false;
        }
        boolean chatVisible = chatVisibleTmp;
        if (chatVisible) {
            findViewById(R.id.rbChat).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rbChat).setVisibility(View.GONE);
            findViewById(R.id.ivUnreadChatMsg).setVisibility(View.GONE);
        }
        if (msgVisible) {
            findViewById(R.id.rbMsg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rbMsg).setVisibility(View.GONE);
            findViewById(R.id.ivUnreadSysMsg).setVisibility(View.GONE);
        }


        // Only shows the Apex chat tab; hiding it for other holders is left to setCurrentHolder.
        if (mCurrentHolder != null && mCurrentHolder.holderBeanApex != null) {
            findViewById(R.id.rbChat).setVisibility(View.GONE);
            findViewById(R.id.rbApexChat).setVisibility(View.VISIBLE);
        }

    }

    /**
     * The back key goes to exitBy2Click; the method returns false for every key and does not call
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * True only when the chat fragment exists, is prepared and is visible.
     */
    public boolean isChatFragmentVisibale() {
        return chatFragment != null && chatFragment.isPrepared() && chatFragment.isVisible();
    }

    /**
     * Finishes the activity on a second back press within two seconds.
     */
    private void exitBy2Click() {
        // First press: set the flag, show a toast and start a two-second timer. Pressing at 1.5 s
        // finishes; pressing at 2.5 s counts as a new first press.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this,
                    getResources().getString(R.string.exit_program),
                    Toast.LENGTH_SHORT).show();
            // The timer runs on its own thread and only resets the static flag.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);

        } else {

            finish();
        }

    }

    /**
     * Lets tab fragments hide or show the bottom tab bar.
     */
    public void setTabVisibility(int visible) {
        mRadioGroup.setVisibility(visible);
    }

    /**
     * JSON body for the IMEI upload in updateImeis, serialised by Gson with the keys token, ApiKey
     * and imei.
     */
    public class UpdateImeisBody {
        @SerializedName("token")
        String token;
        @SerializedName("ApiKey")
        String apikey;
        @SerializedName("imei")
        String[] imeis;

        public UpdateImeisBody(String token, String apikey, String[] imeis) {
            this.token = token;
            this.apikey = apikey;
            this.imeis = imeis;
        }
    }

    /**
     * Fetches the FCM token for a signed-in user, subscribes to the user's topic and registers the
     * token with the server; does nothing when no user is stored.
     */
    private void postFCMToken() {
        int userId = App.getUser(this) != null ? App.getUser(this).getId() : 0;

        if (userId != 0) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        // Per-user topic is the user's alias with "_ANDROID" appended; the
                        // callback reads currentUser, set in onCreate.
                        String topic = currentUser.getAlias() + "_ANDROID";
                        Log.d(TAG, String.format("subscribeToTopic:%s", topic));
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);

                        String token = task.getResult();
                        Log.d(TAG, "fcm token received");
                        // Registers the token with the package name, the fixed app version "3.5.4"
                        // and a device description from OS release, brand and board.
                        SWHttpApi.postFCMRegisterId(this, userId, getPackageName(), token,
                                0, "3.5.4", 1,
                                "Android_" + Build.VERSION.RELEASE, "Brand_" + Build.BRAND + Build.BOARD);
                    });
        }
    }

    /**
     * Both page errors return the user to the home tab.
     */
    @Override
    public void on404Error() {
        gotoTargetFragment(mainFragment);
    }

    @Override
    public void onOtherError() {
        gotoTargetFragment(mainFragment);
    }

    /**
     * The services tab is hidden for every holder.
     */
    private void setServicesVisibility() {
        rbServices.setVisibility(View.GONE);
    }

    private void setVelviDorVisibility() {
        // With no holder the Velvidor tab keeps its current visibility.
        if (mCurrentHolder != null) {
            if (App.hasTelegram(mCurrentHolder.getDevicetype())) {
                rbVelviDor.setVisibility(View.VISIBLE);
            } else {
                rbVelviDor.setVisibility(View.GONE);
            }
        }
    }

    /**
     * IMEIs and holder ids from the last subscribeToTopics run; updateToken uploads the IMEIs and
     * the ids are saved for showNextMobileDialog.
     */
    List<String> imeis;
    ArrayList<Long> holdersIDs;


    /**
     * Replaces the FCM topic subscriptions for the given holders: per-holder SMS and message
     * topics, per-type topics, group topics by device family and, when a location is known, a city
     * topic. Also uploads the IMEIs through updateToken.
     */
    private void subscribeToTopics(List<HolderBean> list) {
        SharedPreferencesHelper spf = new SharedPreferencesHelper(App.appContext);
        // Every topic stored by the previous run is unsubscribed first. The set is then rebuilt
        // and saved before the city lookup, so the next run can undo this one.
        Set<String> groupf = new HashSet<>(spf.getFBGroups());
        FirebaseMessaging fm = FirebaseMessaging.getInstance();
        for (String st :
                groupf) {
            fm.unsubscribeFromTopic(st);
        }

        groupf.clear();

        boolean haskidphone2 = false;
        boolean haskidphone3g = false;
        boolean hasfixitime3 = false;
        boolean hasoldDevices = false;
        boolean hasnewDevices = false;

        // Time-zone part of the topic names. For a value like "GMT+03:00", charAt(3) is '+' and
        // substring(4, 6) is "03", giving "plus03"; any other sign gives "minus..". A value too
        // short for substring throws and leaves "" instead.
        String tz = App.getTimezone();
        try {
            if (tz.length() > 6 && tz.charAt(3) == '+') {
                tz = "plus" + App.getTimezone().substring(4, 6);
            } else {
                tz = "minus" + App.getTimezone().substring(4, 6);
            }
        } catch (Exception e) {
            tz = "";
            e.printStackTrace();
        }


        // Only two language suffixes: "_ru" when the app language starts with "ru", "_en" for
        // every other language.
        String lang;
        if (App.getLang().startsWith("ru")) lang = "_ru";
        else lang = "_en";

        // Random group 1 to 99: Math.random() * 99 lies in [0, 99), the int cast gives 0 to 98,
        // plus 1. Each run may pick a new group; the old topics were dropped above.
        String test = "_group" + ((int) (Math.random() * 99) + 1);

        imeis = new ArrayList<>();
        holdersIDs = new ArrayList<>();

        for (HolderBean holderBean :
                list) {

            String model = holderBean.getDevicetype();

            imeis.add(holderBean.getImei());
            holdersIDs.add(holderBean.getHolderId());

            // FCM topic names cannot contain "+", so it is written as "%2B": an IMEI of "+100"
            // gives the topic "sms_sender_%2B100".
            String phone = holderBean.getImei();
            if (phone.startsWith("+")) {
                phone = phone.replace("+", "%2B");
            }
            String smstopic = "sms_sender_" + phone;
            fm.subscribeToTopic(smstopic);
            groupf.add(smstopic);


            // Device types with Telegram support get two topics named from a salted hash of the
            // IMEI instead of the IMEI itself.
            if (App.hasTelegram(model)) {
                byte[] bihexmd5 = ElariUtils.bihexmd5("SALT_PLACEHOLDER");
                String md5imei = ElariUtils.hexmd5(holderBean.getImei(), bihexmd5);
                String tgtopic = "tgmessage_" + md5imei;
                String sfatopic = "sfa_" + md5imei;
                fm.subscribeToTopic(tgtopic);
                fm.subscribeToTopic(sfatopic);

                groupf.add(sfatopic);
                groupf.add(tgtopic);
            }


            // The first matching device family wins; a type matching no family counts as a new
            // device.
            if (DeviceType.isKidphone2(model)) {
                haskidphone2 = true;
            } else if (DeviceType.isKidphone3g(model)) {
                haskidphone3g = true;
            } else if (DeviceType.isFixtime3(model)) {
                hasfixitime3 = true;
            } else if (DeviceType.isOther(model)) {
                hasoldDevices = true;
            } else {
                hasnewDevices = true;
            }


            // Two per-holder type topics are built from device type, time-zone part, language and
            // group: one for this time zone and one named "tzall" for all zones.
            model = "elari_model" + holderBean.getDevicetype() + "_tz" + tz + lang + test;
            fm.subscribeToTopic(model);
            groupf.add(model);

            model = "elari_model" + holderBean.getDevicetype() + "_tzall" + lang + test;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }

        // Holder ids saved here are read by showNextMobileDialog on the next start.
        SharedPreferencesHelper spu = new SharedPreferencesHelper(getApplicationContext());
        spu.setSharedPreferenceLongList("holders_IDs", holdersIDs);
        updateToken(this, getLoaderManager());

        // App-wide topics for all device types, again once for this time zone and once for all
        // zones.
        String model = "elari_modelall_tz" + tz + lang + test;
        fm.subscribeToTopic(model);
        groupf.add(model);

        model = "elari_modelall_tzall" + lang + test;
        fm.subscribeToTopic(model);
        groupf.add(model);

        // One topic per device family found among the holders, by language only.
        if (haskidphone2) {
            model = "elari_safe_family_kidphone2" + lang;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }

        // A kidphone3g holder also sets App.setHasAlice(true).
        if (haskidphone3g) {
            App.setHasAlice(true);
            model = "elari_safe_family_kidphone3g" + lang;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }

        if (hasfixitime3) {
            model = "elari_safe_family_fixitime3" + lang;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }

        if (hasoldDevices) {
            model = "elari_safe_family_old" + lang;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }

        if (hasnewDevices) {
            model = "elari_safe_family_new" + lang;
            fm.subscribeToTopic(model);
            groupf.add(model);
        }


        spf.setFBGroups(groupf);

        // Last known position from GPS, else from the network provider; without location
        // permission the SecurityException is caught and no city topic is added.
        Location location = null;

        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            location =
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (location == null) {
                location =
                        locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (location != null) {

            double lat = location.getLatitude();
            double lon = location.getLongitude();

            // Geocoding can block on the network, so it runs on a new thread.
            Thread thread = new Thread(() -> {
                Geocoder geoCoder = new Geocoder(MainTabActivity.this, Locale.ENGLISH);
                try {
                    List<Address> addresses = geoCoder.getFromLocation(lat, lon, 1);
                    // Name fallback: sub-admin area, then locality, sub-locality and admin area;
                    // an empty address list throws and the catch skips the city topic.
                    String sublocal = addresses.get(0).getSubAdminArea();

                    if (sublocal == null || sublocal.isEmpty()) {
                        sublocal = addresses.get(0).getLocality();
                    }

                    if (sublocal == null || sublocal.isEmpty()) {
                        sublocal = addresses.get(0).getSubLocality();
                    }

                    if (sublocal == null || sublocal.isEmpty()) {
                        sublocal = addresses.get(0).getAdminArea();
                    }

                    if (sublocal != null && !sublocal.isEmpty()) {
                        // City names become topic-safe: "New Town" becomes "new_town".
                        sublocal = sublocal.toLowerCase().replaceAll(" ", "_");
                        fm.subscribeToTopic("elari_local_" + sublocal);
                        IntLibUtils.sendSubscribeToCityGroup(sublocal);
                        // Saves the topics of this run plus the city topic, so the next run
                        // unsubscribes the city topic as well.
                        Set<String> cityGroups = new HashSet<>(groupf);
                        cityGroups.add("elari_local_" + sublocal);
                        spf.setFBGroups(cityGroups);
                        Log.e("rndmp", "elari_local_" + sublocal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        }
    }

    /**
     * Moves the skill-request topics from the IMEIs saved last time to the current ones and
     * uploads the current IMEIs; it uses this activity's context and loader manager.
     */
    private void updateToken(final Context cnt,
                             final LoaderManager lm) {

        SharedPreferencesHelper spf = new SharedPreferencesHelper(getApplicationContext());
        // Old topics are dropped first, with "+" written as "%2B" as in the SMS topics.
        List<String> oldImeis = spf.getSharedPreferenceStringList("skill_topics");
        if (oldImeis != null) {
            for (String st :
                    oldImeis) {
                if (st.startsWith("+")) {
                    st = st.replace("+", "%2B");
                }
                FirebaseMessaging.getInstance().unsubscribeFromTopic("skill_request_" + st);
            }
        }


        // imeis is null until subscribeToTopics has run; then nothing is uploaded or subscribed.
        if (imeis != null) {

            updateImeis(this, getLoaderManager(), imeis.toArray(new String[0]));

            spf.setSharedPreferenceStringList("skill_topics", imeis);

            for (String st :
                    imeis) {
                if (st.startsWith("+")) {
                    st = st.replace("+", "%2B");
                }
                FirebaseMessaging.getInstance().subscribeToTopic("skill_request_" + st);
            }
        }
    }

    /**
     * Posts the IMEI list with the stored session token to the sfupdate endpoint on a loader
     * thread; a null loader manager sends nothing.
     */
    private void updateImeis(final Context cnt,
                             final LoaderManager lm, final String[] imeis) {
        if (lm == null)
            return;
        // restartLoader drops any earlier loader with this id, and forceLoad starts the background
        // load at once.
        lm.restartLoader(LOADER_NEW_CODE_VERSION_2, null,
                new LoaderManager.LoaderCallbacks<String>() {
                    @Override
                    public Loader<String> onCreateLoader(int arg0, Bundle arg1) {
                        return new AsyncTaskLoader<String>(cnt) {

                            @Override
                            public String loadInBackground() {
                                // Only the raw reply is kept, in answerPostStr; the loader returns
                                // null and its finish callback does nothing.
                                UpdateImeisBody mr = new UpdateImeisBody(new SharedPreferencesHelper(App.appContext).getToken(), "API_KEY_PLACEHOLDER", imeis);
                                answerPostStr = ElariUtils
                                        .sendPost(ElariApi.TELEGRAM_BASE_URL
                                                        + "/ecp/sfupdate",
                                                new Gson().toJson(mr));
                                return null;
                            }

                        };
                    }

                    @Override
                    public void onLoadFinished(Loader<String> arg0, String arg1) {

                    }

                    @Override
                    public void onLoaderReset(Loader<String> arg0) {

                    }
                }).forceLoad();

    }

    /**
     * Last raw reply from the IMEI upload.
     */
    String answerPostStr;
    String answerStr;


    /**
     * Failures from SWHttpApi are not handled here.
     */
    @Override
    public void onFailure(Exception he, ApiEnum api,
                          Object tag) {
    }

    /**
     * Device list in the right menu: row 0 is the add-device row and each later row is one holder,
     * with selection, subscription and unread marks.
     */
    private class RightMenuAdapter extends BaseAdapter
            implements AdapterView.OnItemClickListener {
        private List<HolderBean> mHolderList;

        /**
         * subs true also sends the list to the subscription server through
         * updateUserDeviseForSubscribe.
         */
        public void updateList(List<HolderBean> holderList, boolean subs) {
            mHolderList = holderList;
            notifyDataSetChanged();
            if (subs)
                updateUserDeviseForSubscribe(holderList);
        }

        @Override
        public int getCount() {
            // One extra row for the add-device item, so a null or empty list still shows it.
            return mHolderList != null ? mHolderList.size() + 1 : 1;
        }

        public void updateList() {
            notifyDataSetChanged();
        }

        @Override
        public HolderBean getItem(int position) {
            // Adapter position 0 is the add row and has no holder; position n maps to holder n -
            // 1.
            return position == 0 ? null : mHolderList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row stores its views in a ViewHolder tag and a reused row
            // reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.listitem_rightmenu, null);
                holder.nameTv = (TextView) convertView
                        .findViewById(R.id.frag_rightmenu_tv_name);
                holder.iconIv = (ImageView) convertView
                        .findViewById(R.id.frag_rightmenu_img_head);
                holder.iconAdd = (ImageView) convertView
                        .findViewById(R.id.frag_rightmenu_img_add);
                holder.iv_isread = (ImageView) convertView
                        .findViewById(R.id.iv_isread);
                holder.rl_image = (RelativeLayout) convertView
                        .findViewById(R.id.rl_image);
                holder.iv_premium = (ImageView) convertView.findViewById(R.id.iv_premium);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each branch sets every view in the row because recycled rows keep the state of their
            // last use.
            if (position == 0) {
                holder.iconAdd.setVisibility(View.VISIBLE);
                holder.iv_isread.setVisibility(View.GONE);
                holder.iconIv.setVisibility(View.GONE);
                holder.nameTv.setText(R.string.add_capsule);
                holder.rl_image.setBackgroundColor(
                        getResources().getColor(R.color.transparent));
                holder.iv_premium.setVisibility(View.GONE);
            } else {
                holder.iconAdd.setVisibility(View.GONE);
                holder.iconIv.setVisibility(View.VISIBLE);

                HolderBean bean = getItem(position);
                holder.nameTv.setText(bean.getHolderName());
                GlideUtil.showImage(MainTabActivity.this, holder.iconIv, bean);

                // Selected holder is matched by holder id and gets the highlight background.
                if (mCurrentHolder != null
                        && bean.getHolderId() == mCurrentHolder.getHolderId()) {
                    holder.rl_image.setBackgroundResource(R.drawable.listitem_choice_bg);
                } else {
                    holder.rl_image.setBackgroundColor(
                            getResources().getColor(R.color.transparent));
                }

                holder.iv_premium.setVisibility(View.GONE);
                boolean issub = false;
                // Premium badge shows when the holder's IMEI is in subDevices; with an empty list
                // no badge shows.
                for (AllDevice it :
                        subDevices) {
                    if (it.getImei().equals(bean.getImei())) {
                        issub = true;
                        break;
                    }
                }
                holder.iv_premium.setVisibility(issub ? View.VISIBLE : View.GONE);

                // Unread dot uses the same sources as the tab dots: stored pushes or either
                // new-mark.
                boolean hasPush = DBAdapter.countAllPushData(MainTabActivity.this, bean.getHolderId()) > 0
                        || NotificationCenter.isTabNew(MainTabActivity.this, 1, bean.getHolderId())
                        || NotificationCenter.isTabNew(MainTabActivity.this, 2, bean.getHolderId());
                holder.iv_isread.setVisibility(hasPush ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            public TextView nameTv;
            public ImageView iconIv;
            public ImageView iconAdd;
            public ImageView iv_isread;
            public RelativeLayout rl_image;
            public ImageView iv_premium;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List position 0 is the blank header, so position 1 is the add row; header clicks
            // give -1 and do nothing.
            if (position - 1 == 0) {
                // add new capsule
                startAddAct();
            } else {
                // List position p is adapter position p - 1, and getItem(p - 1) returns holder p -
                // 2.
                if (position - 1 > 0) {
                    final HolderBean bean = getItem(position - 1);
                    if (mCurrentHolder != null
                            && bean != null && mCurrentHolder.getHolderId() != bean
                            .getHolderId()) {
                        // Switching waits until the menu closes; picking the holder already
                        // selected clears any queued switch.
                        mUpdateRunable = new Runnable() {

                            @Override
                            public void run() {
                                setCurrentHolder(bean);
                                resetUnreadMark();
                            }
                        };
                    } else {
                        mUpdateRunable = null;
                    }
                    // Closing the menu leads to onClosed, which posts the queued switch.
                    MainTabActivity.this.showContent();
                }
            }
        }
    }

    /**
     * Click handler bound by annotation to the header, drawer and notification buttons.
     */
    @Override
    @OnClick({R.id.act_abs_btn_left, R.id.act_abs_btn_right, R.id.btn_help, R.id.btn_settings_fragment,
            R.id.icon_notification_bell, R.id.icon_notification_point, R.id.btn_show_left_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            // The bell falls through, so the bell and the dot both open the news screen.
            case R.id.icon_notification_bell:

            case R.id.icon_notification_point:
                Intent i = new Intent(this, NewsNotificationsActivity.class);
                i.putExtra("current_holder", mCurrentHolder);
                i.putExtra("current_user", currentUser);
                startActivity(i);
                break;
            case R.id.btn_settings_fragment:
                gotoTargetFragment(settingFragment);
                break;
            case R.id.btn_show_left_menu:
                callLeftMenu();
                break;
            case R.id.act_abs_btn_right:
                // Redraws the device list so unread dots are current, then opens it.
                Extras.NEED_REFRESH = true;
                if (mRightMenuAdapter != null) {
                    mRightMenuAdapter.notifyDataSetChanged();
                }

                showSecondaryMenu();
                break;
            case R.id.act_abs_btn_left:
                Intent j = new Intent(getApplicationContext(), UserInfoActivity.class);
                startActivity(j);
                break;
            case R.id.btn_help:
                Intent intent = new Intent(this, SupportActivity.class);
                intent.putExtra("current_holder", mCurrentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the left drawer; nothing happens before initLeftMenu has set it.
     */
    private void callLeftMenu() {
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                drawer.openDrawer(Gravity.LEFT);
            }
        }
    }

    /**
     * When the device menu closes, a queued holder switch is wrapped and posted with a 100 ms
     * delay; the queue is then cleared.
     */
    @Override
    public void onClosed() {
        if (mUpdateRunable != null) {
            final Runnable update = mUpdateRunable;
            mPostedUpdateRunable = new Runnable() {
                @Override
                public void run() {
                    // Cleared before running so onResume and onSaveInstanceState stop seeing a
                    // switch that has already run.
                    mPostedUpdateRunable = null;
                    update.run();
                }
            };
            mRightMenuLv.postDelayed(mPostedUpdateRunable, 100);
            mUpdateRunable = null;
        }
    }

    @Override
    public void onOpened() {

    }

    /**
     * Filter for the actions newReceiver handles; unregistered in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_position");
        // refresh_record has no branch in onReceive, so those broadcasts do nothing.
        filter.addAction("refresh_record");
        filter.addAction("refresh_holder");
        filter.addAction("com.brasavel.capsule.REFRESH_DEVICE_LIST");
        filter.addAction("action_tab_new");
        registerReceiver(newReceiver, filter);
    }


    /**
     * Shows the news dot when the server lists an ad id above the last one saved, and saves the
     * highest id seen.
     */
    private void checkNewsNotifications() {
        // Language tag such as "en-US", same form as the Apex requests.
        final String lang = getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        final String phone = CommonUtils.respaceJtoA(currentUser.getMobile());
        ElariApi.elariNewsNotifications(getLoaderManager(), getBaseContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String s) {

                try {
                    SharedPreferencesHelper spf = new SharedPreferencesHelper(getApplicationContext());
                    String last = spf.getLastNews();
                    Gson gson = new Gson();
                    NewsNotifications nn = gson.fromJson(s, NewsNotifications.class);
                    if (nn != null) {
                        for (com.models.news_notifications.Item item :
                                nn.getItems()) {
                            if (item.getAdId() != null) {
                                // Ids compare as integers: with "5" saved, items 7 then 6 save 7,
                                // and 6 is skipped as not newer than 7. A non-numeric id throws
                                // and the catch ends the loop.
                                if (Integer.valueOf(last) < Integer.valueOf(item.getAdId())) {
                                    last = item.getAdId();
                                    newsPoint.setVisibility(View.VISIBLE);

                                    spf.saveLastNews(item.getAdId());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        }, lang, phone);
    }


    /**
     * Loads the user's subscriptions and subscribed devices, redraws the device list and refreshes
     * the main fragment's calls-left count.
     */
    void updateSubscribse() {
        ElariApi.elariSubsciptionsList(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    Subscriptions subscriptions = gson.fromJson(s, Subscriptions.class);
                    // Only code 0 replaces both lists; any parsed reply still updates the
                    // calls-left count.
                    if (subscriptions.getCode() == 0) {
                        subscribes.clear();
                        subscribes.addAll(subscriptions.getItems());

                        subDevices.clear();
                        subDevices.addAll(subscriptions.getDevices());

                        mRightMenuAdapter.updateList();

                    }
                    // Runs for any reply that parses; a failure here is caught with the rest.
                    mainFragment.updateCallsLeft();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        }, CommonUtils.respaceJtoA(currentUser.getMobile()));
    }

    /**
     * Sends every holder's IMEI, name and device type to the subscription server, then redraws the
     * device list on code 0; a null list sends nothing.
     */
    private void updateUserDeviseForSubscribe(List<HolderBean> list) {
        ArrayList<SubDevicesInfo> subDevices = new ArrayList<>();
        if (list == null) return;
        for (HolderBean holderBean : list) {
            String DEVICETYPE = holderBean.getDevicetype();
            // Apex holders with no device type use the Apex bean's type instead.
            if ((DEVICETYPE == null || DEVICETYPE.isEmpty()) && holderBean.getHolderBeanApex() != null) {
                DEVICETYPE = "" + holderBean.getHolderBeanApex().getDeviceType();
            }
            if (holderBean != null) {
                SubDevicesInfo element = new SubDevicesInfo();
                element.setImei("" + holderBean.getImei());
                element.setName("" + holderBean.getHolderName());
                element.setDevType("" + DEVICETYPE);
                subDevices.add(element);
            }
        }
        ElariApi.elariUpdateUserDevicesImei(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    Subscriptions subscriptions = gson.fromJson(s, Subscriptions.class);
                    if (subscriptions.getCode() == 0) {
                        mRightMenuAdapter.updateList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        }, CommonUtils.respaceJtoA(currentUser.getMobile()), subDevices);

    }

    /**
     * Reads the account's country and app version from the server: hides Ariel for "ru" or "by",
     * asks for a country when none is set, and sends the client version when it differs.
     */
    private void checkVersionAndCountry() {
        ElariApi.getAccountVersionInfo(getLoaderManager(), MainTabActivity.this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String s) {
                try {
                    Gson gson = new Gson();
                    AccountInfo accountInfo = gson.fromJson(s, AccountInfo.class);
                    if (accountInfo.getError() == 0) {
                        // The country check ignores case; Ariel is hidden on the UI thread.
                        if (accountInfo.getCountry() != null && (accountInfo.getCountry().equalsIgnoreCase("ru") || accountInfo.getCountry().equalsIgnoreCase("by")))
                            MainTabActivity.this.runOnUiThread(() -> {
                                rbAriel.setVisibility(View.GONE);
                            });


                        // A reply with an empty or missing country asks the user to choose one and
                        // keeps the wizard locked until then.
                        isChooseCountry = true;
                        if (accountInfo.getCountry() == null || accountInfo.getCountry().isEmpty()) {
                            isChooseCountry = false;
                            showСhooseCountryDialog();
                        }

                        // если версия от сервера не соответсвтует версии клиента то омправляем клиенскую версию на сервер
                        if (accountInfo.getVersion() == null || !accountInfo.getVersion().equals("1") ||
                                accountInfo.getAndroidVersion() == null || !accountInfo.getAndroidVersion().equals("3.5.4")) {
                            // Sent when the stored version is not "1" or the Android version is
                            // not "3.5.4", with the device model.
                            ElariApi.elariSetVersions(getLoaderManager(), MainTabActivity.this, new ElariApi.iElariApiCallBAck() {
                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onError() {
                                }
                            }, currentUser.getMobile().replace("$", "@"), "1", "3.5.4", Build.MODEL);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A failed request unlocks the wizard so it does not wait for a country forever; a
                // reply with a non-zero error leaves the flag as it was.
                isChooseCountry = true;
            }
        }, currentUser.getMobile().replace("$", "@"));
    }

    /**
     * The user must pick a country; the dialog cannot be cancelled.
     */
    private void showСhooseCountryDialog() {
        GetCountryDialog dialog = new GetCountryDialog(this, this, new GetCountryDialog.iGetCountryDialog() {
            @Override
            public void returnCountry(Country str) {
                ElariApi.elariSetCountry(getLoaderManager(), MainTabActivity.this, new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError() {
                    }
                }, currentUser.getMobile().replace("$", "@"), "" + str.getAlpha2().toUpperCase());
                // The wizard unlocks when the country is picked, before the server answers.
                isChooseCountry = true;
                startAddAct();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Checks the SIM of each holder saved by the last subscribeToTopics run: by stored ICCID and,
     * for holders in the table, by phone lookup. The found problems are collected in problems.
     */
    private void showNextMobileDialog() {

        final Context cnt = getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cnt);
        SharedPreferences.Editor editor = sp.edit();
        // The shared problem list is reset before a new round of checks.
        problems = new ArrayList<>();
        SharedPreferencesHelper spf = new SharedPreferencesHelper(cnt);
        // Holder ids saved by the last subscribeToTopics run; on a first install none are stored.
        ArrayList<Long> ids = (ArrayList<Long>) (ArrayList) spf.getSharedPreferenceLongList("holders_IDs");
        String finaliccid = "";
        String msisdn = "";
        for (Long id : ids) {

            HolderBean hb = DBAdapter.getHolderById(cnt, id);

            try {
                // A holder without its own ICCID takes the "0_ICCID" value, which is then saved
                // under this holder and removed, so only the first such holder takes it.
                finaliccid = sp.getString(id + "_ICCID", "");
                if (finaliccid.length() == 0) {
                    finaliccid = sp.getString("0_ICCID", "");
                    if (finaliccid.length() > 0) {
                        editor.putString(id + "_ICCID", finaliccid);
                        editor.remove("0_ICCID");
                        editor.apply();
                    }
                }
                msisdn = sp.getString(id + "_MSISDN", "");
            } catch (Exception ex) {
            }

            // Runs the SIM check with the stored ICCID and MSISDN; it starts nothing without an
            // ICCID or holder.
            checkNextMobileProblems(finaliccid, msisdn, hb);

            if (hb != null) {
                // Lookup number comes from the holder's SIM after replaceRusianPhoneNumber8to7.
                String phone = ElariUtils.replaceRusianPhoneNumber8to7(hb.getSim());
                NextApi.checkNextMobilePhone(getLoaderManager(), cnt, new NextApi.iElariApiCallBAck() {
                    @Override
                    public void onSuccess(String s) {
                        // NextMobile API return XML - data in elements with tags
                        if (s != null && !s.isEmpty()) {
                            Document document = Jsoup.parse(s);
                            final String status = document.body().getElementsByTag("status").text();
                            final String imei = document.body().getElementsByTag("imei").text();
                            final String iccid = document.body().getElementsByTag("iccid").text();

                            // The reply must say OK and its IMEI must match the holder's in the
                            // first 13 characters before the returned ICCID is checked.
                            if (status != null && status.equalsIgnoreCase("OK") && imei != null && imei.length() >= 14 && imei.substring(0, 13).equalsIgnoreCase(hb.getImei().substring(0, 13))) {

                                checkNextMobileProblems(iccid, phone, hb);

                                if (additionalProblemsHolders == null)
                                    additionalProblemsHolders = new ArrayList<>();
                                // Records the holder so the problem icon can show for it without a
                                // stored ICCID.
                                if (!additionalProblemsHolders.contains((Long) hb.getHolderId()))
                                    additionalProblemsHolders.add((Long) hb.getHolderId());
                            }
                        }


                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("!!!", "errorCode " + code + " _ errorText " + error);
                    }


                }, phone);

            }
        }

    }

    /**
     * Static problem list for every checked holder, with a header row before each holder's
     * problems; the dialog and the header icon both show it.
     */
    static ArrayList<ProblemElement> problems;

    /**
     * Holders whose SIM was found by phone lookup; showOrHideProblemIcon uses it.
     */
    private ArrayList<Long> additionalProblemsHolders;

    /**
     * Number of SIM checks not yet finished; showProblemDialog counts down and acts only at zero.
     */
    int step = 0;

    /**
     * Runs the SIM status chain for one ICCID: activation status, then const code, login,
     * dashboard and tariffs, and adds a header and any problems to the shared list. Each branch of
     * the callbacks ends with one call to showProblemDialog.
     */
    private void checkNextMobileProblems(String finaliccid, String msisdn, HolderBean hb) {
        if (finaliccid != null && !finaliccid.equals("") && hb != null) {


            msisdn = ElariUtils.formatPhoneNumber(msisdn);
            String header = hb.getHolderName() + " +" + msisdn;
            // A number that formats to empty gives a header of only the name and " +", and the
            // check is skipped before the counter goes up.
            if (header.equalsIgnoreCase(hb.getHolderName() + " +")) return;

            final String finalIccid = finaliccid;
            final HolderBean finalHb = hb;
            final String finalhHader = header;
            final boolean[] isNeedAddHeder = {true};
            // Counted only once the check is sure to start, so showProblemDialog waits for this
            // chain too.
            step++;

            NextApi.checkAiStatus(getLoaderManager(), getApplicationContext(), new NextApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String s) {
                    ResultAIStatus rais = new Gson().fromJson(s, ResultAIStatus.class);
                    if (rais != null) {
                        // Any activation state other than 11, or a failed status, is reported as
                        // the no-contract problem.
                        if ((rais.getData() != null && rais.getData().getActivationstateid() != 11) || rais.getStatus().equalsIgnoreCase("failed")) {
                            setNoAccountProblem(isNeedAddHeder[0], finalhHader);
                        } else {
                            // Active SIM: the const code looked up by ICCID is used for the login
                            // below.
                            NextApi.getConstCode(getLoaderManager(), getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                @Override
                                public void onSuccess(String s) {


                                    ConstCode cc = new Gson().fromJson(s, ConstCode.class);
                                    if (cc != null && cc.getConstcode() != null) {

                                        // The msisdn and const code from the lookup serve as the
                                        // login.
                                        NextApi.login(getLoaderManager(), getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                            @Override
                                            public void onSuccess(String s) {
                                                Token t = new Gson().fromJson(s, Token.class);
                                                if (t != null && t.getToken() != null) {

                                                    NextApi.getDashboard(getLoaderManager(), getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                                        @Override
                                                        public void onSuccess(String s) {
                                                            Dashboard dd = new Gson().fromJson(s, Dashboard.class);
                                                            if (dd != null && dd.getDashboard() != null) {
                                                                Dashboard dashboard = dd.getDashboard();

                                                                NextApi.getTariffs(getLoaderManager(), getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                                                    @Override
                                                                    public void onSuccess(String s) {
                                                                        Tariff tt = new Gson().fromJson(s, Tariff.class);
                                                                        if (tt != null && tt.getTariffs() != null) {
                                                                            // ProblemElement.checkProblems compares the
                                                                            // dashboard with the tariffs for this holder; the
                                                                            // header row is added only when it finds problems.
                                                                            ArrayList<ProblemElement> currentProblems = ProblemElement.checkProblems(dashboard, tt, finalHb, t.getToken());
                                                                            if (isNeedAddHeder[0] && currentProblems.size() > 0) {
                                                                                isNeedAddHeder[0] = false;
                                                                                problems.add(getHeaderElement(finalhHader));
                                                                            }
                                                                            problems.addAll(currentProblems);

                                                                            showProblemDialog(problems);
                                                                        } else {
                                                                            showProblemDialog(problems);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(int i, String s) {
                                                                        showProblemDialog(problems);
                                                                    }
                                                                }, t.getToken());
                                                            } else {
                                                                showProblemDialog(problems);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(int i, String s) {
                                                            showProblemDialog(problems);
                                                        }
                                                    }, t.getToken());
                                                } else {
                                                    showProblemDialog(problems);
                                                }
                                            }

                                            @Override
                                            public void onError(int i, String s) {
                                                showProblemDialog(problems);
                                            }
                                        }, cc.getMsisdn() + "", cc.getConstcode() + "");
                                    } else {
                                        showProblemDialog(problems);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    showProblemDialog(problems);
                                }
                            }, finalIccid);
                        }
                    } else {
                        showProblemDialog(problems);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // Code -1 adds no problem; any other error code is treated as no contract.
                    if (i != -1)
                        setNoAccountProblem(isNeedAddHeder[0], finalhHader);
                    else
                        showProblemDialog(problems);
                }
            }, finalIccid);
        }
    }


    /**
     * Header row carrying the holder name and number.
     */
    private ProblemElement getHeaderElement(String util) {
        ProblemElement problem_head = new ProblemElement();
        problem_head.setAppText(util);
        problem_head.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.HEADER);
        return problem_head;
    }


    /**
     * Adds the header when requested and the fixed no-contract problem, shown as HTML text, then
     * counts this check as finished.
     */
    private void setNoAccountProblem(boolean isNeedAddHeder, String finalhHader) {
        if (isNeedAddHeder) problems.add(getHeaderElement(finalhHader));

        ProblemElement problem = new ProblemElement();
        String add_text = "\u0414\u043e\u0433\u043e\u0432\u043e\u0440 \u043d\u0430 \u043e\u0431\u0441\u043b\u0443\u0436\u0438\u0432\u0430\u043d\u0438\u0435 \u0421\u0418\u041c-\u043a\u0430\u0440\u0442\u044b \u043d\u0435 \u0431\u044b\u043b \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d! \u0421\u0418\u041c-\u043a\u0430\u0440\u0442\u0430 \u043d\u0435 \u0430\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u043d\u0430!";
        add_text = "<b>" + add_text + "</b> ";
        add_text += "<br> " + "\u0421\u0435\u0439\u0447\u0430\u0441 \u043e\u043d\u0430 \u0440\u0430\u0431\u043e\u0442\u0430\u0435\u0442 \u0432 \u0441\u0435\u0440\u0432\u0438\u0441\u043d\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435." + "<br><br>" + "\u041f\u043e\u0436\u0430\u043b\u0443\u0439\u0441\u0442\u0430, \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442\u0435 \u043e\u0444\u043e\u0440\u043c\u043b\u0435\u043d\u0438\u0435 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u0430 \u0432 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0438 NextMobile.Abonent \u2013 \u043f\u043e\u0442\u0440\u0435\u0431\u0443\u0435\u0442\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u043f\u0430\u0441\u043f\u043e\u0440\u0442 \u0438 15 \u043c\u0438\u043d\u0443\u0442!";
        problem.setAppText(add_text);
        problem.setType(NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM);
        problem.setProblemType(ProblemElement.ProblemTypes.PROBLEM_1_1);
        problems.add(problem);
        showProblemDialog(problems);
    }

    /**
     * Counts one finished check; only when none are pending is the dialog shown, and only when the
     * list is not empty. Two holders with ICCIDs start step at 2; the first finish gives 1 and
     * returns, the second gives 0 and shows.
     */
    private void showProblemDialog(ArrayList<ProblemElement> probl) {
        step--;
        if (step > 0) return;
        if (probl.size() > 0) {
            NextMobileProblemDialog nmpd = new NextMobileProblemDialog(MainTabActivity.this, MainTabActivity.this, probl);
            nmpd.show();
        }

        showOrHideProblemIcon(getApplicationContext(), mCurrentHolder);
    }

    /**
     * Shows the problem icon when problems exist and the holder has a stored ICCID or was matched
     * by phone lookup; a tap opens the dialog with the whole list.
     */
    public void showOrHideProblemIcon(Context cnt, HolderBean hb) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cnt);
        String finaliccid = "";
        if (sp != null && hb != null) {
            Long id = hb.getHolderId();
            try {

                finaliccid = sp.getString(id + "_ICCID", "");
                if (finaliccid.length() == 0) {
                    finaliccid = sp.getString("0_ICCID", "");
                }
            } catch (Exception ex) {
            }
        }

        // The icon is hidden when no problems were found, when no holder is given, or when the
        // holder has neither an ICCID nor a phone match.
        if (problems != null && problems.size() > 0) {
            if (!finaliccid.equalsIgnoreCase("")
                    || (additionalProblemsHolders != null && hb != null && additionalProblemsHolders.contains((Long) hb.getHolderId()))) {

                if (getIconNextMobileProblem() != null) {
                    getIconNextMobileProblem().setVisibility(View.VISIBLE);
                    getIconNextMobileProblem().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new NextMobileProblemDialog(MainTabActivity.this, MainTabActivity.this, problems).show();
                        }
                    });
                }
            } else {
                if (getIconNextMobileProblem() != null) {
                    getIconNextMobileProblem().setVisibility(View.GONE);
                }
            }

        } else {
            if (getIconNextMobileProblem() != null) {
                getIconNextMobileProblem().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the name, avatar and details of each Velvidor holder in beans and redraws the
     * device list after each reply.
     */
    private void getFullVelvidorDeviceInfo() {
        SharedPreferencesHelper spf = new SharedPreferencesHelper(App.appContext);
        // "+" in the token is written as "%2B" for the request.
        String token = spf.getToken().replace("+", "%2B");

        if (beans == null) return;

        for (HolderBean itemBean :
                beans) {
            // A null entry ends the loop, so holders after it get no request.
            if (itemBean == null)
                return;
            if (itemBean.holderBeanVelvidor == null)
                continue;
            String imei = itemBean.holderBeanVelvidor.getManId();

            // One request per Velvidor holder; each reply updates the name and avatar in place and
            // redraws the list.
            compositeDisposable.add(VelvidorApi.getInstance().getApexInterface().getInfo(imei, "API_KEY_PLACEHOLDER", token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DevInfo>() {
                        @Override
                        public void accept(DevInfo devInfo) throws Exception {

                            if (devInfo.getError() == 0) {
                                if (devInfo.getData() != null) {

                                    itemBean.holderBeanVelvidor.setName(devInfo.getData().getUserName());
                                    itemBean.holderBeanVelvidor.setAvatar(devInfo.getData().getUserAvatar());

                                    itemBean.holderBeanVelvidor.mDevInfo = devInfo;
                                    mRightMenuAdapter.updateList(beans, false);
                                    Log.d("velvidor_test", "notified");
                                } else {
                                    Log.d("velvidor_test", "empty data");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("velvidor_test", throwable.toString());
                        }
                    }));
        }
    }

    /**
     * Implemented by every tab fragment: setCurrentHolder pushes each new holder through onUpdate,
     * and a positive getTitleRes becomes the header title.
     */
    public interface UpdateAble {
        int getTitleRes();

        void onUpdate(HolderBean holder);
    }
}
