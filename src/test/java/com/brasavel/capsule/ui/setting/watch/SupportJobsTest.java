package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.capsule.ui.setting.AboutCapsuleActivity;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.BlockContent.BlockContentActivity;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.ForbiddanceMenuActivity;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.capsule.ui.setting.freshdesk.TaskConversationsActivity;
import com.brasavel.capsule.ui.setting.freshdesk.TasksListActivity;
import com.brasavel.capsule.ui.friend.AddNextMobileManualActivity;
import com.brasavel.capsule.ui.friend.AddNextMobileNumberActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileWebView;
import com.brasavel.capsule.ui.setting.nextmobile.dialogs.NextMobileProblemDialog;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.freshchat.consumer.sdk.SupportChatActivity;
import com.brasavel.utils.SharedPreferencesHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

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

    /** A support screen opened from the main screen's help button, for a signed-in parent with a phone. */
    private static SupportActivity support(WatchRig rig) {
        rig.user.setTel("79001234567");
        return rig.open(SupportActivity.class);
    }

    private static List<JsonObject> tickets() {
        return WatchRig.server.items("ticket", 0);
    }

    /** The row at position of a list, bound by its adapter as the list shows it. */
    private static View row(Activity screen, int list, int position) {
        return row(screen.getWindow().getDecorView(), list, position);
    }

    private static View row(View root, int list, int position) {
        RecyclerView recycler = root.findViewById(list);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aTicketWithAnAttachmentIsSentAndShownInMyTicketsWithItsConversation() throws Exception {
        WatchRig rig = WatchRig.bound("36");
        SupportActivity support = support(rig);
        int before = tickets().size();
        ((EditText) support.findViewById(R.id.comment)).setText("The watch does not ring");
        support.findViewById(R.id.sendTask).performClick();
        WatchRig.settle();
        assertEquals("no subject, no ticket", before, tickets().size());

        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "screen.jpg");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        support.findViewById(R.id.attachments).performClick();
        Intent pick = shadowOf(support).getNextStartedActivityForResult().intent;
        shadowOf(support).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(" screen.jpg", ((TextView) support.findViewById(R.id.attachment_text)).getText().toString());
        ((EditText) support.findViewById(R.id.subject)).setText("No ring");
        support.findViewById(R.id.sendTask).performClick();
        WatchRig.until(() -> tickets().size() == before + 1 && ShadowDialog.getLatestDialog() != null);
        JsonObject ticket = tickets().get(before);
        assertEquals(rig.user.getMobile(), ticket.get("email").getAsString());
        assertEquals(rig.imei, ticket.get("custom_fields[cf_imei]").getAsString());
        assertEquals(1, ticket.getAsJsonArray("attachments").size());

        WatchRig.server.reply(ticket.get("id").getAsLong(), "Please restart the watch");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TasksListActivity mine = WatchRig.started(support, TasksListActivity.class);
        WatchRig.until(() -> ((RecyclerView) mine.findViewById(R.id.tasks_recycler)).getAdapter().getItemCount() > 0);
        View first = row(mine, R.id.tasks_recycler, 0);
        assertEquals("No ring", ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.findViewById(R.id.element).performClick();
        TaskConversationsActivity talk = WatchRig.started(mine, TaskConversationsActivity.class);
        WatchRig.until(() -> ((RecyclerView) talk.findViewById(R.id.tasks_recycler)).getAdapter().getItemCount() == 1);
        assertEquals("The watch does not ring", talk.discription.getText().toString());
        assertTrue(((TextView) row(talk, R.id.tasks_recycler, 0).findViewById(R.id.discription)).getText().toString()
                .contains("Please restart the watch"));
        assertEquals(1, ((RecyclerView) talk.findViewById(R.id.attach_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void liveChatOpensTheSupportChat() {
        SupportActivity support = support(WatchRig.bound("36"));
        support.findViewById(R.id.chatWithSupport).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupportChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void theSupportLineIsCalledAndTheFaqOpened() {
        SupportActivity support = support(WatchRig.bound("36"));
        support.findViewById(R.id.btn_call).performClick();
        assertEquals("tel:+70000000000", shadowOf(support).getNextStartedActivity().getDataString());
        support.findViewById(R.id.btn_faq).performClick();
        Intent faq = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(SupportActivity.SITE_FAQ, faq.getDataString());
    }

    @Test
    public void theMainScreensHelpFragmentShowsTheAccountsPhone() throws Exception {
        WatchRig rig = WatchRig.bound("36");
        rig.user.setTel("79001234567");
        com.brasavel.capsule.base.App.setUser(RuntimeEnvironment.getApplication(), rig.user);
        MainTabActivity main = main();
        // the help fragment as the main screen makes it (it has no tab of its own to show it)
        java.lang.reflect.Field made = MainTabActivity.class.getDeclaredField("supportFragment");
        made.setAccessible(true);
        main.getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, (androidx.fragment.app.Fragment) made.get(main), "help").commitNow();
        assertEquals("79001234567", ((EditText) main.findViewById(R.id.phone_number)).getText().toString());
    }

    /** Signs the rig's account in to the vendor server and keeps its token, as ElariApi.elariLogin does. */
    private static WatchRig vendorLogin(WatchRig rig) {
        String answer = com.brasavel.utils.ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                "{\"login\":\"" + rig.user.getMobile() + "\",\"pass\":\"secret\"}", "POST", "");
        new com.brasavel.utils.SharedPreferencesHelper(RuntimeEnvironment.getApplication())
                .saveToken(com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("token").getAsString());
        return rig;
    }

    /** The page of a weekday (0 = Monday) of the blocking schedule, as the pager shows it now. */
    private static View day(ForbiddanceMenuActivity menu, int page) {
        WatchRig.settle();
        return menu.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
    }

    private static int intervals(ForbiddanceMenuActivity menu, int page) {
        View day = day(menu, page);
        return day == null ? -1 : ((RecyclerView) day.findViewById(R.id.time_recycler)).getAdapter().getItemCount();
    }

    /** Types an interval into the add/change dialog on screen and confirms it. */
    private static void interval(String from, String to) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.from)).setText(from.replace(":", "   :   "));
        ((EditText) dialog.findViewById(R.id.to)).setText(to.replace(":", "   :   "));
        dialog.findViewById(R.id.btn_yes).performClick();
    }

    private static List<JsonObject> ranges(WatchRig rig) {
        return WatchRig.server.items("range", rig.holder.getHolderId());
    }

    @Test
    public void appsAreBlockedByWeekdayIntervalsAddedChangedAndCopiedAndAllAtOnce() {
        WatchRig rig = vendorLogin(WatchRig.bound("41"));
        WatchRig.server.app(rig.imei, 1, 0, "Games");
        WatchRig.server.app(rig.imei, 2, 1, "Blocks");
        MainTabActivity main = main();
        // the Settings tab, as the main screen checks its tabs (the layout's buttons lie outside their group)
        ((android.widget.RadioGroup) main.findViewById(R.id.act_maintab_radiogroup)).check(R.id.rbSetting);
        WatchRig.settle();
        View settings = main.findViewById(R.id.gvMenus);
        for (int i = 0; ; i++) {
            View item = row(settings.getRootView(), R.id.gvMenus, i);
            if (main.getString(R.string.block_content).equals(((TextView) item.findViewById(R.id.grid_item)).getText().toString())) {
                item.performClick();
                break;
            }
        }
        BlockContentActivity block = next(BlockContentActivity.class);
        // a re-creation, as after a rotation, opens no second schedules screen
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(BlockContentActivity.class, block.getIntent()).setup(new Bundle());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        block.findViewById(R.id.schedules).performClick();
        Intent schedule = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ForbiddanceMenuActivity menu = Robolectric.buildActivity(ForbiddanceMenuActivity.class, schedule).setup().get();
        WatchRig.until(() -> intervals(menu, 0) == 0);
        // the watch is told of its blocks, on behalf of the account
        WatchRig.until(() -> WatchRig.server.items("command", rig.holder.getHolderId()).stream()
                .anyMatch(c -> "GET_ELARI_PUSH".equals(c.get("command").getAsString())
                        && String.valueOf(rig.user.getId()).equals(c.get("memberId").getAsString())));

        day(menu, 0).findViewById(R.id.btn_add_interval).performClick();
        interval("08:00", "12:00");
        WatchRig.until(() -> intervals(menu, 0) == 1);
        day(menu, 0).findViewById(R.id.btn_add_interval).performClick();
        interval("11:00", "13:00");
        assertEquals(menu.getString(R.string.intersection_intervals), ShadowToast.getTextOfLatestToast());
        row(day(menu, 0), R.id.time_recycler, 0).findViewById(R.id.btn_edit).performClick();
        interval("09:00", "12:00");
        WatchRig.until(() -> ranges(rig).size() == 1 && "09:00".equals(ranges(rig).get(0).get("from").getAsString()));
        WatchRig.until(() -> intervals(menu, 0) == 1);
        View games = row(row(day(menu, 0), R.id.time_recycler, 0), R.id.apps_recycler, 0);
        games.findViewById(R.id.chbx).performClick();
        WatchRig.until(() -> ranges(rig).get(0).getAsJsonArray("cids").size() == 2);

        day(menu, 1).findViewById(R.id.btn_add_interval).performClick();
        interval("10:00", "11:00");
        WatchRig.until(() -> intervals(menu, 1) == 1);
        day(menu, 0).findViewById(R.id.btn_copy_interval).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // the copies are sent without waiting for the deletes of the ranges they overlap
        WatchRig.until(() -> ranges(rig).size() == 7 && ranges(rig).stream().allMatch(r -> "09:00".equals(r.get("from").getAsString())));
        for (JsonObject range : ranges(rig)) {
            assertEquals("09:00", range.get("from").getAsString());
            assertEquals(2, range.getAsJsonArray("cids").size());
        }

        menu.findViewById(R.id.forbidden_all_chkbox).performClick();
        WatchRig.until(() -> menu.findViewById(R.id.viewpager).getVisibility() == View.GONE);
        ForbiddanceMenuActivity again = Robolectric.buildActivity(ForbiddanceMenuActivity.class, schedule).setup().get();
        WatchRig.until(() -> ((android.widget.CheckBox) again.findViewById(R.id.forbidden_all_chkbox)).isChecked());
    }

    @Test
    public void withoutASubscriptionTheCallBackIsRefusedAndTheDeviceIsListedUnpaid() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ru");
        WatchRig rig = WatchRig.bound("36");
        SupportActivity support = support(rig);
        assertEquals(View.VISIBLE, support.findViewById(R.id.btn_callback).getVisibility());
        support.findViewById(R.id.btn_callback).performClick();
        android.app.Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(support.getString(R.string.add_sub_dialog_text), ((TextView) refused.findViewById(R.id.msg_text)).getText().toString());
        refused.findViewById(R.id.btnOpen).performClick();
        assertEquals("no call-back asked", null, WatchRig.last("tlg/askcall"));

        MySubscriptionsActivity mine = WatchRig.started(support, MySubscriptionsActivity.class);
        WatchRig.until(() -> mine.findViewById(R.id.webView).getVisibility() == View.VISIBLE);
        assertEquals("no subscription to cancel", View.GONE, mine.findViewById(R.id.has_subscribe).getVisibility());
        assertEquals("https://payments-v2.vendor.example/tariff/list?email=" + rig.user.getMobile() + "&imei=" + rig.imei,
                shadowOf((WebView) mine.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aSubscriptionListedAgainAfterTheScreenIsRecreatedCanStillBeCancelled() {
        WatchRig rig = WatchRig.bound("36");
        WatchRig.server.enter("ecp/subscriptions/list", rig.user.getMobile(), JsonParser.parseString(
                "{active: 1, status: 'Active', tariffname: 'Year', devices: [{imei: '" + rig.imei + "'}]}").getAsJsonObject());
        org.robolectric.android.controller.ActivityController<MySubscriptionsActivity> mine = Robolectric.buildActivity(MySubscriptionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySubscriptionsActivity.class).putExtra("current_holder", rig.holder)).setup();
        WatchRig.until(() -> mine.get().findViewById(R.id.has_subscribe).getVisibility() == View.VISIBLE);
        mine.recreate(); // as a rotation does: the fragment manager brings the tabs back itself
        WatchRig.until(() -> mine.get().findViewById(R.id.has_subscribe).getVisibility() == View.VISIBLE);
        View active = mine.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        row(active, R.id.sub_recycler, 0).findViewById(R.id.btn_cancel_sub).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelSubscribe).performClick();
        assertEquals("https://my.cloudpayments.ru/", shadowOf((WebView) mine.get().findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aNextMobileSimIsAddedByItsIccidAndItsCabinetPagesOpen() {
        WatchRig rig = WatchRig.bound("36");
        WatchRig.server.sim("8970199000000000017", "79005550017", rig.imei + "0", 11);
        NextMobileActivity none = rig.open(NextMobileActivity.class);
        assertEquals(AddNextMobileNumberActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());

        // its add button scans the SIM's code, which leads to the manual form with the ICCID
        AddNextMobileNumberActivity scan = Robolectric.buildActivity(AddNextMobileNumberActivity.class).setup().get();
        scan.findViewById(R.id.ActCapsule_AddBtn).performClick();
        Intent camera = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", "8970199000000000017"));
        Intent scanned = shadowOf(scan).getNextStartedActivity();
        assertEquals(AddNextMobileManualActivity.class.getName(), scanned.getComponent().getClassName());
        AddNextMobileManualActivity add = Robolectric.buildActivity(AddNextMobileManualActivity.class, scanned).setup().get();
        add.findViewById(R.id.addNext_Button).performClick();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(add);
        String key = rig.holder.getHolderId() + "_";
        WatchRig.until(() -> prefs.getString(key + "MSISDN", "").equals("79005550017"));
        assertTrue(prefs.getString(key + "CONSTCODE", "").length() > 0);

        String token = prefs.getString(key + "TOKEN", "");
        assertTrue(token.length() > 0);
        NextMobileActivity sim = rig.open(NextMobileActivity.class);
        String[][] pages = {{"purchase", "#/cabinet/addpackage"}, {"add_balance", "#/pay"}, {"change_tarif", "#/services"}};
        for (String[] page : pages) {
            sim.getWindow().getDecorView().findViewWithTag(page[0]).performClick();
            NextMobileWebView web = WatchRig.started(sim, NextMobileWebView.class);
            assertEquals("https://cabinet.operator.example/?token=" + token + "&phone=79005550017" + page[1],
                    shadowOf((WebView) web.findViewById(R.id.NextMobile_webView)).getLastLoadedUrl());
        }
    }

    /** The main screen as the sign-in opens it, up to its start (its home tab's map is not resumed). */
    private static MainTabActivity main() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).create().start().get();
        WatchRig.settle();
        return main;
    }

    /** A SIM the operator knows, sitting in the rig's watch, stored for it as adding the SIM stores it. */
    private static JsonObject operatorSim(WatchRig rig, String iccid, String msisdn, int activation) {
        WatchRig.server.sim(iccid, msisdn, rig.imei + "0", activation);
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(rig.holder.getHolderId() + "_ICCID", iccid).putString(rig.holder.getHolderId() + "_MSISDN", msisdn).commit();
        main(); // the first start keeps the account's watches for the next one's SIM check
        WatchRig.until(() -> !new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getSharedPreferenceLongList("holders_IDs").isEmpty());
        List<JsonObject> sims = WatchRig.server.items("sim", 0);
        return sims.get(sims.size() - 1);
    }

    /** The next screen of that class that the app starts, passing over the others. */
    private static <T extends Activity> T next(Class<T> screen) {
        Intent[] found = new Intent[1];
        WatchRig.until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** The SIM problems dialog once shown; the country dialog of the new account may open over it, before or after. */
    private static android.app.Dialog problems() {
        WatchRig.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(NextMobileProblemDialog.class::isInstance));
        WatchRig.settle();
        return ShadowDialog.getShownDialogs().stream().filter(NextMobileProblemDialog.class::isInstance).findFirst().get();
    }

    @Test
    public void theSimsProblemsFromTheOperatorsAnswersAreShownAndOpenTheirCabinetPage() {
        WatchRig rig = WatchRig.bound("36");
        JsonObject books = operatorSim(rig, "8970199000000000023", "79005550023", 11);
        books.addProperty("balance", "1000,50");
        books.add("tariff", JsonParser.parseString("{code: '12'}"));
        books.add("packages", JsonParser.parseString("[{type: 'internet', unit: 'GB', base: 0.5, used: 0.49, renewal: '2099-01-01'},"
                + " {type: 'calls', unit: 'min', base: 300, used: 240, renewal: '2099-01-01'}]"));
        main();
        android.app.Dialog dialog = problems();
        View list = dialog.getWindow().getDecorView();
        assertEquals("header, year tariff offer, internet running out", 3,
                ((RecyclerView) list.findViewById(R.id.problems_recycler)).getAdapter().getItemCount());
        assertEquals(rig.holder.getHolderName() + " +79005550023", ((TextView) row(list, R.id.problems_recycler, 0).findViewById(R.id.name)).getText().toString());

        row(list, R.id.problems_recycler, 2).findViewById(R.id.card).performClick();
        assertTrue(!dialog.isShowing());
        NextMobileWebView page = next(NextMobileWebView.class);
        assertEquals("https://lk.nextmobile.ru/?token=" + books.get("token").getAsString() + "&phone=79005550023#/cabinet/add-package",
                shadowOf((WebView) page.findViewById(R.id.NextMobile_webView)).getLastLoadedUrl());
    }

    @Test
    public void theSimBlockOfTheHomeTabOpensTheSimsBalanceTariffCallsAndSms() {
        WatchRig rig = WatchRig.bound("36");
        JsonObject books = operatorSim(rig, "8970199000000000049", "79005550049", 11);
        books.addProperty("balance", "250.50");
        books.addProperty("currency", "RUB");
        books.add("tariff", JsonParser.parseString("{code: '12', name: 'Kids'}"));
        books.add("packages", JsonParser.parseString("[{type: 'calls', unit: 'min', base: 300, used: 45, renewal: '2099-01-01'},"
                + " {type: 'sms', unit: 'sms', base: 100, used: 100, renewal: '2099-01-01'}]"));
        MainTabActivity main = main();
        main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.next_mobile_main_block).performClick();
        View sim = WatchRig.started(main, NextMobileActivity.class).getWindow().getDecorView();
        WatchRig.until(() -> MainScreenTest.text(sim, R.id.price_used_num).equals("250.50RUB"));
        assertEquals("Kids", MainScreenTest.text(sim, R.id.tarif_name));
        assertEquals("255/300 min", MainScreenTest.text(sim, R.id.min_txt_pb));
        assertEquals("0/100 sms", MainScreenTest.text(sim, R.id.sms_txt_pb));
    }

    @Test
    public void aSimNotActivatedIsReportedWithoutAContractAndLeadsToItsScreen() {
        WatchRig rig = WatchRig.bound("36");
        operatorSim(rig, "8970199000000000031", "79005550031", 5);
        main();
        View list = problems().getWindow().getDecorView();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.problems_recycler)).getAdapter().getItemCount());
        row(list, R.id.problems_recycler, 1).findViewById(R.id.card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        NextMobileActivity sim = next(NextMobileActivity.class);
        assertEquals(rig.holder.getHolderId(), ((com.brasavel.capsule.bean.HolderBean) sim.getIntent().getSerializableExtra("current_holder")).getHolderId());
        assertTrue(!sim.isFinishing());
    }
}
