package com.brasavel.capsule.ui.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ApiHost;
import com.brasavel.widget.edittext.CommonEditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/** Drives the launch and account screens from the launcher, against the stand-in server. */
abstract class Screens {
    static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        ApiHost.set(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        ApiHost.set(null);
        server.stop();
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main thread until done holds, while the calls to the server go on. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static WelcomeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    /** The launcher's screen taken through its splash and the guide to the login form. */
    static WelcomeActivity loginForm() {
        WelcomeActivity welcome = launch();
        idle(3);
        ((ViewPager) welcome.findViewById(R.id.welcom_guide_pager)).setCurrentItem(2);
        idle(3);
        assertTrue(visible(welcome, R.id.act_login_layout_login));
        return welcome;
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void type(Activity a, int id, String text) {
        ((CommonEditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((CommonEditText) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The next screen that from starts (the permission request aside), once it is started. */
    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        until(() -> {
            do {
                next[0] = shadowOf(from).getNextStartedActivity();
            } while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    /** The next screen that from starts, started as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertTrue(cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Whether the dialog on top shows this text. */
    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Registers an account on the register screen opened from the login form; returns what it hands back. */
    static RegisterActivity register(WelcomeActivity welcome, String email, String password, String tel) {
        return register(welcome, email, password, tel, "Mum");
    }

    static RegisterActivity register(WelcomeActivity welcome, String email, String password, String tel, String nickname) {
        click(welcome, R.id.act_login_btn_register);
        RegisterActivity reg = next(welcome, RegisterActivity.class);
        type(reg, R.id.et_register_nickname, nickname);
        type(reg, R.id.et_register_username, email);
        type(reg, R.id.et_register_phoneNum, tel);
        type(reg, R.id.et_register_password, password);
        type(reg, R.id.et_register_password_confirm, password);
        ((android.widget.CheckBox) reg.findViewById(R.id.cb_is_read)).setChecked(true);
        ((CommonEditText) reg.findViewById(R.id.et_register_verify_code)).getRightButton().performClick();
        until(() -> server.code(email) != null);
        type(reg, R.id.et_register_verify_code, server.code(email));
        click(reg, R.id.ActRegister_RegisterBtn);
        until(reg::isFinishing);
        return reg;
    }
}
