package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.dialogs.AddDeviceWizardBottomSheetDialog;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.GetCountryDialog;
import com.brasavel.capsule.ui.setting.newsnotifications.NewsNotificationsActivity;
import com.brasavel.capsule.ui.dialogs.AcceptUserAgreementDialog;
import com.brasavel.capsule.ui.dialogs.NotAcceptUserAgreementDialog;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvirio.api.ApexApi;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import androidx.recyclerview.widget.RecyclerView;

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
@Config(shadows = FcmShadow.class)
public class MainScreenTest {

    /** Opens the main screen as App.startMain starts it, with the user agreement accepted before or not. */
    static MainTabActivity open(boolean agreed) {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).setCustomValue("UserAgreementV1", agreed);
        App.startMain(RuntimeEnvironment.getApplication(), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        WatchRig.settle();
        return main;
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

    @Test
    public void noDeviceOpensTheAddDeviceChooser() {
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
        MainTabActivity main = open(true);
        WatchRig.until(() -> chooser(main) != null);
        chooser(main).getView().findViewById(R.id.btn_to_watch_wizard).performClick();
        assertEquals(AddDeviceActivity.START_PARAM_START_TO_WATCH, shadowOf(main).getNextStartedActivity().getStringExtra(AddDeviceActivity.START_PARAM));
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

    @Test
    public void agreementIsAskedUntilAccepted() {
        WatchRig.bound("1");
        open(false);
        AcceptUserAgreementDialog ask = shown(AcceptUserAgreementDialog.class);
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnNotAccept).performClick();
        assertTrue(shown(NotAcceptUserAgreementDialog.class).isShowing());
        ask.findViewById(R.id.btnAccept).performClick();
        assertTrue(!ask.isShowing());
        assertTrue(new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getBooleanCustomValue("UserAgreementV1"));
        ShadowDialog.reset();
        open(new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getBooleanCustomValue("UserAgreementV1"));
        assertEquals(null, shown(AcceptUserAgreementDialog.class));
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
