package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.recyclerview.widget.RecyclerView;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.Oauth2LoginBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.StartBindingFragment;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.VelvidorFirstBindingActivity;
import com.brasavel.capsule.ui.dialogs.ProblemDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.brasavel.capsule.ui.friend.AddCapsuleVerifyActivity;
import com.brasavel.capsule.ui.friend.AddNextActivity;
import com.brasavel.capsule.ui.friend.FirstBindingSetCapsuleInfoActivity;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.google.zxing.client.android.CaptureActivity2;
import com.google.zxing.client.android.CaptureActivity2NextMobile;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.friend.AddNextMobileManualActivity;
import org.robolectric.shadows.ShadowLooper;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.adddeviceforms.apex.FirstBindingActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvirio.api.ApexApi;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addinnewacc.AproveAddInNewAccRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.deviceprofile.PersonDeviceRequest;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a device, from the add-device screens to the stand-in servers and on to the main screen.
 * It shares WatchRig's ground (the stand-in, an account signed in as the app signs in), hence this
 * package.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {


    /** A new account signed in as the app signs in, with its country set and no device. */
    private static User signedIn() {
        WatchRig.bound("1");
        String email = "new" + System.nanoTime() + "@example.com";
        Oauth2LoginBean login = WatchRig.account(email);
        App.Authorization = login.getAccess_token();
        User user = new User();
        user.setId((int) login.getMemberId());
        user.setMobile(email);
        App.setUser(RuntimeEnvironment.getApplication(), user);
        DBAdapter.deleteAllHolder(RuntimeEnvironment.getApplication());
        ElariUtils.sendRestHttps(ElariApi.BASE_URL_LOGIN + "esu/setcountry",
                "{\"login\":\"" + email + "\",\"country\":\"GB\"}", "POST", "");
        return user;
    }

    /**
     * The add-device screen as the main screen's chooser starts it for that choice (the main screen
     * itself does not open here yet: its map panel needs the main-screen part).
     */
    private static AddDeviceActivity wizard(String choice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra(AddCapsuleActivity.EXTRA_CAN_GO_BACK, true).putExtra(AddDeviceActivity.START_PARAM, choice);
        return Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
    }

    /** The watch wizard taken from the model grid (the third model, the KidPhone 4GR) to step 3, the power. */
    private static AddDeviceActivity step3() {
        AddDeviceActivity wizard = wizard(AddDeviceActivity.START_PARAM_START_TO_WATCH);
        RecyclerView models = wizard.findViewById(R.id.wearRecyclerView);
        models.measure(0, 0);
        models.layout(0, 0, 1000, 4000);
        models.findViewHolderForAdapterPosition(2).itemView.performClick();
        wizard.findViewById(R.id.btnContinue).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.step3AddWearFragment, AddDeviceActivity.navController.getCurrentDestination().getId());
        return wizard;
    }

    /** The watch wizard taken from the model grid through the power and SIM steps to step 5, the scan. */
    private static AddDeviceActivity step5() {
        AddDeviceActivity wizard = step3();
        wizard.findViewById(R.id.btnContinueToStep4).performClick();
        ShadowLooper.idleMainLooper();
        wizard.findViewById(R.id.btnContinueToStep5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.step5AddWearFragment, AddDeviceActivity.navController.getCurrentDestination().getId());
        return wizard;
    }

    /** Step 5's "can't see the code": the APN settings loaded, that country and operator chosen. */
    private static AddDeviceActivity operators(String country, String operator) {
        WatchRig.server.content("settings/APN.json", "{\"version\":\"1\",\"data\":["
                + "{\"name\":\"Germany\",\"data\":[{\"operator\":\"Vodafone\",\"code\":\"apn,web.vodafone.de#\"},"
                + "{\"operator\":\"T-Mobile\",\"code\":\"apn,internet.t-d1.de#\"}]},"
                + "{\"name\":\"Russia\",\"data\":[{\"operator\":\"Next Mobile\",\"code\":\"apn,internet.next#\"}]}]}");
        AddDeviceActivity wizard = step5();
        wizard.findViewById(R.id.cantSeeCodeStep5).performClick();
        WatchRig.until(() -> wizard.findViewById(R.id.spinner_countries) != null
                && ((Spinner) wizard.findViewById(R.id.spinner_countries)).getAdapter() != null);
        pick(wizard.findViewById(R.id.spinner_countries), country);
        pick(wizard.findViewById(R.id.spinner_operators), operator);
        return wizard;
    }

    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(item, spinner.getSelectedItem());
    }

    /** The scan that the chooser's "scan" choice starts, answered by the scanner with text. */
    private static AddDeviceActivity scanned(String text) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceActivity wizard = wizard(AddDeviceActivity.START_PARAM_START_SCAN);
        Intent scan = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity2.class.getName(), scan.getComponent().getClassName());
        shadowOf(wizard).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", text));
        return wizard;
    }

    /** Opens the screen that from started, as the system would, and lets its first calls come back. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        T next = Robolectric.buildActivity(screen, opened(from, screen.getName())).setup().get();
        WatchRig.settle();
        return next;
    }

    /** Signs the rig's account in to the Apex server as the login screen does. */
    private static Gz apexLogin(WatchRig rig) {
        return login(rig.user.getMobile());
    }

    /** Signs the account in to the account server as the login form does: its token and its Apex account kept. */
    private static Gz login(String email) {
        LoginRequest login = new LoginRequest();
        login.setLogin(email);
        login.setPass("secret");
        LoginResponse answer = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class);
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveToken(answer.getToken());
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(answer.getData().getGz()));
        return answer.getData().getGz();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks the relation at position on the relation screen that form opened. */
    private static void relation(Activity form, int position) {
        form.findViewById(R.id.ll_relationship).performClick();
        RelationActivity relation = WatchRig.child(form, RelationActivity.class);
        GridView grid = relation.findViewById(R.id.lv_relationlist);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        relation.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(form, relation);
    }

    /** Waits for the screen to open the main screen. */
    private static Intent main(Activity screen) {
        return opened(screen, "com.brasavel.capsule.ui.MainTabActivity");
    }

    /** Waits for the screen to start that activity, passing over what it started before. */
    private static Intent opened(Activity screen, String activity) {
        Intent[] found = new Intent[1];
        WatchRig.until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && activity.equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void apexWatchIsBoundWithItsProfileAndCommands() throws Exception {
        WatchRig rig = WatchRig.bound("1");
        Gz gz = apexLogin(rig);
        String code = "apex0000000000" + rig.imei.substring(rig.imei.length() - 2);
        long id = WatchRig.server.watch(code, "apex", "44");
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), AddNextActivity.class).putExtra("imei", code);
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class, scanned).setup().get();
        WatchRig.settle();
        FirstBindingActivity form = next(add, FirstBindingActivity.class);
        assertEquals("RU_K01", form.getIntent().getStringExtra("deviceType"));
        type(form, R.id.name, "Kate");
        type(form, R.id.birthday, "2015-05-01");
        relation(form, 1);
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        WatchRig.settle();
        main(form);

        HolderBeanRequest list = new HolderBeanRequest();
        list.setUserId(gz.getItem().getUserId());
        assertEquals(id, ApexApi.getInstance().getApexInterface().getHolderBeansList(gz.getAccessToken(), list)
                .blockingGet().getHolderBeans().get(0).getId());
        PersonDeviceRequest profile = new PersonDeviceRequest();
        profile.setDeviceId((int) id);
        assertEquals("Kate", ApexApi.getInstance().getApexInterface().getPersonDeviceProfile(gz.getAccessToken(), profile)
                .blockingGet().getDeviceInfo().getNickname());
        CommandListRequest commands = new CommandListRequest();
        commands.setDeviceId(id);
        CommandItem period = ApexApi.getInstance().getApexInterface().getCommandList(gz.getAccessToken(), commands)
                .blockingGet().getItems().get(0);
        assertEquals("GEOLOCATION_PERIOD", period.getCode());
        assertEquals("30", period.getCmdValue());
    }

    @Test
    public void apexWatchWithAnAdminOpensTheMainScreenOnceTheAdminLetsTheAccountIn() {
        WatchRig admin = WatchRig.bound("1");
        Gz adminGz = apexLogin(admin);
        String code = "apex1000000000" + admin.imei.substring(admin.imei.length() - 2);
        long id = WatchRig.server.watch(code, "apex", "44");
        AddNewDeviceRequest bind = new AddNewDeviceRequest();
        bind.setDeviceId(id);
        bind.setUserId(adminGz.getItem().getUserId());
        ApexApi.getInstance().getApexInterface().addDevice(adminGz.getAccessToken(), bind).blockingGet();
        apexLogin(WatchRig.bound("1"));
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), AddNextActivity.class).putExtra("imei", code);
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class, scanned).setup().get();
        WatchRig.settle();
        FirstBindingActivity form = next(add, FirstBindingActivity.class);
        type(form, R.id.name, "Kate");
        type(form, R.id.birthday, "2015-05-01");
        relation(form, 1);
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        WatchRig.settle();
        WatchRig.confirm(); // the server's word that the admin is asked; the poll starts
        WatchRig.later();
        for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; ) {
            assertNotEquals("com.brasavel.capsule.ui.MainTabActivity", i.getComponent().getClassName());
        }
        AproveAddInNewAccRequest approve = new AproveAddInNewAccRequest();
        approve.setRequestId(WatchRig.server.items("apexrequest", id).get(0).get("RequestId").getAsLong());
        ApexApi.getInstance().getApexInterface().aproveAddInNewAcc(adminGz.getAccessToken(), approve).blockingGet();
        form.getHolderOne(form); // the poll's next run
        main(form);
    }

    /** The resource that the wizard's picture (shown where the host has no video) was made from. */
    private static int picture(AddDeviceActivity wizard) {
        return shadowOf(((android.widget.ImageView) wizard.findViewById(R.id.img_no_video)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedModelShowsItsOwnStepPictures() {
        signedIn();
        AddDeviceActivity wizard = step3();
        assertEquals(R.drawable.addform_kp4gr_1, picture(wizard));
        assertEquals(wizard.getString(R.string.textview_title_step3), ((TextView) wizard.findViewById(R.id.tvTitleStep3)).getText().toString());
        wizard.findViewById(R.id.btnContinueToStep4).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.addform_kp4gr_2, picture(wizard));
    }

    @Test
    public void apexWatchScannedByItsImeiIsUnknownToTheWatchPlatformAndGoesToTheApexForm() {
        WatchRig rig = WatchRig.bound("1");
        apexLogin(rig);
        String imei = "35" + rig.imei.substring(2);
        WatchRig.server.watch(imei, "apex", "44");
        AddNextActivity add = next(scanned(imei), AddNextActivity.class);
        FirstBindingActivity form = next(add, FirstBindingActivity.class);
        assertEquals("RU_K01", form.getIntent().getStringExtra("deviceType"));
    }

    @Test
    public void apexCheckThatIsRefusedOrCannotReachTheServerIsShownAndNextCanBePressedAgain() throws Exception {
        WatchRig rig = WatchRig.bound("1");
        apexLogin(rig);
        String imei = "36" + rig.imei.substring(2);
        WatchRig.server.watch(imei, "apex", "44");
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class).setup().get();
        // a bind code that neither server knows
        type(add, R.id.AddNext_Input, "zz" + rig.imei.substring(1));
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        WatchRig.settle();
        assertEquals("no such device", ShadowToast.getTextOfLatestToast());
        assertTrue(add.findViewById(R.id.AddNext_NextBtn).isEnabled());
        type(add, R.id.AddNext_Input, imei);
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        // the watch platform has the question; its answer waits on the main looper
        for (int i = 0; i < 300 && !String.valueOf(WatchRig.last("HAS_ADMIN")).contains("imei=" + imei); i++) {
            Thread.sleep(10);
        }
        com.brasavel.capsule.http.ApiHost.set("http://127.0.0.1:1/"); // the Apex server cannot be reached
        try {
            WatchRig.until(() -> add.getString(R.string.unknown_network_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            com.brasavel.capsule.http.ApiHost.set(WatchRig.server.baseUrl());
        }
        assertTrue(add.findViewById(R.id.AddNext_NextBtn).isEnabled());
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        WatchRig.settle();
        next(add, FirstBindingActivity.class);
    }

    @Test
    public void watchWizardLeadsFromTheModelToTheScan() {
        signedIn();
        AddDeviceActivity wizard = step5();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        wizard.findViewById(R.id.btnScanQRCodeStep5).performClick();
        assertEquals(CaptureActivity2.class.getName(),
                shadowOf(wizard).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void apnSettingsSmsGoesToTheWatchForTheChosenOperator() {
        signedIn();
        AddDeviceActivity wizard = operators("Germany", "T-Mobile");
        type(wizard, R.id.etNumber, "4915550103");
        wizard.findViewById(R.id.btnNextFromStep6).performClick();
        ShadowLooper.idleMainLooper();
        Intent sms = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:4915550103"));
        ResolveInfo messages = new ResolveInfo(); // the host's SMS app
        messages.activityInfo = new ActivityInfo();
        messages.activityInfo.packageName = "org.example.sms";
        messages.activityInfo.name = "Compose";
        shadowOf(wizard.getPackageManager()).addResolveInfoForIntent(sms, messages);
        wizard.findViewById(R.id.sendSettingSMS).performClick();
        sms = shadowOf(wizard).getNextStartedActivity();
        assertEquals("smsto:4915550103", sms.getDataString());
        assertEquals("apn,internet.t-d1.de#", sms.getStringExtra("sms_body"));
    }

    @Test
    public void nextMobileSimIsRegisteredByItsIccid() {
        WatchRig rig = WatchRig.bound("2");
        MainContentFrag.currentHolderID = rig.holder.getHolderId();
        WatchRig.server.sim("8970100000000000001", "79005550104", rig.imei, 1);
        AddDeviceActivity wizard = operators("Russia", "Next Mobile");
        wizard.findViewById(R.id.btnNextFromStep6).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("apn,internet.next#", PreferenceManager.getDefaultSharedPreferences(wizard).getString("nextmobile_sms_body", ""));
        wizard.findViewById(R.id.btnStartScanNextMobile).performClick();
        Intent scan = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity2NextMobile.class.getName(), scan.getComponent().getClassName());
        shadowOf(wizard).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", "8970100000000000001"));
        AddNextMobileManualActivity manual = next(wizard, AddNextMobileManualActivity.class);
        manual.findViewById(R.id.addNext_Button).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(manual);
        WatchRig.until(() -> prefs.contains(rig.holder.getHolderId() + "_CONSTCODE"));
        assertEquals("79005550104", prefs.getString(rig.holder.getHolderId() + "_MSISDN", ""));
        assertEquals("8970100000000000001", prefs.getString(rig.holder.getHolderId() + "_ICCID", ""));
    }

    @Test
    public void scannedBindCodeBindsTheWatchAndAsksForItsProfile() {
        User user = signedIn();
        String code = "bc" + (10000000000000L + user.getId());
        long id = WatchRig.server.watch(code, "sw", "1");
        AddNextActivity add = next(scanned("https://bind.example/app?CODE=" + code.toUpperCase()), AddNextActivity.class);
        Intent profile = opened(add, FirstBindingSetCapsuleInfoActivity.class.getName());
        assertEquals(id, profile.getLongExtra("holderId", 0));
        assertEquals(1, profile.getIntExtra("deviceType", 0));
    }

    @Test
    public void theBindCodeOnTheWatchsDataScreenMakesAnotherAccountAFollower() {
        WatchRig admin = WatchRig.bound("1");
        HolderQRActivity data = WatchRig.item(admin.tab(), R.string.device_data, HolderQRActivity.class);
        String code = ((TextView) data.findViewById(R.id.holder_bind_code)).getText().toString();
        assertNotEquals(admin.imei, code);
        signedIn();
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class).setup().get();
        type(add, R.id.AddNext_Input, code);
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        WatchRig.settle();
        WatchRig.later();
        main(add);
        List<?> followers = (List<?>) WatchRig.call(cb -> SWHttpApi.getFollowers(cb, admin.holder.getHolderId())).getObject();
        assertEquals(2, followers.size());
    }

    @Test
    public void malformedScannedCodeIsRefused() {
        signedIn();
        AddDeviceActivity wizard = scanned("https://bind.example/app?code=12345");
        ShadowLooper.idleMainLooper();
        for (Intent i; (i = shadowOf(wizard).getNextStartedActivity()) != null; ) {
            assertNotEquals(AddNextActivity.class.getName(), i.getComponent().getClassName());
        }
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void scannedImeiMarkerWithoutANumberIsRefused() {
        signedIn();
        AddDeviceActivity wizard = scanned("https://bind.example/app?code=imei=");
        ShadowLooper.idleMainLooper();
        for (Intent i; (i = shadowOf(wizard).getNextStartedActivity()) != null; ) {
            assertNotEquals(AddNextActivity.class.getName(), i.getComponent().getClassName());
        }
        assertFalse(wizard.isFinishing());
    }

    @Test
    public void watchWithAnAdminIsAskedToBeFollowed() {
        WatchRig admin = WatchRig.bound("1");
        User user = signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNextActivity.class).putExtra("imei", admin.imei);
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class, intent).setup().get();
        WatchRig.settle();
        WatchRig.later();
        main(add);
        List<PushMessageData> asked = (List<PushMessageData>) WatchRig.call(cb -> SWHttpApi.getPushMessageList(cb,
                admin.holder.getHolderId(), "", "", 0, 10, admin.user.getMobile())).getObject();
        assertEquals(user.getId(), asked.get(0).getMemberId());
    }

    @Test
    public void firstBindingBySmsRegistrationCode() {
        User user = signedIn();
        String imei = "35" + (1000000000000L + user.getId());
        long id = WatchRig.server.watch(imei, "sw", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNextActivity.class).putExtra("imei", imei);
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class, intent).setup().get();
        WatchRig.settle();
        type(add, R.id.AddNext_Input, "79005550101");
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        WatchRig.settle();
        AddCapsuleVerifyActivity verify = next(add, AddCapsuleVerifyActivity.class);
        Intent sms = shadowOf(verify).getNextStartedActivity();
        assertEquals("smsto:79005550101", sms.getDataString());
        String code = WatchRig.server.code(imei);
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith(code + ",u_sms_ip," + imei + ",127.0.0.1,"));
        type(verify, R.id.et_verify_code, code);
        verify.findViewById(R.id.ActVerify_CommitBtn).performClick();
        WatchRig.settle();
        sms = shadowOf(verify).getNextStartedActivity();
        assertEquals(code + ",u_sms_verifi," + user.getMobile(), sms.getStringExtra("sms_body"));
        assertEquals(id, opened(verify, FirstBindingSetCapsuleInfoActivity.class.getName()).getLongExtra("holderId", 0));
    }

    @Test
    public void childProfileIsSavedAfterBindingThenMainOpens() {
        WatchRig rig = WatchRig.bound("2");
        DBAdapter.deleteAllHolder(RuntimeEnvironment.getApplication()); // the new watch is on the server only
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FirstBindingSetCapsuleInfoActivity.class)
                .putExtra("holderId", rig.holder.getHolderId()).putExtra("deviceType", 2);
        FirstBindingSetCapsuleInfoActivity form = Robolectric.buildActivity(FirstBindingSetCapsuleInfoActivity.class, intent).setup().get();
        type(form, R.id.name, "Tim");
        type(form, R.id.birthday, "2016-03-04");
        type(form, R.id.phone, "79005550102");
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        WatchRig.settle();
        main(form);
        assertEquals("Tim", DBAdapter.getCurrentHolder(form).getHolderName());
        assertEquals("79005550102", rig.reloadHolder().getSim());
    }

    @Test
    public void kidGramPhoneIsBoundByItsCode() {
        User user = signedIn();
        login(user.getMobile());
        String phone = "+7900" + (5550000 + user.getId());
        WatchRig.server.watch(phone, "velvidor", "kgm");
        AddDeviceActivity wizard = wizard(AddDeviceActivity.START_PARAM_START_TO_KG);
        wizard.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        type(wizard, R.id.etNumber, phone.substring(1));
        ((CheckBox) wizard.findViewById(R.id.checkbox)).setChecked(true);
        wizard.findViewById(R.id.btnContinue).performClick();
        ShadowLooper.idleMainLooper();
        type(wizard, R.id.etCode, "0000");
        wizard.findViewById(R.id.btnContinue).performClick();
        WatchRig.until(() -> ShadowDialog.getLatestDialog() instanceof ProblemDialog);
        wizard.findViewById(R.id.resendCode).performClick();
        WatchRig.until(() -> WatchRig.server.code(phone) != null);
        type(wizard, R.id.etCode, WatchRig.server.code(phone));
        wizard.findViewById(R.id.btnContinue).performClick();
        VelvidorFirstBindingActivity form = Robolectric.buildActivity(VelvidorFirstBindingActivity.class,
                opened(wizard, VelvidorFirstBindingActivity.class.getName())).setup().get();
        type(form, R.id.name, "Lena");
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        main(form);
        assertTrue(ElariUtils.sendRestHttps(ElariApi.BASE_URL_LOGIN + "ecp/devinfo?token="
                + new SharedPreferencesHelper(form).getToken(), null, "GET", "").contains("\"name\":\"Lena\""));
    }

    @Test
    public void kidGramProfileTheServerRefusesLeavesTheFormOpenToSendAgain() {
        User user = signedIn();
        login(user.getMobile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VelvidorFirstBindingActivity.class)
                .putExtra(StartBindingFragment.PHONE, "+7901" + (5550000 + user.getId())); // a phone the server does not know
        VelvidorFirstBindingActivity form = Robolectric.buildActivity(VelvidorFirstBindingActivity.class, intent).setup().get();
        type(form, R.id.name, "Lena");
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        android.app.Dialog hud = ShadowDialog.getLatestDialog();
        WatchRig.until(() -> {
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            return !hud.isShowing();
        });
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void typedCodesThatCannotBeBoundAreRefused() {
        WatchRig rig = WatchRig.bound("1");
        AddNextActivity add = Robolectric.buildActivity(AddNextActivity.class).setup().get();
        int sent = WatchRig.server.requests().size();
        type(add, R.id.AddNext_Input, "86123");
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        assertEquals(add.getString(R.string.input_imei), ShadowToast.getTextOfLatestToast());
        type(add, R.id.AddNext_Input, rig.imei);
        add.findViewById(R.id.AddNext_NextBtn).performClick();
        assertEquals(add.getString(R.string.has_apply), ShadowToast.getTextOfLatestToast());
        WatchRig.settle();
        assertEquals(sent, WatchRig.server.requests().size());
    }

    @Test
    public void wrongRegistrationCodeDoesNotBind() {
        User user = signedIn();
        String imei = "35" + (1000000000000L + user.getId());
        WatchRig.server.watch(imei, "sw", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCapsuleVerifyActivity.class)
                .putExtra("imei", imei).putExtra("phone", "79005550105").putExtra("deviceType", 1);
        AddCapsuleVerifyActivity verify = Robolectric.buildActivity(AddCapsuleVerifyActivity.class, intent).setup().get();
        type(verify, R.id.et_verify_code, "0000");
        verify.findViewById(R.id.ActVerify_CommitBtn).performClick();
        WatchRig.settle();
        WatchRig.later();
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }
}
