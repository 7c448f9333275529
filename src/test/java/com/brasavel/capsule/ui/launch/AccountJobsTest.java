package com.brasavel.capsule.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.setting.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the login form: register, log in, reset the password, log out. */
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
    public void logInWithRegisteredAccount() {
        WelcomeActivity welcome = loginForm();
        register(welcome, "login@home.example", "secret1", "+79001112244");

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

    private static WelcomeActivity loggedOut(Activity from) {
        Intent intent = started(from);
        assertTrue(intent.getBooleanExtra("isLogout", false));
        assertNull(App.getUser(from));
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }
}
