package com.brasavel.capsule;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.http.ApiHost;
import com.brasavel.capsule.ui.launch.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendStandIn;

/**
 * The program's start (not one of the tests): the App of the manifest and its launcher activity
 * under Robolectric, every backend pointed at the stand-in server on 127.0.0.1. It prints each
 * screen it reaches. Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        BackendStandIn server = BackendStandIn.start();
        ApiHost.set(server.baseUrl());
        System.out.println("backends: " + server.baseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", launcher: " + launcher.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        print(welcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(welcome);
        ViewPager guide = welcome.findViewById(R.id.welcom_guide_pager);
        if (guide.getVisibility() == View.VISIBLE) {
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(welcome);
        }
        ApiHost.set(null);
        server.stop();
    }

    private static void print(WelcomeActivity a) {
        Intent next;
        do {
            next = shadowOf(a).getNextStartedActivity(); // the permission request has no component
        } while (next != null && next.getComponent() == null);
        String screen = next != null ? next.getComponent().getClassName()
                : visible(a, R.id.act_login_layout_login) ? "login form"
                : visible(a, R.id.welcom_guide_pager) ? "first-run guide" : "splash";
        System.out.println("screen: " + screen);
    }

    private static boolean visible(WelcomeActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
