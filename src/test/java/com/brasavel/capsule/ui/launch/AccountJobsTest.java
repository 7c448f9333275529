package com.brasavel.capsule.ui.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.http.GetOkhttpClient;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.setting.UserInfoActivity;
import com.brasavel.utils.DownloadService;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

/** The account jobs from the login form: register, log in, reset the password, log out, the update check, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends Screens {

    /** App.startMain: the main screen alone on its task, asked to locate the watch. */
    private static void assertMain(Activity from) {
        Intent main = started(from);
        assertEquals("com.brasavel.capsule.ui.MainTabActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("report_Location", false));
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static void logIn(WelcomeActivity welcome, String email, String password) {
        type(welcome, R.id.act_login_edt_username, email);
        type(welcome, R.id.act_login_edt_password, password);
        click(welcome, R.id.act_login_btn_login);
    }

    @Test
    public void registerWithCodeThenBackToLoginFilledIn() {
        WelcomeActivity welcome = loginForm();
        RegisterActivity reg = register(welcome, "reg@home.example", "secret1", "+79001112233");
        shadowOf(welcome).receiveResult(reg.getIntent(), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("reg@home.example", text(welcome, R.id.act_login_edt_username));
        assertEquals("secret1", text(welcome, R.id.act_login_edt_password));
        // the form logs the new account in at once
        assertMain(welcome);
        assertEquals("+79001112233", App.getUser(welcome).getTel());
    }

    @Test
    public void registerWithoutNicknameHandsTheAccountBack() {
        RegisterActivity reg = register(loginForm(), "nonick@home.example", "secret1", "+79001112277", "");
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("nonick@home.example", shadowOf(reg).getResultIntent().getStringExtra("username"));
    }

    @Test
    public void logInWithRegisteredAccount() throws Exception {
        WelcomeActivity welcome = loginForm();
        register(welcome, "login@home.example", "secret1", "+79001112244");

        // the app's logs, sent off the main thread here and by the tests before, have all arrived
        ((ExecutorService) ReflectionHelpers.getStaticField(ElariUtils.class, "logSender")).submit(() -> { }).get();
        int calls = server.requests().size();
        logIn(welcome, "", "secret1");
        assertEquals(welcome.getString(R.string.login_username_empty), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(calls, server.requests().size());

        logIn(welcome, "login@home.example", "wrong-1");
        until(() -> dialogShows(welcome.getString(R.string.userorpassword_error)));
        assertNull(App.getUser(welcome));
        idle(5);

        logIn(welcome, "login@home.example", "secret1");
        assertMain(welcome);
        assertEquals("login@home.example", App.getUser(welcome).getMobile());
    }

    @Test
    public void resetForgottenPassword() {
        WelcomeActivity welcome = loginForm();
        register(welcome, "forgot@home.example", "secret1", "+79001112255");
        click(welcome, R.id.act_login_btn_forget);
        ElariForgotPasswordActivity reset = next(welcome, ElariForgotPasswordActivity.class);
        type(reset, R.id.et_phoneNum, "forgot@home.example");
        click(reset, R.id.get_forget_pass_code);
        until(() -> server.code("forgot@home.example") != null);
        type(reset, R.id.et_forgot_code, server.code("forgot@home.example"));
        type(reset, R.id.et_forgot_password, "newpass1");
        type(reset, R.id.et_forgot_password_again, "newpass1");
        click(reset, R.id.ActForgot_ForgotBtn);
        until(reset::isFinishing);

        logIn(welcome, "forgot@home.example", "secret1");
        until(() -> dialogShows(welcome.getString(R.string.userorpassword_error)));
        idle(5);
        logIn(welcome, "forgot@home.example", "newpass1");
        assertMain(welcome);
    }

    @Test
    public void logOutAndLapsedLoginBackToLoginForm() {
        WelcomeActivity welcome = loginForm();
        register(welcome, "out@home.example", "secret1", "+79001112266");
        logIn(welcome, "out@home.example", "secret1");
        assertMain(welcome);

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.btLogOut);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        WelcomeActivity form = loggedOut(info);
        assertTrue(visible(form, R.id.act_login_layout_login));
        assertEquals("out@home.example", text(form, R.id.act_login_edt_username));

        // the server no longer takes the token: code 40102
        logIn(form, "out@home.example", "secret1");
        assertMain(form);
        App.Authorization = "lapsed";
        UserInfoActivity lapsed = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        loggedOut(lapsed);
        assertEquals(lapsed.getString(R.string.invalid_token), ShadowToast.getTextOfLatestToast());
    }

    /** Registers and logs in from the login form; returns the main screen that the form starts. */
    private static Intent loggedIn(String email) {
        WelcomeActivity welcome = loginForm();
        register(welcome, email, "secret1", "+79001112277");
        logIn(welcome, email, "secret1");
        Intent main = started(welcome);
        new SharedPreferencesHelper(welcome).setCustomValue("UserAgreementV1", true);
        return main;
    }

    @Test
    public void theMainScreenOffersTheNewestReleaseWhichDownloadsAndIsInstalled() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 20, 0};
        server.enter("release", null, JsonParser.parseString("{\"version\":355,\"content\":\"Fixes\",\"apk\":\"UEs=\"}").getAsJsonObject());
        server.enter("release", null, JsonParser.parseString("{\"version\":356,\"content\":\"Faster maps\",\"apk\":\""
                + Base64.getEncoder().encodeToString(apk) + "\"}").getAsJsonObject());
        Activity main = Robolectric.buildActivity(MainTabActivity.class, loggedIn("update@home.example")).setup().get();
        until(() -> offer("Faster maps") != null);
        offer("Faster maps").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        Intent start;
        do {
            start = shadowOf(main).getNextStartedService();
        } while (!DownloadService.class.getName().equals(start.getComponent().getClassName()));
        Service download = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();

        // the system's download manager fetches the file from its address, then tells it is done
        DownloadManager system = main.getSystemService(DownloadManager.class);
        Cursor queued = system.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        okhttp3.Response file = GetOkhttpClient.getInstance().newCall(new okhttp3.Request.Builder()
                .url(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI))).build()).execute();
        assertArrayEquals(apk, file.body().bytes());
        shadowOf(shadowOf(system).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(1);
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(download).isStoppedBySelf());
        assertFalse(App.isDownload);
    }

    /** The update dialog on show with these release notes, among the main screen's dialogs. */
    private static AlertDialog offer(String notes) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && notes.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aNewAvatarIsUploadedAndTheAppKeepsItsAddress() throws Exception {
        loggedIn("face@home.example");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        until(() -> GetOkhttpClient.getInstance().dispatcher().runningCallsCount() == 0);
        idle(1);
        click(info, R.id.userAvatar);
        Intent choose = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getCacheDir(), "face.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("selected_picture_path", picture.getPath()));
        click(info, R.id.btSave);
        until(info::isFinishing);
        String avatar = App.getUser(info).getAvatar();
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "files/"));
        assertTrue(GetOkhttpClient.getInstance().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute().body().bytes().length > 0);
    }

    private static WelcomeActivity loggedOut(Activity from) {
        Intent intent = started(from);
        assertTrue(intent.getBooleanExtra("isLogout", false));
        assertNull(App.getUser(from));
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }
}
