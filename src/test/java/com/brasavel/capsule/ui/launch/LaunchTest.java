package com.brasavel.capsule.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launcher: splash, the guide once per version, the login form and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Screens {

    @Test
    public void splashThenGuideOncePerVersionThenLoginForm() throws Exception {
        WelcomeActivity first = launch();
        assertTrue(visible(first, R.id.act_login_layout_splash));
        assertFalse(visible(first, R.id.act_login_layout_login));
        idle(3);
        assertTrue(visible(first, R.id.welcom_guide_pager));
        ((ViewPager) first.findViewById(R.id.welcom_guide_pager)).setCurrentItem(2);
        idle(3);
        assertTrue(visible(first, R.id.act_login_layout_login));

        // the same version again: from the splash straight to the form
        WelcomeActivity second = launch();
        idle(3);
        assertFalse(visible(second, R.id.welcom_guide_pager));
        idle(2);
        assertTrue(visible(second, R.id.act_login_layout_login));

        // the start plans the NextMobile SIM check once
        List<WorkInfo> check = WorkManager.getInstance(second).getWorkInfosForUniqueWork(App.TAG_UPDATE_NEXT).get();
        assertEquals(1, check.size());
        assertEquals(WorkInfo.State.ENQUEUED, check.get(0).getState());
        assertTrue(check.get(0).getTags().contains(App.TAG_UPDATE_NEXT));
    }

    /** ViewUtils.inject fills the fields and binds the clicks that WelcomeActivity names by number. */
    @Test
    public void injectedFieldsAndNumberedClicks() {
        WelcomeActivity welcome = loginForm();
        type(welcome, R.id.act_login_edt_username, "mum@home.example");
        click(welcome, R.id.act_login_btn_forget);
        Intent forget = started(welcome);
        assertEquals(ElariForgotPasswordActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("mum@home.example", forget.getStringExtra("username"));
        click(welcome, R.id.act_login_btn_register);
        assertEquals(RegisterActivity.class.getName(),
                started(welcome).getComponent().getClassName());
    }
}
