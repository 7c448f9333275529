package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.SportActivity;
import com.brasavel.capsule.ui.setting.RewardsActivity;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The settings of a classic watch, each from its screen to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    @Test
    public void rewardsAreSentAndShownFromTheAnswer() {
        WatchRig rig = WatchRig.bound("36");
        RewardsActivity screen = rig.open(RewardsActivity.class);
        EditText field = ((CommonEditText) screen.findViewById(R.id.input_rewards_quantity)).getEditText();
        assertEquals("0", field.getText().toString());
        screen.findViewById(R.id.image_add_rewards).performClick();
        screen.findViewById(R.id.image_add_rewards).performClick();
        screen.findViewById(R.id.button_send_rewards).performClick();
        WatchRig.settle();
        RewardsActivity again = rig.open(RewardsActivity.class);
        assertEquals("2", ((CommonEditText) again.findViewById(R.id.input_rewards_quantity)).getEditText().getText().toString());
    }

    @Test
    public void alarmsAreAddedUpToFiveAndSwitched() {
        WatchRig rig = WatchRig.bound("36");
        ClockListActivity list = rig.open(ClockListActivity.class);
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, list.findViewById(R.id.act_abs_btn_right).getVisibility());
            list.findViewById(R.id.act_abs_btn_right).performClick();
            ClockSettingActivity edit = WatchRig.child(list, ClockSettingActivity.class);
            type(edit, R.id.clock_set_edt_tag, "School " + i);
            ((WheelView) edit.findViewById(R.id.clock_set_wheel_hour)).setCurrentItem(7);
            ((CheckBox) edit.findViewById(R.id.watch_set_rang_chk0)).setChecked(true); // Monday
            edit.findViewById(R.id.act_abs_btn_right).performClick();
            WatchRig.back(list, edit);
        }
        // the add button hides at five
        assertEquals(View.INVISIBLE, list.findViewById(R.id.act_abs_btn_right).getVisibility());
        ListView rows = list.findViewById(R.id.listView);
        ((CheckBox) WatchRig.row(rows, 0).findViewById(R.id.clock_list_chk_onoff)).setChecked(false);
        WatchRig.settle();

        ClockListActivity again = rig.open(ClockListActivity.class);
        ListView shown = again.findViewById(R.id.listView);
        assertEquals(5, shown.getAdapter().getCount());
        assertTrue(text(WatchRig.row(shown, 0), R.id.clock_list_tv_detail).startsWith("School "));
        assertEquals("0100000", WatchRig.server.items("alarm", rig.holder.getHolderId()).get(0).get("repeatExpression").getAsString());
        assertEquals(1, WatchRig.server.items("alarm", rig.holder.getHolderId()).stream()
                .filter(a -> !a.get("status").getAsBoolean()).count());
    }

    @Test
    public void sosNumbersAreAddedEditedMadeSosAndDeleted() {
        WatchRig rig = WatchRig.bound("36");
        FamilyNumberActivity list = rig.open(FamilyNumberActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        AddFamilyNumberActivity add = WatchRig.child(list, AddFamilyNumberActivity.class);
        type(add, R.id.et_phone, "+79001112233");
        add.findViewById(R.id.btn_ok).performClick();
        assertEquals(add.getString(R.string.add_sos_input_name), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "Grandma");
        add.findViewById(R.id.btn_ok).performClick();
        WatchRig.settle();
        WatchRig.back(list, add);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals("Grandma", text(WatchRig.row(rows, 0), R.id.tv_name));

        rows.performItemClick(WatchRig.row(rows, 0), 0, 0);
        AddFamilyNumberActivity edit = WatchRig.child(list, AddFamilyNumberActivity.class);
        assertEquals("+79001112233", text(edit, R.id.et_phone));
        type(edit, R.id.et_name, "Granny");
        edit.findViewById(R.id.btn_ok).performClick();
        WatchRig.settle();
        WatchRig.back(list, edit);
        assertEquals("Granny", text(WatchRig.row(rows, 0), R.id.tv_name));

        WatchRig.row(rows, 0).findViewById(R.id.iv_isnumber).performClick();
        WatchRig.settle();
        assertEquals(View.VISIBLE, WatchRig.row(rows, 0).findViewById(R.id.tv_admin).getVisibility());

        WatchRig.swipeDelete(rows, 0);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void firstGenerationFamilyIsInvitedAndRemoved() {
        WatchRig rig = WatchRig.bound("2");
        FollowMember4Gen1Activity list = rig.open(FollowMember4Gen1Activity.class);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());

        list.findViewById(R.id.act_abs_btn_right).performClick();
        InviteFollowActivity invite = WatchRig.child(list, InviteFollowActivity.class);
        type(invite, R.id.etInviteMemberUsername, "grandpa");
        invite.findViewById(R.id.btInvitation).performClick();
        assertEquals(invite.getString(R.string.register_first_step_false_number), ShadowToast.getTextOfLatestToast());
        type(invite, R.id.etInviteMemberUsername, "grandpa@example.com");
        type(invite, R.id.etInviteMsg, "Join us");
        invite.findViewById(R.id.btInvitation).performClick();
        WatchRig.settle();
        assertEquals("Join us", WatchRig.server.items("invite", rig.holder.getHolderId()).get(0).get("msg").getAsString());

        rig.follower("grandpa@example.com");
        WatchRig.back(list, invite);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("grandpa@example.com", text(WatchRig.row(rows, 1), R.id.item_phone));

        WatchRig.swipeDelete(rows, 1);
        assertEquals(1, rig.open(FollowMember4Gen1Activity.class).<ListView>findViewById(R.id.listView).getAdapter().getCount());
    }

    @Test
    public void volumeSchedulesAreEditedAndListed() {
        WatchRig rig = WatchRig.bound("36");
        VolumeListActivity list = rig.open(VolumeListActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        WatchVolumeSettingActivity edit = WatchRig.child(list, WatchVolumeSettingActivity.class);
        ((SeekBar) edit.findViewById(R.id.volume_seekbar)).setProgress(3);
        ((CheckBox) edit.findViewById(R.id.volume_set_rang_chk1)).setChecked(true);
        ((WheelView) edit.findViewById(R.id.volume_set_wheel_hour)).setCurrentItem(20);
        ((WheelView) edit.findViewById(R.id.volume_set_wheel_minute)).setCurrentItem(18);
        edit.findViewById(R.id.act_abs_btn_right).performClick();
        assertEquals(edit.getString(R.string.volume_time_wrong), ShadowToast.getTextOfLatestToast());
        ((WheelView) edit.findViewById(R.id.volume_set_wheel_minute)).setCurrentItem(24);
        edit.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(list, edit);

        ListView rows = rig.open(VolumeListActivity.class).findViewById(R.id.listView);
        View row = WatchRig.row(rows, 0);
        assertEquals("10:00-12:00", text(row, R.id.volume_list_tv_time));
        assertEquals("3", text(row, R.id.volume_list_tv_value));
        assertEquals("0100000", WatchRig.server.items("volume", rig.holder.getHolderId()).get(0).get("repeatExpression").getAsString());
    }

    @Test
    public void stepsOfTheDayAndTheGoal() {
        WatchRig rig = WatchRig.bound("54");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        WatchRig.server.steps(rig.imei, today, 4200, 3100, 150.5);
        SportActivity screen = rig.open(SportActivity.class);
        assertEquals("4200", text(screen, R.id.tvTodaySteps));
        assertEquals(String.format(Locale.getDefault(), "%.2f", 3.1f), text(screen, R.id.tvDistance));

        screen.findViewById(R.id.act_abs_btn_right).performClick();
        ((EditText) WatchRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("0");
        WatchRig.tap(screen.getString(R.string.ok));
        assertEquals(screen.getString(R.string.stepsInputGoalHint), ShadowToast.getTextOfLatestToast());
        ((EditText) WatchRig.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("8000");
        WatchRig.tap(screen.getString(R.string.ok));
        assertEquals(screen.getString(R.string.stepsGoal, 8000), text(screen, R.id.tvTargetSteps));

        screen.findViewById(R.id.tvLastDay).performClick();
        WatchRig.settle();
        assertEquals("0", text(screen, R.id.tvTodaySteps));
    }
}
