package com.brasavel.capsule.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.dialogs.AcceptUserAgreementDialog;
import com.brasavel.capsule.ui.dialogs.NotAcceptUserAgreementDialog;
import com.brasavel.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The main screen as the login opens it: the user agreement first, until it is accepted. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest extends Screens {

    private static AcceptUserAgreementDialog agreement() {
        AcceptUserAgreementDialog ask = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            ask = d instanceof AcceptUserAgreementDialog ? (AcceptUserAgreementDialog) d : ask;
        }
        return ask;
    }

    @Test
    public void mainScreenAsksTheUserAgreementUntilAccepted() {
        WelcomeActivity welcome = loginForm();
        RegisterActivity reg = register(welcome, "main@home.example", "secret1", "+79001112255");
        // the form logs the new account in and opens the main screen
        org.robolectric.Shadows.shadowOf(welcome).receiveResult(reg.getIntent(), org.robolectric.Shadows.shadowOf(reg).getResultCode(),
                org.robolectric.Shadows.shadowOf(reg).getResultIntent());
        android.content.Intent start = started(welcome);
        MainTabActivity main = org.robolectric.Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        idle(1);
        AcceptUserAgreementDialog ask = agreement();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btnAccept).performClick();
        assertFalse(ask.isShowing());
        assertTrue(new SharedPreferencesHelper(main).getBooleanCustomValue("UserAgreementV1"));
        ShadowDialog.reset();
        org.robolectric.Robolectric.buildActivity(MainTabActivity.class, start).setup();
        assertEquals(null, agreement());

        // declined, it is asked once more, and declining that ends the app
        new SharedPreferencesHelper(main).setCustomValue("UserAgreementV1", false);
        org.robolectric.Robolectric.buildActivity(MainTabActivity.class, start).setup();
        agreement().findViewById(R.id.btnNotAccept).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotAcceptUserAgreementDialog);
    }

    /** A new account logged in on the launcher's form; the main screen that the login opens. */
    private static MainTabActivity loggedIn(String email) {
        WelcomeActivity welcome = loginForm();
        RegisterActivity reg = register(welcome, email, "secret1", "+79001112266");
        org.robolectric.Shadows.shadowOf(welcome).receiveResult(reg.getIntent(), org.robolectric.Shadows.shadowOf(reg).getResultCode(),
                org.robolectric.Shadows.shadowOf(reg).getResultIntent());
        MainTabActivity main = org.robolectric.Robolectric.buildActivity(MainTabActivity.class, started(welcome)).setup().get();
        idle(1);
        return main;
    }

    @Test
    public void mainScreenConnectsTheCloudCallClientWithTheAccountsVideoAccount() {
        loggedIn("calls@home.example");
        until(() -> ShadowLog.getLogsForTag("!!!").stream().anyMatch(l -> l.msg.startsWith("Call kit")));
        assertTrue(ShadowLog.getLogsForTag("!!!").stream().anyMatch(l -> l.msg.equals("Call kit db DATABASE_OPEN_SUCCESS")));
        assertFalse(ShadowLog.getLogsForTag("!!!").stream().anyMatch(l -> l.msg.startsWith("Call kit e")));
    }

    @Test
    public void mainScreenRegistersTheFirebaseTokenWithApex() {
        MainTabActivity main = loggedIn("push@home.example");
        long member = App.getUser(main).getId();
        until(() -> !server.items("refreshToken", member).isEmpty());
        java.util.List<com.google.gson.JsonObject> sent = server.items("refreshToken", member);
        assertEquals("fcm-token", sent.get(sent.size() - 1).get("FcmToken").getAsString());
    }
}
