package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.ariel.fragments.ArielMemberInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Ariel, the assistant, from the main screen's Ariel tab: the linked check, the bot link and the screens after it. */
@RunWith(RobolectricTestRunner.class)
public class ArielTest {

    /** ArielActivity with the extras the main screen's Ariel tab gives it. */
    private static ActivityController<ArielActivity> ariel(WatchRig rig) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArielActivity.class)
                .putExtra("rbVelviDor_visibility", View.VISIBLE).putExtra("rbChat_visibility", View.VISIBLE)
                .putExtra("rbMsg_visibility", View.GONE).putExtra("HolderId", rig.holder.getHolderId());
        ActivityController<ArielActivity> controller = Robolectric.buildActivity(ArielActivity.class, intent).setup();
        WatchRig.settle();
        return controller;
    }

    /** The Ariel screen on show. */
    private static Fragment shown(ArielActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_ariel);
        WatchRig.settle();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int at() {
        return ArielActivity.navController.getCurrentDestination().getId();
    }

    /** The account linked to Ariel as the bot links it: /start with its login in Base64. */
    private static void linked(WatchRig rig) {
        WatchRig.server.arielStart(Base64.getEncoder().encodeToString(rig.user.getMobile().getBytes(StandardCharsets.UTF_8)));
    }

    private static ArielActivity main(WatchRig rig) {
        linked(rig);
        ArielActivity activity = ariel(rig).get();
        assertEquals(R.id.arielMainFragment, at());
        return activity;
    }

    private static View row(Fragment screen, int list, int position) {
        RecyclerView recycler = screen.getView().findViewById(list);
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, recycler.getAdapter().getItemViewType(position));
        recycler.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLinkedCheckLeadsALinkedAccountToTheMainScreen() {
        WatchRig rig = WatchRig.bound("52");
        ariel(rig);
        assertEquals(R.id.arielStartFragment, at());
        assertTrue(WatchRig.last("ariel/checkbound").get("backend") != null);
        linked(rig);
        ArielActivity again = ariel(rig).get();
        assertEquals(R.id.arielMainFragment, at());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rbVelviDor).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rbMsg).getVisibility());
        // its tabs go back to the main screen's
        again.findViewById(R.id.rbVelviDor).performClick();
        Intent back = shadowOf(again).getNextStartedActivity();
        assertEquals("com.brasavel.capsule.ui.MainTabActivity", back.getComponent().getClassName());
        assertEquals(ArielActivity.CMD_TO_VELVIDOR, back.getIntExtra("cmd", 0));
        assertEquals(rig.holder.getHolderId(), back.getLongExtra("holderId", 0));
    }

    @Test
    public void linkThroughTheTelegramBotOrInstallTelegram() {
        WatchRig rig = WatchRig.bound("52");
        ActivityController<ArielActivity> controller = ariel(rig);
        ArielActivity activity = controller.get();
        // no Telegram: the store's page
        activity.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger",
                shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(activity.getPackageManager()).installPackage(telegram);
        activity.findViewById(R.id.btn_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent bot = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", bot.getPackage());
        Uri link = bot.getData();
        assertEquals("t.me", link.getHost());
        assertEquals(rig.user.getMobile(), new String(Base64.getMimeDecoder().decode(link.getQueryParameter("start")), StandardCharsets.UTF_8));

        // the bot takes /start with that code; back in the app the check goes on to the main screen
        WatchRig.server.arielStart(link.getQueryParameter("start"));
        controller.pause().resume();
        WatchRig.settle();
        assertEquals(R.id.arielMainFragment, at());
    }

    @Test
    public void membersAndAMembersCard() {
        ArielActivity activity = main(WatchRig.bound("52"));
        Fragment screen = shown(activity);
        RecyclerView members = screen.getView().findViewById(R.id.member_recycler);
        assertEquals(6, members.getAdapter().getItemCount());
        View admin = row(screen, R.id.member_recycler, 0);
        assertEquals(View.GONE, row(screen, R.id.member_recycler, 1).findViewById(R.id.arrow).getVisibility());
        admin.findViewById(R.id.item).performClick();
        WatchRig.settle();
        Fragment card = shown(activity);
        assertTrue(card instanceof ArielMemberInfoFragment);
        assertEquals(text(admin, R.id.name), text(card.getView(), R.id.name));
        assertEquals(text(admin, R.id.id), text(card.getView(), R.id.id));
        card.getView().findViewById(R.id.btn_delete_ariel).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        card.getView().findViewById(R.id.imgBack).performClick();
        assertEquals(R.id.arielMainFragment, at());
    }

    @Test
    public void tokenHistoryAndBurning() {
        ArielActivity activity = main(WatchRig.bound("52"));
        shown(activity).getView().findViewById(R.id.btn_history_token).performClick();
        assertEquals(R.id.arielHistoryFragment, at());
        Fragment history = shown(activity);
        assertEquals(14, ((RecyclerView) history.getView().findViewById(R.id.operations_recycler)).getAdapter().getItemCount());
        assertTrue(text(row(history, R.id.operations_recycler, 0), R.id.count).matches("[+-]\\d+"));
        history.getView().findViewById(R.id.btn_chuse_periods).performClick();
        WatchRig.settle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.brasavel.capsule.ui.dialogs.ArielChusePeriodBottomSheetDialog));
        history.getView().findViewById(R.id.imgBack).performClick();

        shown(activity).getView().findViewById(R.id.btn_born_token).performClick();
        assertEquals(R.id.arielTokenBurningFragment, at());
        Fragment burning = shown(activity);
        assertEquals(7, ((RecyclerView) burning.getView().findViewById(R.id.tokens_recycler)).getAdapter().getItemCount());
        assertEquals("30000", text(row(burning, R.id.tokens_recycler, 0), R.id.count));
        assertEquals("24.05.24", text(row(burning, R.id.tokens_recycler, 0), R.id.date));
    }

    @Test
    public void topUpPage() {
        ArielActivity activity = main(WatchRig.bound("52"));
        shown(activity).getView().findViewById(R.id.btn_topup).performClick();
        assertEquals(R.id.arielTopupFragment, at());
        WebView page = shown(activity).getView().findViewById(R.id.webview);
        assertEquals("https://my.cloudpayments.ru/", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void statisticsWizardAndSetLimits() {
        ArielActivity activity = main(WatchRig.bound("52"));
        shown(activity).getView().findViewById(R.id.btn_set_limits).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        shown(activity).getView().findViewById(R.id.btn_statistics).performClick();
        assertEquals(R.id.arielStatisticFragment, at());
        shown(activity).getView().findViewById(R.id.btn_next).performClick();
        assertEquals(R.id.arielStatisticStep2Fragment, at());
        shown(activity).getView().findViewById(R.id.imgBack).performClick();
        assertEquals(R.id.arielStatisticFragment, at());
        shown(activity).getView().findViewById(R.id.imgBack).performClick();
        assertEquals(R.id.arielMainFragment, at());
    }
}
