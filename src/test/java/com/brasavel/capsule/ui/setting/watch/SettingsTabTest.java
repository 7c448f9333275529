package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.launch.WelcomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The settings of a classic watch that the Settings tab opens, each from the tab to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The row views of a list screen's RecyclerView, laid out. */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void theChildsProfileIsEditedFromTheTabsHeader() {
        WatchRig rig = WatchRig.bound("36");
        Activity tab = rig.tab();
        tab.findViewById(R.id.set_frag_base_info).performClick();
        ModifyHolderBaseInfoActivity edit = WatchRig.started(tab, ModifyHolderBaseInfoActivity.class);
        type(edit, R.id.phone_number, "79001112233");
        // the typed number outlives a pause and resume, as around the relation or camera screen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        type(edit, R.id.name, "");
        edit.findViewById(R.id.act_abs_btn_right).performClick();
        assertEquals(edit.getString(R.string.name_null_value_remide), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.name, "Kate");
        edit.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(edit.isFinishing());

        rig.reloadHolder();
        assertEquals("Kate 79001112233", rig.holder.getHolderName() + " " + rig.holder.getSim());
        assertEquals("Kate", text(rig.tab(), R.id.tvHolderNickname));
    }

    @Test
    public void aLeapDayBirthdayIsPickedOnItsOwnDay() {
        WatchRig rig = WatchRig.bound("36");
        Activity tab = rig.tab();
        tab.findViewById(R.id.set_frag_base_info).performClick();
        ModifyHolderBaseInfoActivity edit = WatchRig.started(tab, ModifyHolderBaseInfoActivity.class);
        edit.findViewById(R.id.birthday_button).performClick();
        com.brasavel.widget.DateWindow picker = (com.brasavel.widget.DateWindow) ShadowDialog.getLatestDialog();
        picker.setDate("2023-01-10"); // the wheels on a year whose February has 28 days
        picker.setDate("2024-02-29");
        picker.findViewById(R.id.okbtn).performClick();
        assertEquals("2024-02-29", text(edit, R.id.birthday));
    }

    @Test
    public void theRelationScreenOpensOnTheChildsRelationAndASaveKeepsIt() {
        WatchRig rig = WatchRig.bound("36");
        // a relation chosen, then the screen opened again and saved with no new choice
        for (int pick : new int[]{2, -1}) {
            Activity tab = rig.tab();
            tab.findViewById(R.id.set_frag_base_info).performClick();
            ModifyHolderBaseInfoActivity edit = WatchRig.started(tab, ModifyHolderBaseInfoActivity.class);
            edit.findViewById(R.id.ll_relationship).performClick();
            RelationActivity relation = WatchRig.child(edit, RelationActivity.class);
            android.widget.GridView grid = relation.findViewById(R.id.lv_relationlist);
            if (pick >= 0) {
                grid.performItemClick(grid.getAdapter().getView(pick, null, grid), pick, pick);
            }
            relation.findViewById(R.id.act_abs_btn_right).performClick();
            WatchRig.settle();
            assertEquals(2, Shadows.shadowOf(relation).getResultIntent().getIntExtra(RelationActivity.EXTRA_RELATION, -1));
        }
        assertEquals("2", rig.reloadHolder().getRelation());
    }

    @Test
    public void withNoWatchTheTabOpensAddMonitorWhoseAddButtonScansTheCode() {
        WatchRig rig = WatchRig.bound("36");
        WatchRig.call(cb -> com.brasavel.capsule.http.SWHttpApi.unBoundDevice(cb, rig.holder.getHolderId(), rig.imei));
        rig.reloadHolder();
        Activity tab = rig.tab();
        tab.findViewById(R.id.set_frag_base_info).performClick();
        com.brasavel.capsule.ui.friend.AddCapsuleActivity add = WatchRig.started(tab, com.brasavel.capsule.ui.friend.AddCapsuleActivity.class);
        Shadows.shadowOf(add.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        add.findViewById(R.id.ActCapsule_AddBtn).performClick();
        Intent scan = Shadows.shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(com.google.zxing.client.android.CaptureActivity2.class.getName(), scan.getComponent().getClassName());
        Shadows.shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", rig.imei));
        Intent next = Shadows.shadowOf(add).getNextStartedActivity();
        assertEquals(com.brasavel.capsule.ui.friend.AddNextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(rig.imei, next.getStringExtra("imei"));
    }

    @Test
    public void deviceDataShowsTheCodesAndAFollowerUnfollowsAndTheAdminUnbinds() {
        WatchRig rig = WatchRig.bound("36");
        String admin = rig.user.getMobile();
        rig.follower("auntie@example.com");
        rig.signIn("auntie@example.com");
        HolderQRActivity follower = WatchRig.item(rig.tab(), R.string.device_data, HolderQRActivity.class);
        follower.findViewById(R.id.cancel_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unbound).performClick();
        WatchRig.settle();
        assertTrue(follower.isFinishing());
        assertEquals(null, rig.reloadHolder());

        rig.signIn(admin);
        HolderQRActivity data = WatchRig.item(rig.tab(), R.string.device_data, HolderQRActivity.class);
        assertEquals(rig.imei, text(data, R.id.holder_imei_code));
        data.findViewById(R.id.cancel_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unbound).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unbound).performClick();
        WatchRig.settle();
        assertTrue(data.isFinishing());
        Intent main = Shadows.shadowOf(data).getNextStartedActivity();
        assertTrue(main.getBooleanExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", false));
        assertEquals(null, com.brasavel.capsule.database.DBAdapter.getCurrentHolder(data));
        assertEquals(null, rig.reloadHolder());
    }

    @Test
    public void theAdminRoleIsHandedToAFollower() {
        WatchRig rig = WatchRig.bound("36");
        rig.follower("grandson@example.com");
        ChangeAdminActivity screen = WatchRig.item(rig.tab(), R.string.change_admin_icon, ChangeAdminActivity.class);
        RecyclerView list = laidOut(screen, R.id.follows_number_recyclerview);
        assertEquals(rig.user.getMobile(), text(list.getChildAt(0), R.id.item_phone));
        list.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
        WatchRig.settle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(WelcomeActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        rig.reloadHolder();
        assertEquals(0, rig.holder.getIsAdmin());
    }

    @Test
    public void familyMembersAreAddedEditedAndDeleted() {
        WatchRig rig = WatchRig.bound("36");
        FollowMember4Gen2Activity list = WatchRig.item(rig.tab(), R.string.family_members, FollowMember4Gen2Activity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        AddAndSetMemberActivity add = WatchRig.child(list, AddAndSetMemberActivity.class);
        type(add, R.id.et_nickname_about_member, "Dad");
        add.findViewById(R.id.bt_confirm_about_member).performClick();
        assertEquals(add.getString(R.string.member_no_choose_type), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.set_type_layout_about_member).performClick();
        EditTypeActivity kind = WatchRig.child(add, EditTypeActivity.class);
        kind.findViewById(R.id.layout_type1).performClick();
        kind.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(add, kind);
        type(add, R.id.et_phone_number_about_member, "79005556677");
        add.findViewById(R.id.bt_confirm_about_member).performClick();
        WatchRig.back(list, add);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals("Dad 79005556677", text(WatchRig.row(rows, 0), R.id.item_name) + " " + text(WatchRig.row(rows, 0), R.id.item_phone));

        rows.performItemClick(WatchRig.row(rows, 0), 0, 0);
        AddAndSetMemberActivity edit = WatchRig.child(list, AddAndSetMemberActivity.class);
        type(edit, R.id.et_nickname_about_member, "Papa");
        edit.findViewById(R.id.bt_confirm_about_member).performClick();
        WatchRig.back(list, edit);
        assertEquals("Papa", text(WatchRig.row(rows, 0), R.id.item_name));
        assertEquals("Papa", WatchRig.server.items("family", rig.holder.getHolderId()).get(0).get("name").getAsString());

        WatchRig.swipeDelete(rows, 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
        assertTrue(WatchRig.server.items("family", rig.holder.getHolderId()).isEmpty());
    }

    @Test
    public void aWatchFriendIsRenamedAndDeleted() {
        WatchRig rig = WatchRig.bound("36");
        String other = "86" + (rig.imei.substring(2, 5)) + "9" + rig.imei.substring(6);
        WatchRig.server.watch(other, "sw", "36");
        WatchRig.server.sim(other, "79007778899");
        WatchRig.server.friends(rig.imei, other);
        WatchFriendActivity list = WatchRig.item(rig.tab(), R.string.watch_friend, WatchFriendActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        rows.performItemClick(WatchRig.row(rows, 0), 0, 0);
        AddAndSetMemberActivity edit = WatchRig.child(list, AddAndSetMemberActivity.class);
        type(edit, R.id.et_nickname_about_member, "Max");
        edit.findViewById(R.id.bt_confirm_about_member).performClick();
        WatchRig.back(list, edit);
        assertEquals("Max 79007778899", text(WatchRig.row(rows, 0), R.id.item_name) + " " + text(WatchRig.row(rows, 0), R.id.item_phone));
        ListView shown = rig.open(WatchFriendActivity.class).findViewById(R.id.listView);
        assertEquals("Max", text(WatchRig.row(shown, 0), R.id.item_name));

        WatchRig.swipeDelete(rows, 0);
        assertEquals(0, rows.getAdapter().getCount());
        assertTrue(WatchRig.server.items("friend", rig.holder.getHolderId()).isEmpty());
    }

    @Test
    public void theLocationModeIsSavedAndTrackingTextsTheWatch() {
        WatchRig rig = WatchRig.bound("18");
        WatchRig.server.sim(rig.imei, "79001234567");
        rig.reloadHolder();
        LocationModeActivity mode = WatchRig.item(rig.tab(), R.string.set_frag_positioning_mode, LocationModeActivity.class);
        mode.findViewById(R.id.ll_frequency_quick).performClick();
        mode.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(mode.isFinishing());
        LocationModeActivity again = rig.open(LocationModeActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_frequency_quick).getVisibility());

        // tracking asks the server for a code and texts it to the watch's SIM
        again.findViewById(R.id.ll_track).performClick();
        again.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        Intent sms = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals("smsto:79001234567", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches("\\d{4},u_sms_tracking," + rig.user.getMobile()));
        assertEquals(View.VISIBLE, rig.open(LocationModeActivity.class).findViewById(R.id.iv_track).getVisibility());
    }

    @Test
    public void timeZoneAndASwitchOfTheWatchSettings() {
        WatchRig rig = WatchRig.bound("18");
        WatchSettingActivity screen = WatchRig.item(rig.tab(), R.string.watch_setting, WatchSettingActivity.class);
        screen.findViewById(R.id.stvTimezone).performClick();
        com.brasavel.widget.wheel.WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wv_choose);
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (wheel.getAdapter().getItem(i).startsWith("Asia/Tokyo(")) {
                wheel.setCurrentItem(i);
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_ok).performClick();
        WatchRig.settle();
        assertEquals("+09:00", rightText(screen, R.id.stvTimezone));
        WatchRig.find(screen.findViewById(R.id.stvReportCallLocation), CheckBox.class).performClick();
        WatchRig.settle();

        WatchSettingActivity again = rig.open(WatchSettingActivity.class);
        assertEquals("+09:00", rightText(again, R.id.stvTimezone));
        assertTrue(((CheckBox) WatchRig.find(again.findViewById(R.id.stvReportCallLocation), CheckBox.class)).isChecked());
        assertTrue(!((CheckBox) WatchRig.find(again.findViewById(R.id.stvSavePower4Emergency), CheckBox.class)).isChecked());
    }

    private static String rightText(Activity a, int row) {
        return String.valueOf(((TextView) ((android.view.ViewGroup) a.findViewById(row)).getChildAt(1)).getText());
    }

    @Test
    public void quickSwitchesAndRestartOnTheTab() {
        WatchRig rig = WatchRig.bound("36");
        Activity tab = rig.tab();
        int[] boxes = {R.id.chkbox_shutdown_prohibition, R.id.chkbox_forbid_video, R.id.chkbox_fall_off, R.id.chkbox_refuse_phone};
        for (int box : boxes) {
            tab.findViewById(box).performClick();
            WatchRig.settle();
        }
        WatchRig.tap(tab, R.string.remote_restart);
        WatchRig.confirm();
        JsonObject restart = WatchRig.server.items("command", rig.holder.getHolderId()).get(0);
        assertEquals("REMOTE_RESTART_WATCH 2", restart.get("command").getAsString() + " " + restart.get("type").getAsString());

        Activity again = rig.tab();
        for (int box : boxes) {
            assertTrue(((CheckBox) again.findViewById(box)).isChecked());
        }
        // a follower gets no quick panel
        rig.follower("cousin@example.com");
        rig.signIn("cousin@example.com");
        assertEquals(View.GONE, rig.tab().findViewById(R.id.quck_settings_panel).getVisibility());
    }

    @Test
    public void remoteMonitoringCallsLeftAndTheirHistory() {
        WatchRig rig = WatchRig.bound("36");
        for (String who : new String[]{"dad@example.com", "mum@example.com"}) {
            com.brasavel.utils.ElariUtils.sendRestHttps("https://apps-api.example/ecp/calls/makecall", "{\"ApiKey\":\"debug\",\"man_id\":\""
                    + rig.imei + "\",\"call_type\":\"1\",\"skip_call\":\"0\",\"login\":\"" + who + "\"}", "POST", "");
        }
        RemoteCallsSettings screen = WatchRig.item(rig.tab(), R.string.remote_call_settings, RemoteCallsSettings.class);
        WatchRig.until(() -> "8".equals(text(screen, R.id.calls_count)));
        WatchRig.until(() -> laidOut(screen, R.id.rv_calls_history).getChildCount() == 2);
        assertEquals("dad@example.com", text(laidOut(screen, R.id.rv_calls_history).getChildAt(0), R.id.name));
    }

    /** The labels of the Settings tab's items. */
    private static java.util.List<String> items(Activity tab) {
        RecyclerView grid = laidOut(tab, R.id.gvMenus);
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(text(grid.getChildAt(i), R.id.grid_item));
        }
        return labels;
    }

    @Test
    public void theTabsItemsFollowTheWatchTypeAndTheRole() {
        WatchRig rig = WatchRig.bound("36");
        Activity tab = rig.tab();
        WatchRig.tap(tab, R.string.disbale_when_in_class);
        assertEquals(0, Shadows.shadowOf(tab).getNextStartedActivity().getIntExtra("type", -1));
        WatchRig.tap(tab, R.string.focus_time);
        assertEquals(1, Shadows.shadowOf(tab).getNextStartedActivity().getIntExtra("type", -1));
        assertTrue(items(tab).contains(tab.getString(R.string.wifi_setting)));

        // the S17 group counts steps instead, and a follower gets none of the admin's items
        WatchRig s17 = WatchRig.bound("54");
        assertTrue(items(s17.tab()).contains(tab.getString(R.string.stepsTitle)));
        assertTrue(!items(s17.tab()).contains(tab.getString(R.string.wifi_setting)));
        s17.follower("nephew@example.com");
        s17.signIn("nephew@example.com");
        java.util.List<String> follower = items(s17.tab());
        assertTrue(follower.contains(tab.getString(R.string.device_data)));
        for (int admin : new int[]{R.string.change_admin_icon, R.string.clock_setting, R.string.watch_setting, R.string.stepsTitle}) {
            assertTrue(!follower.contains(tab.getString(admin)));
        }
    }
}
