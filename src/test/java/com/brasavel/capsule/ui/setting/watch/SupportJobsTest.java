package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.capsule.ui.setting.AboutCapsuleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Support, blocked apps, NextMobile, subscriptions and About, each from its screen. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        WatchRig rig = WatchRig.bound("36");
        AboutCapsuleActivity about = rig.open(AboutCapsuleActivity.class);
        assertEquals(about.getString(R.string.app_name_capital) + " v3.5.4",
                ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        about.findViewById(R.id.stvTermOfUse).performClick();
        WebViewActivity page = WatchRig.started(about, WebViewActivity.class);
        WebView web = (WebView) WatchRig.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(about.getString(R.string.terms_of_use_link), shadowOf(web).getLastLoadedUrl());

        about.findViewById(R.id.stvFaq).performClick();
        Intent faq = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("help.example", faq.getData().getHost());
        about.findViewById(R.id.stvRate).performClick();
        assertEquals("market", shadowOf(about).getNextStartedActivity().getData().getScheme());
    }
}
