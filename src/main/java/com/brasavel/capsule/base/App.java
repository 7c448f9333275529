package com.brasavel.capsule.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.google.firebase.FirebaseOptions;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.work.NextMobileWorker;
import com.brasavel.capsule.R;
import com.brasavel.utils.AES;
import com.brasavel.utils.ImageUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The application: shared state of the running app (the HTTP header values, the activities alive,
 * the map choice), the device-family checks that the screens ask, and the way into the main screen
 * and back to the login form.
 */
public class App extends Application implements Configuration.Provider {

    public static Context appContext;

    /** Bearer token of the logged-in account, set by the login. */
    public static String Authorization = "";
    /** Host of the uploaded files, as the login returns it. */
    public static String REAL_FILE_HOST = "";
    /** "2": no update check yet, "0": no newer version, else the URL of the newer APK. */
    public static String isHasVersion = "2";
    public static boolean isDownload = false;
    /** True while no activity of the app is started. */
    public static boolean appRunBackGround = true;
    public static final String TAG_UPDATE_NEXT = "update_next_mobile";

    // The screens are named, not imported: each of them uses App itself.
    private static final String MAIN_ACTIVITY = "com.brasavel.capsule.ui.MainTabActivity";
    private static final String LOGIN_ACTIVITY = "com.brasavel.capsule.ui.launch.WelcomeActivity";
    private static final String ADD_CAPSULE_ACTIVITY = "com.brasavel.capsule.ui.friend.AddCapsuleActivity";

    private static final String MAP_TYPE = "map_type";
    private static final String ACCESS_TOKEN = "access_token";
    /** The signed-in account, as JSON encrypted by utils/AES (the form DBAdapter's migration writes). */
    private static final String USER_DATA = "user_data";
    private static final String DB_NAME = "capsule.db";

    private static String version = "";
    private static String lang = "";
    private static String timezone = "";
    private static String clientId = "";
    private static boolean videoing = false;
    private static int startedActivities = 0;
    private static final List<Activity> activities = new ArrayList<>();
    private static final Map<Long, Long> lastCallTimes = new HashMap<>();

    // Device families, by the type codes of constants/DeviceType.
    private static final List<String> CANDY = Arrays.asList("1", "3", "9");
    private static final List<String> GEN1 = Arrays.asList("2", "4", "6");
    private static final List<String> BABY_K5 = Arrays.asList("15", "19");
    private static final List<String> BABY_K7 = Arrays.asList("18", "24", "25", "45", "54", "60", "61");
    private static final List<String> BABY_K8 = Arrays.asList("21", "35");
    private static final List<String> ANDROID = Arrays.asList("45", "54", "60", "61");
    // The newer generation: its chat has its own list and it has no event feed.
    private static final List<String> SMART = Arrays.asList("34", "36", "41", "42", "43", "44", "45", "46",
            "51", "52", "54", "55", "60", "61", "70", "71");

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Hawk.init(this).build();
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:100000000000:android:0000000000000000")
                    .setProjectId("capsule-local")
                    .setGcmSenderId("100000000000")
                    .setApiKey("AIzaSyA00000000000000000000000000000000")
                    .build());
        }
        BaseApi.init(this);
        ImageUtils.init(this, getAppSDDir(), R.drawable.follow_member_default, R.drawable.follow_member_default);
        version = "android-" + versionCode(this);
        Authorization = Hawk.get(ACCESS_TOKEN, "");
        lang = getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
        timezone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // The NextMobile SIM check, on the schedule that its notification's button sets again.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(TAG_UPDATE_NEXT, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NextMobileWorker.class, 18, TimeUnit.HOURS, 17, TimeUnit.HOURS)
                        .addTag(TAG_UPDATE_NEXT).build());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                appRunBackGround = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                appRunBackGround = startedActivities <= 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** WorkManager's settings where its start-up provider has not run first (a host that runs no providers). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- the values every request sends as headers ----

    public static void setHttpData(String version, String authorization, String lang, String timezone,
                                   String clientId) {
        App.version = version;
        App.Authorization = authorization;
        App.lang = lang;
        App.timezone = timezone;
        App.clientId = clientId;
    }

    public static String getVersion() {
        return version;
    }

    public static String getAuthorization() {
        return Authorization == null ? "" : Authorization;
    }

    public static String getLang() {
        return lang;
    }

    public static String getTimezone() {
        return timezone;
    }

    // ---- the account and the local database ----

    /** The signed-in account, kept across starts; null when nobody is signed in. */
    public static User getUser(Context context) {
        String data = Hawk.get(USER_DATA, null);
        if (data == null) {
            return null;
        }
        try {
            return new Gson().fromJson(new AES(context).decrypt(data), User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setUser(Context context, User user) {
        if (user == null) {
            Hawk.delete(USER_DATA);
        } else {
            Hawk.put(USER_DATA, new AES(context).encrypt(new Gson().toJson(user)));
        }
    }

    /** The store of the watches, their positions and the pushed messages (database/DBAdapter). */
    public static DbUtils getDataBase(Context context) {
        return DbUtils.create(context, DB_NAME);
    }

    /**
     * Keeps the account's watches from the server's list in the local store; returns the list, empty
     * for none.
     */
    public static List<HolderBean> processHolderList(Context context, List<HolderBean> holders) {
        if (holders == null) {
            return new ArrayList<>();
        }
        try {
            getDataBase(context).saveOrUpdateAll(holders);
        } catch (DbException e) {
            LogUtils.e("processHolderList", e);
        }
        return holders;
    }

    // ---- navigation ----

    public static void startMain(Context context, boolean reportLocation) {
        context.startActivity(mainIntent(context, reportLocation));
    }

    public static void startMain(Context context, boolean reportLocation, boolean forcePromoTab) {
        context.startActivity(mainIntent(context, reportLocation).putExtra(Extras.EXTRAS_FORCE_PROMO, forcePromoTab));
    }

    public static void startMain(Context context, boolean reportLocation, int deviceType) {
        context.startActivity(mainIntent(context, reportLocation).putExtra("deviceType", deviceType));
    }

    /** The main screen on a task of its own, so that Back from it leaves the app. */
    private static Intent mainIntent(Context context, boolean reportLocation) {
        return new Intent().setClassName(context, MAIN_ACTIVITY)
                .putExtra(Extras.REPORT_LOCATION, reportLocation)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** Forgets the account and its token and shows the login form alone. */
    public static void exitToLogin(Context context) {
        Authorization = "";
        Hawk.delete(ACCESS_TOKEN);
        setUser(context, null);
        context.startActivity(new Intent().setClassName(context, LOGIN_ACTIVITY)
                .putExtra(Extras.EXTRA_LOGOUT, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The screen that adds a watch to the account. */
    public static void showAddCapsule(Context context) {
        Intent intent = new Intent().setClassName(context, ADD_CAPSULE_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- the activities alive ----

    public static void onActivityCreate(Activity activity) {
        activities.add(activity);
    }

    public static void onActivityDestory(Activity activity) {
        activities.remove(activity);
    }

    /** The newest live activity of that class, or null. */
    public static Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    // ---- small shared state ----

    /** true: Google map, false: VK map. */
    public static boolean getMapType() {
        return Hawk.get(MAP_TYPE, true);
    }

    public static void setMapTpe(boolean google) {
        Hawk.put(MAP_TYPE, google);
    }

    public static boolean isVideoing() {
        return videoing;
    }

    public static void setIsVideoing(boolean isVideoing) {
        videoing = isVideoing;
    }

    /** The time of the last call per watch; a negative time forgets the watch. */
    public static void AddLastCallTime(long holderId, long time) {
        if (time < 0) {
            lastCallTimes.remove(holderId);
        } else {
            lastCallTimes.put(holderId, time);
        }
    }

    /** Remembers that a watch of the account has the voice assistant, for the promo screens. */
    public static void setHasAlice(boolean hasAlice) {
        new SharedPreferencesHelper(appContext).saveAlicePromoState(hasAlice);
    }

    public static boolean isChineseLocale(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /** The app's folder for images and downloads, made when missing. */
    public static String getAppSDDir() {
        return getSdCardPath(appContext);
    }

    public static String getSdCardPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    // ---- device families (type codes as in constants/DeviceType) ----

    private static boolean numeric(String type) {
        return !TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type) && !DeviceType.NO_DEVICE.equals(type);
    }

    public static boolean isCandy(String type) {
        return CANDY.contains(type);
    }

    public static boolean isGen1(String type) {
        return GEN1.contains(type);
    }

    /** Every numeric type that is neither a Candy nor of the first generation. */
    public static boolean isGen2(String type) {
        return numeric(type) && !isCandy(type) && !isGen1(type);
    }

    public static boolean isBabyK5(String type) {
        return BABY_K5.contains(type);
    }

    public static boolean isBabyK7(String type) {
        return BABY_K7.contains(type);
    }

    public static boolean isBabyK8(String type) {
        return BABY_K8.contains(type);
    }

    public static boolean isAndroidDevice(String type) {
        return ANDROID.contains(type);
    }

    public static boolean isAppexDevice(HolderBean holder) {
        return holder.holderBeanApex != null || isAppexDevice(holder.getDevicetype());
    }

    public static boolean isAppexDevice(String type) {
        return DeviceType.isApex(type);
    }

    public static boolean isVelviDor(String type) {
        return DeviceType.DEVICE_TYPE_VELVIDOR.equals(type);
    }

    public static boolean hasChat(String type) {
        return numeric(type) && !isCandy(type) && !"8".equals(type) && !"11".equals(type);
    }

    public static boolean hasMsg(String type) {
        return !SMART.contains(type);
    }

    public static boolean hasTelegram(String type) {
        return type != null && DeviceType.haskidGram(type);
    }

    public static boolean hasVolume(String type) {
        return SMART.contains(type) && !"34".equals(type) && !"42".equals(type) && !"44".equals(type);
    }

    public static boolean hasAlarm(String type) {
        return isGen2(type);
    }

    public static boolean hasContacts(String type) {
        return numeric(type);
    }

    public static boolean hasFriends(String type) {
        return isGen2(type);
    }

    public static boolean hasGeofencing(String type) {
        return numeric(type) && !isCandy(type);
    }

    public static boolean hasClassMode(String type) {
        return isGen2(type);
    }

    public static boolean hasConcernTime(String type) {
        return isGen2(type);
    }

    public static boolean hasChangeAdmin(String type) {
        return numeric(type);
    }

    public static boolean hasRemoteRestart(String type) {
        return SMART.contains(type);
    }

    public static boolean hasTrackingMode(String type) {
        return numeric(type) && !"1".equals(type) && !isGen1(type) && !DeviceType.isS17Group(type);
    }

    /** The watches that locate themselves: the 4G family that also relays SMS. */
    public static boolean autoLocation(String type) {
        return DeviceType.isSupportSms(type);
    }

    /** The models whose care-time frequency is sent as chosen, not shifted down by one. */
    public static boolean noSmartLocationModel(String type) {
        return !SMART.contains(type);
    }
}
