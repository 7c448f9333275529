package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.capsule.ui.telegram.VelviDorFrag;
import com.brasavel.capsule.ui.telegram.fragments.AllowedChatsFragment;
import com.brasavel.capsule.ui.telegram.fragments.BlockedChatsFragment;
import com.brasavel.capsule.ui.telegram.fragments.NewChatsFragment;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.login.model.LoginRequest;
import com.login.model.response.LoginResponse;
import com.velvidor.api.VelvidorApi;
import com.velvidor.model.HolderBeanVelvidor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * KidGram, the child's Telegram, from the main screen's KidGram tab (VelviDorFrag) to the stand-in's
 * account server and back. It shares WatchRig's ground (the stand-in, an account signed in as the app
 * signs in), hence this package.
 */
@RunWith(RobolectricTestRunner.class)
public class KidGramTest {
    private static final String TG = ElariApi.TELEGRAM_BASE_URL;

    /** A watch with KidGram (S12 Pro) bound to a new account, which holds the account server's token as after login. */
    static WatchRig watch() throws Exception {
        WatchRig rig = WatchRig.bound("52");
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        String token = new Gson().fromJson(ElariUtils.sendRestHttps(TG + "eap/login", new Gson().toJson(login), "POST", ""),
                LoginResponse.class).getToken();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveToken(token);
        return rig;
    }

    private static String token() {
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).getToken();
    }

    private static JsonObject post(String path, String... pairs) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token());
        for (int i = 0; i < pairs.length; i += 2) {
            body.addProperty(pairs[i], pairs[i + 1]);
        }
        return new Gson().fromJson(ElariUtils.sendRestHttp(TG + path, body.toString(), "POST", ""), JsonObject.class);
    }

    /**
     * A KidGram phone bound to the rig's account with the code it shows, its first profile set as the
     * binding wizard sets it, and the holder as the main screen builds it (device list, then dev info).
     */
    static HolderBean kidPhone(WatchRig rig, String phone) {
        WatchRig.server.watch(phone, "velvidor", "kgm");
        post("ecp/devlink2", "man_id", phone, "dev_type", "kgm");
        post("ecp/devlink2", "man_id", phone, "dev_type", "kgm", "code", WatchRig.server.code(phone));
        post("ecp/devinfo", "man_id", phone, "dev_type", "kgm", "user_name", "Kate", "user_birthday", "2014-03-02",
                "user_sex", "2", "user_growth", "130", "user_weight", "28", "user_class", "2");
        JsonObject list = new Gson().fromJson(ElariUtils.sendRestHttp(TG + "ecp/devinfo?ApiKey=debug&token=" + token(),
                null, "GET", ""), JsonObject.class);
        HolderBean holder = new HolderBean();
        holder.setHolderBeanVelvidor(new Gson().fromJson(list.getAsJsonArray("data").get(0), HolderBeanVelvidor.class));
        holder.setImei(holder.holderBeanVelvidor.getManId());
        holder.holderBeanVelvidor.mDevInfo = VelvidorApi.getInstance().getApexInterface().getInfo(phone, "API_KEY_PLACEHOLDER", token()).blockingGet();
        return holder;
    }

    /** The KidGram tab as the main screen opens it: the fragment made for the holder, added and made visible. */
    static VelviDorFrag kidGram(WatchRig rig, HolderBean holder) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VelviDorFrag frag = VelviDorFrag.newInstance(holder, rig.user);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        frag.setViewVisibleHint(true);
        WatchRig.later();
        return frag;
    }

    /** The tab's page fragment of that class, once the pager shows the tab. */
    static <T extends Fragment> T tab(VelviDorFrag frag, int position, Class<T> type) {
        ((ViewPager) frag.getView().findViewById(R.id.viewPager)).setCurrentItem(position);
        WatchRig.later();
        for (Fragment f : frag.requireActivity().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    /** The row that the page's list shows at position, bound as the list binds it. */
    static View row(Fragment page, int position) {
        RecyclerView list = (RecyclerView) WatchRig.find(page.getView(), RecyclerView.class);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) WatchRig.find(page.getView(), RecyclerView.class);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(page, i).findViewById(R.id.chat_name)).getText().toString());
        }
        return names;
    }

    static void search(Fragment page, String text) {
        ((EditText) page.getView().findViewById(R.id.et_search)).setText(text);
        WatchRig.settle();
    }

    /** What the account server answers the app for a phone (GET): the chats' access, or its settings. */
    static JsonObject read(String path, String imei) {
        return new Gson().fromJson(ElariUtils.sendRestHttp(TG + path + "?ApiKey=debug&token=" + token() + "&man_id=" + imei
                + "&dev_type=clk", null, "GET", ""), JsonObject.class);
    }

    static int access(String imei, long chat) {
        for (com.google.gson.JsonElement c : read("ecp/tlg/contact", imei).getAsJsonArray("data")) {
            if (c.getAsJsonObject().get("id").getAsLong() == chat) {
                return c.getAsJsonObject().get("access").getAsInt();
            }
        }
        throw new AssertionError(chat);
    }

    /** Three chats on the child's watch: 501 and 502 wait for a decision, 503 was allowed earlier, 504 blocked. */
    static void chats(WatchRig rig) {
        long now = System.currentTimeMillis();
        WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Tom", "i", 1, "hi", now - 4000);
        WatchRig.server.telegram(rig.imei, 502, "Chess club", "Ann", "i", 1, "e4", now - 3000);
        WatchRig.server.telegram(rig.imei, 503, "Grandma", "Gran", "i", 1, "kiss", now - 2000);
        WatchRig.server.telegram(rig.imei, 504, "Class chat B", "Max", "i", 1, "yo", now - 1000);
        String account = String.valueOf(rig.holder.getHolderId());
        post("ecp/tlg/access", "man_id", rig.imei, "dev_type", "clk", "account_id", account, "id", "503", "access", "2");
        post("ecp/tlg/access", "man_id", rig.imei, "dev_type", "clk", "account_id", account, "id", "504", "access", "1");
    }

    @Test
    public void chatsInNewAllowedAndBlockedTabsWithSearch() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        VelviDorFrag frag = kidGram(rig, rig.holder);
        assertEquals(View.GONE, frag.getView().findViewById(R.id.no_kid_gram_view).getVisibility());
        NewChatsFragment fresh = tab(frag, 1, NewChatsFragment.class);
        assertEquals(java.util.Arrays.asList("Chess club", "Class 3B"), names(fresh));
        search(fresh, "CLASS 3");
        assertEquals(java.util.Arrays.asList("Class 3B"), names(fresh));
        search(fresh, "class x");
        assertEquals(0, names(fresh).size());
        fresh.getView().findViewById(R.id.et_btn_clear).performClick();
        assertEquals(2, names(fresh).size());
        assertEquals(java.util.Arrays.asList("Grandma"), names(tab(frag, 2, AllowedChatsFragment.class)));
        BlockedChatsFragment blocked = tab(frag, 3, BlockedChatsFragment.class);
        assertEquals(java.util.Arrays.asList("Class chat B"), names(blocked));
        search(blocked, "grand");
        assertEquals(0, names(blocked).size());
    }

    @Test
    public void theChatPagesComeBackWhenTheScreenIsRecreated() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        VelviDorFrag frag = VelviDorFrag.newInstance(rig.holder, rig.user);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        frag.setViewVisibleHint(true);
        WatchRig.later();
        // the new, allowed and blocked pages stand, the statistics page is let go
        ((ViewPager) frag.getView().findViewById(R.id.viewPager)).setCurrentItem(2, false);
        host.recreate(); // as a rotation does: the fragment manager brings the pages back itself
        WatchRig.later();
        VelviDorFrag again = (VelviDorFrag) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(tab(again, 1, NewChatsFragment.class).isAdded());
        assertTrue(tab(again, 2, AllowedChatsFragment.class).isAdded());
        assertTrue(tab(again, 3, BlockedChatsFragment.class).isAdded());
        // shown again, the tab loads the chats: the pages brought back show them and report to it
        again.setViewVisibleHint(true);
        WatchRig.later();
        NewChatsFragment fresh = tab(again, 1, NewChatsFragment.class);
        assertEquals(java.util.Arrays.asList("Chess club", "Class 3B"), names(fresh));
        row(fresh, 0).findViewById(R.id.btn_ban).performClick();
        WatchRig.settle();
        assertEquals(java.util.Arrays.asList("Grandma"), names(tab(again, 2, AllowedChatsFragment.class)));
        assertEquals(java.util.Arrays.asList("Chess club", "Class chat B"), names(tab(again, 3, BlockedChatsFragment.class)));

        // and again with the statistics page standing
        ((ViewPager) again.getView().findViewById(R.id.viewPager)).setCurrentItem(0, false);
        WatchRig.later();
        host.recreate();
        WatchRig.later();
        again = (VelviDorFrag) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        again.setViewVisibleHint(true);
        WatchRig.later();
        assertEquals(4, names(tab(again, 0, com.brasavel.capsule.ui.telegram.fragments.ChatStatisticsFragment.class)).size());
    }

    @Test
    public void aPhoneWithoutKidGramShowsTheInstructions() throws Exception {
        WatchRig rig = watch();
        VelviDorFrag frag = kidGram(rig, rig.holder);
        assertEquals(View.VISIBLE, frag.getView().findViewById(R.id.no_kid_gram_view).getVisibility());
        frag.getView().findViewById(R.id.btn_instruction).performClick();
        assertEquals("com.brasavel.capsule.ui.adddeviceforms.velvidor.InstructionActivity",
                shadowOf(frag.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allowOrBlockOneChatAndAllNewOnes() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        WatchRig.server.telegram(rig.imei, 505, "Football", "Leo", "i", 1, "goal", System.currentTimeMillis());
        VelviDorFrag frag = kidGram(rig, rig.holder);
        NewChatsFragment fresh = tab(frag, 1, NewChatsFragment.class);
        row(fresh, 0).findViewById(R.id.btn_ban).performClick(); // Football, the newest
        WatchRig.settle();
        assertEquals(1, access(rig.imei, 505));
        assertEquals(java.util.Arrays.asList("Chess club", "Class 3B"), names(fresh));

        fresh.getView().findViewById(R.id.allow_all).performClick();
        WatchRig.settle();
        assertEquals(2, access(rig.imei, 501));
        assertEquals(2, access(rig.imei, 502));
        assertEquals(0, names(fresh).size());
        List<String> allowed = names(tab(frag, 2, AllowedChatsFragment.class)); // newly allowed on top, in the order the answers came
        assertEquals("Grandma", allowed.get(2));
        assertTrue(allowed.containsAll(java.util.Arrays.asList("Class 3B", "Chess club")));

        // a blocked chat allowed again, an allowed one blocked
        BlockedChatsFragment blocked = tab(frag, 3, BlockedChatsFragment.class);
        assertEquals(java.util.Arrays.asList("Football", "Class chat B"), names(blocked));
        row(blocked, 1).findViewById(R.id.btn_accept_chat).performClick();
        WatchRig.settle();
        assertEquals(2, access(rig.imei, 504));
        row(tab(frag, 2, AllowedChatsFragment.class), 0).findViewById(R.id.btn_decline_chat).performClick();
        WatchRig.settle();
        assertEquals(1, access(rig.imei, 504));
    }

    @Test
    public void aDecisionAnsweredAfterItsPageIsGoneStillMovesTheChat() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        VelviDorFrag frag = kidGram(rig, rig.holder);
        ViewPager pager = frag.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false); // the new, allowed and blocked pages stand
        WatchRig.later();
        NewChatsFragment fresh = tab(frag, 2, NewChatsFragment.class);
        View blocked = row(tab(frag, 2, BlockedChatsFragment.class), 0); // Class chat B
        View allowed = row(tab(frag, 2, AllowedChatsFragment.class), 0); // Grandma
        blocked.findViewById(R.id.btn_accept_chat).performClick();
        allowed.findViewById(R.id.btn_decline_chat).performClick();
        pager.setCurrentItem(0, false); // the allowed and blocked pages are let go before the answers come
        WatchRig.settle();
        row(fresh, 0).findViewById(R.id.btn_ban).performClick(); // Chess club
        pager.setCurrentItem(3, false); // and then the new one
        WatchRig.settle();
        assertFalse(fresh.isAdded());
        assertEquals(java.util.Arrays.asList("Class chat B"), names(tab(frag, 3, AllowedChatsFragment.class)));
        assertEquals(java.util.Arrays.asList("Chess club", "Grandma"), names(tab(frag, 3, BlockedChatsFragment.class)));
    }

    @Test
    public void openAChatInTelegram() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        VelviDorFrag frag = kidGram(rig, rig.holder);
        View chat = row(tab(frag, 2, AllowedChatsFragment.class), 0);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.can_open_tg).getVisibility());
        chat.findViewById(R.id.can_open_tg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        Intent telegram = shadowOf(frag.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("https://t.me/c/503", telegram.getDataString());
        assertEquals("org.telegram.messenger", telegram.getPackage());
    }

    @Test
    public void childMaySearchNewChatsSwitch() throws Exception {
        WatchRig rig = watch();
        chats(rig);
        VelviDorFrag frag = kidGram(rig, rig.holder);
        CheckBox search = frag.getView().findViewById(R.id.search_checkbox);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertTrue(search.isChecked());
        search.performClick();
        WatchRig.settle();
        assertFalse(search.isChecked());
        assertEquals(1, read("ecp/devconf", rig.imei).get("tlg_nc_disabled").getAsInt());
        // the tab opened again reads the switch back off, and turns it on
        search = kidGram(rig, rig.holder).getView().findViewById(R.id.search_checkbox);
        assertFalse(search.isChecked());
        search.performClick();
        WatchRig.settle();
        assertTrue(search.isChecked());
        assertEquals(0, read("ecp/devconf", rig.imei).get("tlg_nc_disabled").getAsInt());
    }

    @Test
    public void searchSwitchOfAKidGramPhoneOpensOnlyWithASubscription() throws Exception {
        WatchRig rig = watch();
        HolderBean phone = kidPhone(rig, "+79005550001");
        VelviDorFrag frag = kidGram(rig, phone);
        assertEquals(View.GONE, frag.getView().findViewById(R.id.search_checkbox).getVisibility());
        frag.getView().findViewById(R.id.search_checkbox_block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        Intent subscriptions = shadowOf(frag.requireActivity()).getNextStartedActivity();
        assertEquals(MySubscriptionsActivity.class.getName(), subscriptions.getComponent().getClassName());
        assertEquals("+79005550001", ((HolderBean) subscriptions.getSerializableExtra("current_holder")).getImei());

        // paid (entered here by the test alone): the switch opens and turns the search off
        WatchRig.server.enter("ecp/subscriptions/list", rig.user.getMobile(),
                new Gson().fromJson("{\"active\":1,\"devices\":[{\"imei\":\"+79005550001\"}]}", JsonObject.class));
        CheckBox search = kidGram(rig, phone).getView().findViewById(R.id.search_checkbox);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        WatchRig.settle();
        assertEquals(1, read("ecp/devconf", "%2B79005550001").get("tlg_nc_disabled").getAsInt());
    }

    private static long day(int ago, int hour) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, -ago);
        c.set(java.util.Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static float sum(com.github.mikephil.charting.interfaces.datasets.IBarDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    @Test
    public void messageCountsThenOneChatsStatisticsByTypeAndDayForAPeriod() throws Exception {
        WatchRig rig = watch();
        WatchRig.server.telegram(rig.imei, 502, "Chess club", "Ann", "i", 1, "e4", day(2, 12));
        WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Tom", "i", 1, "hi", day(0, 10));
        WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Kate", "o", 1, "hello", day(0, 11));
        WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Tom", "i", 3, null, day(1, 12));
        WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Tom", "i", 1, "old", day(20, 12));
        VelviDorFrag frag = kidGram(rig, rig.holder);
        Fragment stats = tab(frag, 0, com.brasavel.capsule.ui.telegram.fragments.ChatStatisticsFragment.class);
        assertEquals(java.util.Arrays.asList("Class 3B", "Chess club"), names(stats)); // the latest first
        assertEquals("4", text(row(stats, 0), R.id.message_count));
        assertEquals("1", text(row(stats, 1), R.id.message_count));

        // the panel opens on the period its spinner shows, 30 days
        row(stats, 0).findViewById(R.id.btn_statistic).performClick();
        WatchRig.later();
        View root = frag.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.detail_stat).getVisibility());
        assertEquals("Class 3B", text(root, R.id.chat_name_head));
        assertTrue(WatchRig.last("ecp/tlg/msg_stat").get("query").endsWith("last=30&chat_id=501"));
        assertEquals("3", text(root, R.id.text_type_all));
        com.github.mikephil.charting.data.BarData chart =
                ((com.github.mikephil.charting.charts.BarChart) root.findViewById(R.id.chart)).getData();
        assertEquals(31, chart.getDataSets().get(0).getEntryCount()); // today and the 30 days before
        assertEquals(3f, sum(chart.getDataSets().get(0)), 0);

        // 7 days from the spinner leaves the old message out
        ((android.widget.Spinner) root.findViewById(R.id.spinner_period)).setSelection(2);
        WatchRig.later();
        assertTrue(WatchRig.last("ecp/tlg/msg_stat").get("query").contains("last=7&"));
        assertEquals("1", text(root, R.id.text_type_incoming));
        assertEquals("1", text(root, R.id.text_type_outcoming));
        assertEquals("2", text(root, R.id.text_type_all));
        assertEquals("1", text(root, R.id.photo_type_all));
        assertEquals(View.GONE, root.findViewById(R.id.sticker_type).getVisibility());
        chart = ((com.github.mikephil.charting.charts.BarChart) root.findViewById(R.id.chart)).getData();
        assertEquals(8, chart.getDataSets().get(0).getEntryCount());
        assertEquals(1f, chart.getDataSets().get(0).getEntryForIndex(0).getY(), 0); // today, received
        assertEquals(1f, chart.getDataSets().get(0).getEntryForIndex(1).getY(), 0); // yesterday
        assertEquals(2f, sum(chart.getDataSets().get(0)), 0);
        assertEquals(1f, chart.getDataSets().get(1).getEntryForIndex(0).getY(), 0); // today, sent
        assertEquals(1f, sum(chart.getDataSets().get(1)), 0);

        root.findViewById(R.id.btn_back).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.detail_stat).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void aChatsHistoryPagedNeedsASubscription() throws Exception {
        WatchRig rig = watch();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 20; i++) {
            WatchRig.server.telegram(rig.imei, 501, "Class 3B", "Tom", "i", i == 19 ? 3 : 1, "m" + i, now - (20 - i) * 60000L);
        }
        // unpaid: the history is closed, the dialog leads to the subscriptions
        VelviDorFrag frag = kidGram(rig, rig.holder);
        row(tab(frag, 0, com.brasavel.capsule.ui.telegram.fragments.ChatStatisticsFragment.class), 0)
                .findViewById(R.id.btn_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOpen).performClick();
        assertEquals(MySubscriptionsActivity.class.getName(),
                shadowOf(frag.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // paid (set here by the test alone): 15 newest messages, then the older ones
        com.brasavel.capsule.ui.MainTabActivity.subDevices.add(new Gson().fromJson("{\"imei\":\"" + rig.imei + "\"}",
                com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.AllDevice.class));
        try {
            frag = kidGram(rig, rig.holder);
            row(tab(frag, 0, com.brasavel.capsule.ui.telegram.fragments.ChatStatisticsFragment.class), 0)
                    .findViewById(R.id.btn_history).performClick();
            com.brasavel.capsule.ui.telegram.VelviDorHistoryActivity history = WatchRig.started(frag.requireActivity(),
                    com.brasavel.capsule.ui.telegram.VelviDorHistoryActivity.class);
            WatchRig.later();
            assertEquals("Class 3B", text(history.getWindow().getDecorView(), R.id.chat_name_head));
            RecyclerView list = history.findViewById(R.id.msg_recycler);
            RecyclerView.ViewHolder newest = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(newest, 0);
            assertEquals(history.getString(R.string.msg_photo), text(newest.itemView, R.id.textOfMessage));
            int first = list.getAdapter().getItemCount();
            assertEquals(15, first);
            list.scrollToPosition(first - 1); // up to the oldest loaded: the next page comes
            WatchRig.later();
            assertEquals(20, list.getAdapter().getItemCount());
            RecyclerView.ViewHolder oldest = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(oldest, 19);
            assertEquals("m0", text(oldest.itemView, R.id.textOfMessage));
        } finally {
            com.brasavel.capsule.ui.MainTabActivity.subDevices.clear();
        }
    }

    @Test
    public void editTheChildsProfileWithAvatar() throws Exception {
        WatchRig rig = watch();
        HolderBean phone = kidPhone(rig, "+79005550002");
        com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity form = profileForm(phone);
        View root = form.getWindow().getDecorView();
        assertEquals("Kate", text(root, R.id.name));
        assertEquals("2014-03-02", text(root, R.id.birthday));
        assertEquals("130" + form.getString(R.string.hight_hint), text(root, R.id.tv_height));
        assertEquals(form.getString(R.string.add_capsule_w), text(root, R.id.tv_sex));
        assertEquals("+79005550002", text(root, R.id.phone_number));

        // a name is needed: nothing is sent without one
        ((EditText) form.findViewById(R.id.name)).setText(" ");
        int sent = WatchRig.server.requests().size();
        form.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertEquals(form.getString(R.string.name_null_value_remide), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(sent, WatchRig.server.requests().size());

        ((EditText) form.findViewById(R.id.name)).setText("Katie");
        form.findViewById(R.id.ll_avatar).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(com.brasavel.capsule.ui.SelectPictureActivity.class.getName(), choose.getComponent().getClassName());
        java.io.File picture = new java.io.File(form.getCacheDir(), "kate.jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(choose, android.app.Activity.RESULT_OK,
                new Intent().putExtra("selected_picture_path", picture.getPath()));
        // the profile reaches the server but the photo does not: the form says so and stays
        java.util.function.LongSupplier saves = () -> WatchRig.server.requests().stream()
                .filter(m -> "ecp/devinfo".equals(m.get("path")) && "POST".equals(m.get("method"))).count();
        long saved = saves.getAsLong();
        form.findViewById(R.id.act_abs_btn_right).performClick();
        for (int i = 0; i < 300 && saves.getAsLong() == saved; i++) {
            Thread.sleep(10);
        }
        com.brasavel.capsule.http.ApiHost.set("http://127.0.0.1:1/"); // nothing listens there
        try {
            failed(form);
        } finally {
            com.brasavel.capsule.http.ApiHost.set(WatchRig.server.baseUrl());
        }
        assertFalse(form.isFinishing());
        form.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.until(form::isFinishing);

        JsonObject info = read("ecp/devinfo", "%2B79005550002").getAsJsonObject("data");
        assertEquals("Katie", info.get("user_name").getAsString());
        assertEquals("2", info.get("user_sex").getAsString());
        assertEquals("130", info.get("user_growth").getAsString());
        okhttp3.Response avatar = com.brasavel.capsule.http.GetOkhttpClient.getInstance().newCall(
                new okhttp3.Request.Builder().url(info.get("user_avatar").getAsString()).build()).execute();
        assertTrue(avatar.body().bytes().length > 0);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(b -> "refresh_holder".equals(b.getAction())));
    }

    @Test
    public void heightPickedOnTheProfileReachesTheServerAsANumberAndTheLocalCopy() throws Exception {
        WatchRig rig = watch();
        HolderBean phone = kidPhone(rig, "+79005550003");
        com.velvidor.database.VelvidorDao table = com.velvidor.database.VelvidorDatabase.getInstance(RuntimeEnvironment.getApplication()).velvidorDao();
        // kept in the table first, as the main screen keeps the account's phones and reads them back
        phone.holderBeanVelvidor.setId(io.reactivex.Single.fromCallable(() -> (int) table.saveHolderBean(phone.holderBeanVelvidor))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet());
        com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity form = profileForm(phone);
        ((EditText) form.findViewById(R.id.name)).setText("Katie");
        form.findViewById(R.id.ll_height).performClick();
        android.app.Dialog wheel = ShadowDialog.getLatestDialog();
        ((com.brasavel.widget.wheel.WheelView) wheel.findViewById(R.id.wv_choose)).setCurrentItem(105); // 135 cm: the wheel starts at 30
        wheel.findViewById(R.id.setting_ok).performClick();
        assertEquals("135" + form.getString(R.string.hight_hint), text(form.getWindow().getDecorView(), R.id.tv_height));
        form.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.until(form::isFinishing);
        assertEquals("135", read("ecp/devinfo", "%2B79005550003").getAsJsonObject("data").get("user_growth").getAsString());
        HolderBeanVelvidor kept = table.getAllHolderBeans().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
                .stream().filter(h -> h.getId() == phone.holderBeanVelvidor.getId()).findFirst().get();
        assertEquals("Katie", kept.getName());
        assertEquals("Katie", kept.mDevInfo.getData().getUserName());
        assertEquals(Long.valueOf(135), kept.mDevInfo.getData().getUserGrowth());
    }

    @Test
    public void aProfileSaveThatCannotReachTheServerLetsGoOfTheForm() throws Exception {
        WatchRig rig = watch();
        com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity form = profileForm(kidPhone(rig, "+79005550004"));
        ((EditText) form.findViewById(R.id.name)).setText("Katie");
        com.brasavel.capsule.http.ApiHost.set("http://127.0.0.1:1/"); // nothing listens there
        try {
            saveFails(form);
            // nor when the server answers with an empty error page: an address it does not serve
            com.brasavel.capsule.http.ApiHost.set(WatchRig.server.baseUrl() + "gone/");
            saveFails(form);
        } finally {
            com.brasavel.capsule.http.ApiHost.set(WatchRig.server.baseUrl());
        }
        // nor when the server refuses it: the session has ended
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveToken("ended");
        saveFails(form);
        assertFalse(form.isFinishing());
    }

    /** Saving the form shows the failure in the saving overlay, which then closes. */
    private static void saveFails(com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity form) {
        form.findViewById(R.id.act_abs_btn_right).performClick();
        failed(form);
    }

    private static void failed(com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity form) {
        android.app.Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        String failure = form.getString(R.string.add_capsule_info_failure);
        WatchRig.until(() -> WatchRig.all(saving.getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(t -> failure.contentEquals(((TextView) t).getText())));
        WatchRig.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            return !saving.isShowing();
        });
    }

    /** The phone's profile form, as SettingFrag's "base info" opens it. */
    private static com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity profileForm(HolderBean phone) {
        return Robolectric.buildActivity(com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity.class)
                        .putExtra("current_holder", phone)).setup().get();
    }
}
