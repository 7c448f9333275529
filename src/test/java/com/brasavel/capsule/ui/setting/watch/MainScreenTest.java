package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.LocationActivity;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SOSDialogActivity;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.dialogs.CallbackResponseDialog;
import com.brasavel.capsule.ui.dialogs.NoSubscribtionDialog;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.capsule.ui.setting.AboutCapsuleActivity;
import com.brasavel.capsule.ui.setting.SettingFrag;
import com.brasavel.capsule.ui.setting.UserInfoActivity;
import com.brasavel.capsule.ui.setting.freshdesk.AddTaskActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.capsule.ui.setting.freshdesk.TasksListActivity;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.dialogs.AddDeviceWizardBottomSheetDialog;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.GetCountryDialog;
import com.brasavel.capsule.ui.setting.newsnotifications.NewsNotificationsActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvedor.MyFirebaseMessagingService;
import com.evvirio.api.ApexApi;
import com.evvirio.database.ApexDatabase;
import com.velvidor.database.VelvidorDatabase;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.google.gson.Gson;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen, opened as App.startMain opens it after the login, over WatchRig's ground (an
 * account signed in to the stand-in, a watch bound to it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaceShadow.class)
public class MainScreenTest {

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * What outlives a test is ended: the screens it opened and their calls still under way (which
     * would reach the next test's server), and the app's device tables (their databases are kept open).
     */
    @After
    public void forget() {
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        WatchRig.settle();
        com.brasavel.capsule.http.GetOkhttpClient.getInstance().dispatcher().cancelAll();
        io.reactivex.Single.fromCallable(() -> ApexDatabase.getInstance(RuntimeEnvironment.getApplication()).apexDao().deleteAllHolderBeans()
                + VelvidorDatabase.getInstance(RuntimeEnvironment.getApplication()).velvidorDao().deleteAllHolderBeans())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    /** Opens the main screen as App.startMain starts it, with the user agreement accepted before or not. */
    static MainTabActivity open(boolean agreed) {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).setCustomValue("UserAgreementV1", agreed);
        App.startMain(RuntimeEnvironment.getApplication(), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<MainTabActivity> screen = Robolectric.buildActivity(MainTabActivity.class, intent).setup();
        opened.add(screen);
        WatchRig.settle();
        return screen.get();
    }

    /** The dialog of that class shown last. */
    static <T extends Dialog> T shown(Class<T> type) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            if (type.isInstance(ShadowDialog.getShownDialogs().get(i))) {
                return type.cast(ShadowDialog.getShownDialogs().get(i));
            }
        }
        return null;
    }

    /** Signs the rig's account in to the account server as the login screen does; the Apex part of its answer. */
    static Gz login(WatchRig rig) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        LoginResponse answer = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class);
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.saveApexAcc(new Gson().toJson(answer.getData().getGz()));
        prefs.saveToken(answer.getToken());
        return answer.getData().getGz();
    }

    /** Taps a row of the device menu (0 its spacer, 1 "add", then the devices) and lets the menu close. */
    static void pick(MainTabActivity main, int row) {
        ListView menu = (ListView) main.getSlidingMenu().getSecondaryMenu();
        main.findViewById(R.id.act_abs_btn_right).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        WatchRig.settle();
    }

    /** The add-device chooser that the main screen shows, or null. */
    static AddDeviceWizardBottomSheetDialog chooser(MainTabActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddDeviceWizardBottomSheetDialog) return (AddDeviceWizardBottomSheetDialog) f;
        }
        return null;
    }

    @Test
    public void countryIsAskedWhenTheAccountHasNone() {
        WatchRig.bound("1");
        MainTabActivity main = open(true);
        GetCountryDialog ask = shown(GetCountryDialog.class);
        ((android.widget.EditText) ask.findViewById(R.id.et_search)).setText("Russ");
        RecyclerView list = ask.findViewById(R.id.countryRecyclerView);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.element).performClick();
        ask.findViewById(R.id.btnNext).performClick();
        WatchRig.settle();
        assertTrue(chooser(main) != null);

        ShadowDialog.reset();
        main = open(true);
        assertEquals(null, shown(GetCountryDialog.class));
        assertEquals(View.GONE, main.findViewById(R.id.rbAriel).getVisibility());
    }

    /** An account in the UK whose only watch has just been unbound on the server. */
    private static void unboundInTheUk() {
        WatchRig rig = WatchRig.bound("1");
        JsonObject country = new JsonObject();
        country.addProperty("login", rig.user.getMobile());
        country.addProperty("country", "GB");
        ElariUtils.sendRestHttps("https://apps-api.example/esu/setcountry", country.toString(), "POST", "");
        boolean[] done = {false};
        SWHttpApi.unBoundDevice(new com.brasavel.capsule.http.BaseApi.SampleCallback() {
            @Override
            public void onApiResult(boolean success, String msg, com.brasavel.capsule.http.ApiEnum api, com.brasavel.capsule.bean.ReturnBean<?> r, Object tag) {
                done[0] = true;
            }
        }, rig.holder.getHolderId(), rig.imei);
        WatchRig.until(() -> done[0]);
    }

    @Test
    public void noDeviceOpensTheAddDeviceChooser() {
        unboundInTheUk();
        MainTabActivity main = open(true);
        WatchRig.until(() -> chooser(main) != null);
        chooser(main).getView().findViewById(R.id.btn_to_watch_wizard).performClick();
        assertEquals(AddDeviceActivity.START_PARAM_START_TO_WATCH, shadowOf(main).getNextStartedActivity().getStringExtra(AddDeviceActivity.START_PARAM));
    }

    @Test
    public void noDeviceStillOpensAriel() {
        unboundInTheUk();
        com.brasavel.capsule.database.DBAdapter.deleteAllHolder(RuntimeEnvironment.getApplication());
        MainTabActivity main = open(true);
        WatchRig.until(() -> chooser(main) != null);
        shadowOf(main).clearNextStartedActivities();
        ((RadioButton) main.findViewById(R.id.rbAriel)).setChecked(true);
        Intent ariel = shadowOf(main).getNextStartedActivity();
        assertEquals(ArielActivity.class.getName(), ariel.getComponent().getClassName());
        assertEquals(0, ariel.getLongExtra("HolderId", -1));
    }

    @Test
    public void newAdsLightTheBellWhichListsThem() {
        WatchRig.bound("1");
        JsonObject ad = new JsonObject();
        ad.addProperty("ad_id", String.valueOf(System.nanoTime() % 100000));
        ad.addProperty("ad_text", "Winter offer");
        WatchRig.server.enter("ecp/ads/list", null, ad);
        MainTabActivity main = open(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.icon_notification_point).getVisibility());
        assertEquals(ad.get("ad_id").getAsString(), new SharedPreferencesHelper(main).getLastNews());
        main.findViewById(R.id.icon_notification_bell).performClick();
        NewsNotificationsActivity news = WatchRig.started(main, NewsNotificationsActivity.class);
        RecyclerView list = news.findViewById(R.id.news_recycler);
        assertTrue(list.getAdapter().getItemCount() >= 1);

        main = open(true);
        assertEquals(View.GONE, main.findViewById(R.id.icon_notification_point).getVisibility());
    }

    /** The text of the view with that id under root. */
    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    @Config(qualifiers = "ru")
    public void callBackIsRefusedWithoutASubscriptionAndAskedWithOne() {
        WatchRig rig = WatchRig.bound("1");
        MainTabActivity main = open(true);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.left_menu_freshdesk_call_back, 0);
        assertTrue(shown(NoSubscribtionDialog.class).isShowing());
        assertEquals(null, WatchRig.last("tlg/askcall"));

        // the subscription, as the vendor's shop would enter it once paid
        JsonObject sub = new JsonObject();
        sub.addProperty("active", 1);
        com.google.gson.JsonArray devices = new com.google.gson.JsonArray();
        JsonObject device = new JsonObject();
        device.addProperty("imei", rig.imei);
        devices.add(device);
        sub.add("devices", devices);
        WatchRig.server.enter("ecp/subscriptions/list", rig.user.getMobile(), sub);
        main = open(true);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.left_menu_freshdesk_call_back, 0);
        WatchRig.settle();
        assertEquals(main.getString(R.string.callback_response_succes), text(shown(CallbackResponseDialog.class).getWindow().getDecorView(), R.id.msg_text));
        int asked = WatchRig.server.requests().size();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.left_menu_freshdesk_call_back, 0);
        WatchRig.settle();
        assertEquals("a second request within 15 minutes waits", asked, WatchRig.server.requests().size());
    }

    @Test
    public void tabsAndDrawerOpenTheirScreens() {
        WatchRig.bound("1");
        MainTabActivity main = open(true);
        ((RadioButton) main.findViewById(R.id.rbSetting)).setChecked(true);
        WatchRig.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("setting") instanceof SettingFrag);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("setting").isVisible());
        ((RadioButton) main.findViewById(R.id.rbMsg)).setChecked(true);
        WatchRig.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("msg").isVisible());
        ((RadioButton) main.findViewById(R.id.rbHome)).setChecked(true);
        WatchRig.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        ((RadioButton) main.findViewById(R.id.rbAriel)).setChecked(true);
        assertEquals(ArielActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        NavigationView drawer = main.findViewById(R.id.nav_view);
        int[] items = {R.id.left_menu_profile, R.id.left_menu_about, R.id.left_menu_freshdesk_add_task, R.id.left_menu_support_messages_history};
        Class<?>[] screens = {UserInfoActivity.class, AboutCapsuleActivity.class, AddTaskActivity.class, TasksListActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.btn_help).performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lastPositionShowsOnTheHomeMapAndTheLocationScreen() {
        WatchRig rig = WatchRig.bound("1");
        WatchRig.server.position(rig.imei, 55.7512, 37.6184, 45);
        MainTabActivity main = open(true);
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        WatchRig.until(() -> text(home, R.id.tv_address).equals("Red Square 1"));
        assertEquals("45%", text(home, R.id.tv_battery));

        // a tap on the (Google) map opens the full map of the watch
        ((com.brasavel.capsule.ui.map.GoogleMapView) WatchRig.find(home, com.brasavel.capsule.ui.map.GoogleMapView.class))
                .onMapClick(new com.google.android.gms.maps.model.LatLng(55.75, 37.62));
        LocationActivity location = WatchRig.started(main, LocationActivity.class);
        View map = location.findViewById(R.id.map_content);
        WatchRig.until(() -> text(map, R.id.tv_address).equals("Red Square 1"));
        assertEquals("45%", text(map, R.id.tv_battery));
        assertTrue(text(map, R.id.tv_location_mode).endsWith(location.getString(R.string.location_jqdw)));
        assertEquals(View.GONE, map.findViewById(R.id.vkMapView).getVisibility());
    }

    @Test
    public void homeMapReadyWithoutLocationPermissionTakesClicksAndRedraws() {
        WatchRig.bound("1");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainTabActivity main = open(true);
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        java.util.List<String> asked = new java.util.ArrayList<>();
        ((com.brasavel.capsule.ui.map.GoogleMapView) WatchRig.find(home, com.brasavel.capsule.ui.map.GoogleMapView.class))
                .onMapReady(new com.google.android.gms.maps.GoogleMap(map(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, asked)));
        assertTrue(String.valueOf(asked), asked.contains("setOnMapClickListener"));
        // the home screen's ready handling redraws the map: with no position known, it is cleared
        assertTrue(String.valueOf(asked), asked.contains("clear"));
    }

    /** The map the library hands over once ready (Play services are not here): it notes what is asked of it. */
    private static <T> T map(Class<T> type, java.util.List<String> asked) {
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            asked.add(m.getName());
            return m.getReturnType().isInterface() ? map(m.getReturnType(), asked) : null;
        }));
    }

    @Test
    public void locationScreenSaysWhenThePositionIsUnknown() {
        WatchRig rig = WatchRig.bound("1");
        LocationActivity location = rig.open(LocationActivity.class);
        assertEquals(location.getString(R.string.map_no_adress), text(location.findViewById(R.id.map_content), R.id.tv_address));
    }

    @Test
    public void vkMapTapOnTheHomeMapOpensTheLocationScreenOnTheVkMap() {
        App.setMapTpe(false);
        WatchRig rig = WatchRig.bound("1");
        WatchRig.server.position(rig.imei, 55.7512, 37.6184, 45);
        MainTabActivity main = open(true);
        com.vk.maps.MapView vk = main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.vkMapView);
        assertEquals(View.VISIBLE, vk.getVisibility());
        long now = android.os.SystemClock.uptimeMillis();
        vk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        vk.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        LocationActivity location = WatchRig.started(main, LocationActivity.class);
        com.vk.maps.MapView full = location.findViewById(R.id.vkMapView);
        assertEquals(View.VISIBLE, full.getVisibility());
        WatchRig.until(() -> new com.vk.maps.data.LatLon(55.7512, 37.6184).equals(full.getCameraController().getCenterCoordinates()));
    }

    @Test
    public void sosPushOpensTheSosDialogWithItsAddress() {
        WatchRig rig = WatchRig.bound("1");
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("cmd", "14");
        data.put("holderId", String.valueOf(rig.holder.getHolderId()));
        data.put("name", "Kate");
        data.put("datatime", "2024-05-01 10:00:00");
        data.put("latitude", "55.7512");
        data.put("longitude", "37.6184");
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        Intent sos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SOSDialogActivity.class.getName(), sos.getComponent().getClassName());
        SOSDialogActivity dialog = Robolectric.buildActivity(SOSDialogActivity.class, sos).setup().get();
        assertEquals(dialog.getString(R.string.act_sos_meeage, "Kate"), text(dialog.getWindow().getDecorView(), R.id.tv_message));
        WatchRig.until(() -> text(dialog.getWindow().getDecorView(), R.id.tv_adress).equals("Red Square 1"));
        dialog.findViewById(R.id.btn_look).performClick();
        assertEquals(PushMsgDetailMapActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void devicesOfThreeBackendsFillTheMenuAndSwitchTheTabs() throws Exception {
        WatchRig rig = WatchRig.bound("52");
        Gz gz = login(rig);
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(WatchRig.server.watch("35" + rig.imei.substring(2), "apex", "44"));
        add.setUserId(gz.getItem().getUserId());
        ApexApi.getInstance().getApexInterface().addDevice(gz.getAccessToken(), add).blockingGet();
        String phone = "77" + rig.imei.substring(2);
        WatchRig.server.watch(phone, "velvidor", "kgm");
        String token = new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getToken();
        for (int i = 0; i < 2; i++) {
            JsonObject link = new JsonObject();
            link.addProperty("token", token);
            link.addProperty("man_id", phone);
            if (i == 1) link.addProperty("code", WatchRig.server.code(phone));
            ElariUtils.sendRestHttps("https://apps-api.example/ecp/devlink2", link.toString(), "POST", "");
        }

        MainTabActivity main = open(true);
        ListView menu = (ListView) main.getSlidingMenu().getSecondaryMenu();
        WatchRig.until(() -> menu.getAdapter().getCount() == 5);
        assertEquals(rig.imei, ((HolderBean) menu.getAdapter().getItem(2)).getImei());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rbVelviDor).getVisibility());

        pick(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rbApexChat).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rbChat).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rbMsg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rbVelviDor).getVisibility());
        pick(main, 4);
        assertEquals(phone, main.getmCurrentHolder().getImei());
        assertEquals(View.GONE, main.findViewById(R.id.rbApexChat).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rbChat).getVisibility());
    }
}
