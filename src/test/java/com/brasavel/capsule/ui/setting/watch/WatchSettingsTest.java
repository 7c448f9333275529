package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.brasavel.widget.textview.SuperTextView;
import com.brasavel.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.RadioGroup;

import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.ui.setting.AlarmRemindSetActivity;
import com.brasavel.capsule.ui.setting.FallOffActivity;
import com.brasavel.capsule.ui.setting.FeedBackActivity;
import com.brasavel.capsule.ui.setting.IDAbonentActivity;
import com.brasavel.capsule.ui.setting.ForbidVideoActivity;
import com.google.gson.JsonObject;
import com.brasavel.capsule.base.App;
import com.vk.maps.MapView;
import com.vk.maps.data.LatLon;
import com.vk.maps.data.MapEvent;
import com.vk.maps.data.PointD;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.ArrayList;
import kotlin.Unit;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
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
        WatchRig.call(cb -> com.brasavel.capsule.http.SWHttpApi.sendInvite(cb, String.valueOf(rig.holder.getHolderId())));
        assertEquals(2, WatchRig.server.items("invite", rig.holder.getHolderId()).size());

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

    @Test
    @Config(shadows = PlaceShadow.class)
    public void safeZoneWithNameRadiusAndTimes() {
        WatchRig rig = WatchRig.bound("36");
        SecurityZoneListActivity list = rig.open(SecurityZoneListActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        SecurityZoneSetActivity zone = WatchRig.started(list, SecurityZoneSetActivity.class);
        // the name dialog opens at once, and refuses an empty name
        Dialog name = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.dialog_edit_zone_edt_name) != null).findFirst().get();
        ((EditText) name.findViewById(R.id.dialog_edit_zone_edt_name)).setText("");
        name.findViewById(R.id.btn_alert_right).performClick();
        assertEquals(zone.getString(R.string.securityzone_hint_name), ShadowToast.getTextOfLatestToast());
        name.findViewById(R.id.dialog_edit_zone_btn_home2).performClick();
        name.findViewById(R.id.btn_alert_right).performClick();
        ((SeekBar) zone.findViewById(R.id.sec_zone_seekbar_radius)).setProgress(100);

        zone.findViewById(R.id.sec_zone_layout_time).performClick();
        SecurityZoneTimeSettingActivity times = WatchRig.child(zone, SecurityZoneTimeSettingActivity.class);
        times.findViewById(R.id.zone_set_time_layout).performClick();
        List<View> wheels = WatchRig.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        ((WheelView) wheels.get(0)).setCurrentItem(9);
        ((WheelView) wheels.get(1)).setCurrentItem(15);
        WatchRig.tap(times.getString(android.R.string.ok));
        ((CheckBox) times.findViewById(R.id.security_set_rang_chk5)).setChecked(false);
        ((CheckBox) times.findViewById(R.id.security_set_rang_chk6)).setChecked(false);
        times.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(zone, times);

        zone.onGetAddressStart(55.7539, 37.6208);
        WatchRig.until(() -> "Red Square 1".equals(text(zone, R.id.sec_zone_tv_address)));
        zone.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        WatchRig.later();
        assertTrue(zone.isFinishing());

        JsonObject saved = WatchRig.server.items("zone", rig.holder.getHolderId()).get(0);
        assertEquals("09:00-15:00 0111110 150.0", saved.get("startHours").getAsString() + "-" + saved.get("endHours").getAsString()
                + " " + saved.get("weekTime").getAsString() + " " + saved.get("radius").getAsString());
        View row = WatchRig.row(rig.open(SecurityZoneListActivity.class).findViewById(R.id.listView), 0);
        assertEquals(zone.getString(R.string.sec_school), text(row, R.id.security_item_address_name));
        assertEquals("Red Square 1", text(row, R.id.security_item_address_detail));
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void theZoneCentreOnTheVkMapCarriesTheHead() {
        App.setMapTpe(false);
        WatchRig rig = WatchRig.bound("36");
        SecurityZoneListActivity list = rig.open(SecurityZoneListActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        SecurityZoneSetActivity zone = WatchRig.started(list, SecurityZoneSetActivity.class);
        zone.onGetAddressStart(55.7539, 37.6208);
        WatchRig.until(() -> "Red Square 1".equals(text(zone, R.id.sec_zone_tv_address)));

        MapView vk = zone.findViewById(R.id.vkMapView);
        List<MapEvent> events = new ArrayList<>();
        vk.setEventsListener(event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
        PointD centre = vk.getCameraController().viewPointByCoordinates(new LatLon(55.7539, 37.6208));
        long now = SystemClock.uptimeMillis();
        vk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) centre.getX(), (float) centre.getY(), 0));
        vk.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) centre.getX(), (float) centre.getY(), 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(String.valueOf(events), events.get(events.size() - 1) instanceof MapEvent.MarkerTap);
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void aDaysPlacesAndAnEmptyDay() {
        WatchRig rig = WatchRig.bound("36");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        HistoryLocActivity screen = rig.open(HistoryLocActivity.class);
        WatchRig.until(() -> "Red Square 1".equals(text(screen, R.id.tv_adress)));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        screen.OnItemClick(yesterday.getTime());
        WatchRig.settle();
        assertEquals(screen.getString(R.string.home_return_position_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void theDaysLinesLeaveTheVkMapWhenUnchecked() {
        App.setMapTpe(false);
        WatchRig rig = WatchRig.bound("36");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        HistoryLocActivity screen = rig.open(HistoryLocActivity.class);
        WatchRig.until(() -> "Red Square 1".equals(text(screen, R.id.tv_adress)));

        WatchRig.linesRedrawTheVkMap(screen);
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void aDayPickedBeforeTheDayBeforeHasLoadedShowsOnlyItsOwnPlaces() {
        WatchRig rig = WatchRig.bound("2");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        List<Runnable> filtering = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(filtering::add);
        HistoryLocActivity screen = rig.open(HistoryLocActivity.class);

        // today again, then yesterday before today's answer is in, and today's first answer still filtering
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        screen.OnItemClick(new Date());
        screen.OnItemClick(yesterday.getTime());
        WatchRig.settle();
        filtering.forEach(Runnable::run);
        WatchRig.settle();
        screen.findViewById(R.id.act_his_iv_play).performClick();
        assertEquals(screen.getString(R.string.map_no_battery), text(screen, R.id.tv_location_mode));
        assertEquals(screen.getString(R.string.home_return_position_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sceneModeIsSentAndShownFromTheWatchList() {
        WatchRig rig = WatchRig.bound("2");
        SceneModeActivity screen = rig.open(SceneModeActivity.class);
        screen.findViewById(R.id.ll_mute).performClick();
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(screen.isFinishing());
        rig.reloadHolder();
        assertEquals(View.VISIBLE, rig.open(SceneModeActivity.class).findViewById(R.id.iv_mute).getVisibility());
    }

    @Test
    public void motionAndStillReminders() {
        WatchRig rig = WatchRig.bound("2");
        SportRemindActivity screen = rig.open(SportRemindActivity.class);
        screen.findViewById(R.id.ck_sport).performClick();
        WatchRig.settle();
        screen.findViewById(R.id.ck_static).performClick();
        WatchRig.settle();
        screen.findViewById(R.id.static_time_layout).performClick();
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) times.findViewById(R.id.start_time)).setCurrentItem(9);
        ((WheelView) times.findViewById(R.id.end_time)).setCurrentItem(12);
        times.findViewById(R.id.btn_add).performClick();
        WatchRig.settle();

        rig.reloadHolder();
        SportRemindActivity again = rig.open(SportRemindActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.ck_sport)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.ck_static)).isChecked());
        assertEquals("09:00-12:00", text(again, R.id.tv_static_time));
    }

    @Test
    public void wifiNetworksAreStoredAndDeleted() {
        WatchRig rig = WatchRig.bound("21");
        WiFiSettingActivity screen = rig.open(WiFiSettingActivity.class);
        ListView rows = screen.findViewById(R.id.wifiList);
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.btn_alert_right).performClick();
        assertEquals(screen.getString(R.string.wifi_setting_failed_ssid_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etSSID)).setText("Home");
        ((EditText) add.findViewById(R.id.etSSIDPWD)).setText("secret12");
        add.findViewById(R.id.btn_alert_right).performClick();
        WatchRig.settle();
        assertEquals("secret12", WatchRig.server.items("wifi", rig.holder.getHolderId()).get(0).get("password").getAsString());

        WiFiSettingActivity again = rig.open(WiFiSettingActivity.class);
        ListView shown = again.findViewById(R.id.wifiList);
        assertEquals("Home", text(WatchRig.row(shown, 0), R.id.tvSSID));
        shown.getOnItemLongClickListener().onItemLongClick(shown, null, 0, 0);
        WatchRig.confirm();
        assertTrue(WatchRig.server.items("wifi", rig.holder.getHolderId()).isEmpty());
    }

    @Test
    public void switchesOfShutdownVideoAndFallOff() {
        WatchRig rig = WatchRig.bound("36");
        Class<?>[] screens = {ShutdownActivity.class, ForbidVideoActivity.class, FallOffActivity.class};
        for (Class<?> screen : screens) {
            Activity open = rig.open((Class<Activity>) screen);
            ((CheckBox) open.findViewById(R.id.shutdown_chk_onoff)).performClick();
            WatchRig.settle();
        }
        // ID.Abonent sends the same parameter as the video switch
        for (Class<?> screen : new Class<?>[]{ShutdownActivity.class, ForbidVideoActivity.class, FallOffActivity.class, IDAbonentActivity.class}) {
            assertTrue(screen.getSimpleName(), ((CheckBox) rig.open((Class<Activity>) screen).findViewById(R.id.shutdown_chk_onoff)).isChecked());
        }
    }

    @Test
    public void feedbackIsSentWithItsKind() {
        WatchRig rig = WatchRig.bound("36");
        FeedBackActivity screen = rig.open(FeedBackActivity.class);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(screen.getString(R.string.set_feedback_remind), ShadowToast.getTextOfLatestToast());
        ((RadioGroup) screen.findViewById(R.id.radiogroup)).check(R.id.rb_location);
        type(screen, R.id.et_content, "  The place is late  ");
        screen.findViewById(R.id.btn_submit).performClick();
        WatchRig.settle();
        assertTrue(screen.isFinishing());
        JsonObject sent = WatchRig.server.items("feedback", 0).get(WatchRig.server.items("feedback", 0).size() - 1);
        assertEquals("2 The place is late " + rig.imei, sent.get("suggestType").getAsString() + " "
                + sent.get("suggestContext").getAsString() + " " + sent.get("imei").getAsString());
    }

    @Test
    public void quietHoursOfTheAppAreKeptOnThePhone() {
        WatchRig.bound("36");
        AlarmRemindSetActivity screen = Robolectric.buildActivity(AlarmRemindSetActivity.class).setup().get();
        screen.findViewById(R.id.rl_mdr).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_dtime).getVisibility());
        screen.findViewById(R.id.ll_dtime).performClick();
        List<View> wheels = WatchRig.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        ((WheelView) wheels.get(0)).setCurrentItem(22);
        ((WheelView) wheels.get(1)).setCurrentItem(7);
        WatchRig.tap(screen.getString(android.R.string.ok));
        assertEquals(screen.getString(R.string.set_disturb_time1, "22:00", "07:00"), text(screen, R.id.tv_dtime));

        AlarmRemindSetActivity again = Robolectric.buildActivity(AlarmRemindSetActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.ck_open_switch)).isChecked());
        assertEquals("22:00-07:00", AppSetDB.getDisturbTime(again));
        assertEquals(screen.getString(R.string.set_disturb_time1, "22:00", "07:00"), text(again, R.id.tv_dtime));
    }

    @Test
    public void classModeAndCareTimeRanges() {
        WatchRig rig = WatchRig.bound("36");
        WatchSetTimeRangeActivity classMode = rig.open(WatchSetTimeRangeActivity.class, new Intent().putExtra("type", 0));
        ((CheckBox) classMode.findViewById(R.id.watch_set_rang_chk_disable)).setChecked(true);
        pickRange(classMode, R.id.watch_set_rang_tv, 16, 23);
        pickRange(classMode, R.id.watch_set_rang_tv_pm, 2, 8);
        ((CheckBox) classMode.findViewById(R.id.watch_set_rang_chk0)).setChecked(false);
        ((CheckBox) classMode.findViewById(R.id.watch_set_rang_chk6)).setChecked(false);
        classMode.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(Shadows.shadowOf(classMode).getResultIntent().getBooleanExtra(WatchSetTimeRangeActivity.EXTRA_BOOLEAN, false));

        WatchSetTimeRangeActivity shown = rig.open(WatchSetTimeRangeActivity.class, new Intent().putExtra("type", 0));
        assertEquals(shown.getString(R.string.time_range_morning, "08:00-11:30") + " "
                + shown.getString(R.string.time_range_afternoon, "13:00-16:00"),
                text(shown, R.id.watch_set_rang_tv) + " " + text(shown, R.id.watch_set_rang_tv_pm));
        assertTrue(((CheckBox) shown.findViewById(R.id.watch_set_rang_chk1)).isChecked());
        assertTrue(!((CheckBox) shown.findViewById(R.id.watch_set_rang_chk0)).isChecked());

        // care time keeps its own ranges, and its location mode
        WatchSetTimeRangeActivity care = rig.open(WatchSetTimeRangeActivity.class, new Intent().putExtra("type", 1));
        assertEquals(care.getString(R.string.time_range_morning, "00:00-12:00"), text(care, R.id.watch_set_rang_tv));
        ((CheckBox) care.findViewById(R.id.watch_set_rang_chk_disable)).setChecked(true);
        care.findViewById(R.id.watch_set_rang_layout_gap).performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        care.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertEquals(care.getString(R.string.freq_model_high),
                text(rig.open(WatchSetTimeRangeActivity.class, new Intent().putExtra("type", 1)), R.id.watch_set_rang_tv_gap));
    }

    private static void pickRange(Activity screen, int row, int start, int end) {
        screen.findViewById(row).performClick();
        List<View> wheels = WatchRig.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        ((WheelView) wheels.get(0)).setCurrentItem(start);
        ((WheelView) wheels.get(1)).setCurrentItem(end);
        WatchRig.tap(screen.getString(android.R.string.ok));
    }

    @Test
    public void restartShutdownAndAutoAnswerFromOtherSettings() {
        WatchRig rig = WatchRig.bound("36");
        RemoteRestartActivity screen = rig.open(RemoteRestartActivity.class);
        screen.findViewById(R.id.remote_restart_linear).performClick();
        WatchRig.confirm();
        screen.findViewById(R.id.remote_poweroff_linear).performClick();
        WatchRig.confirm();
        List<JsonObject> commands = WatchRig.server.items("command", rig.holder.getHolderId());
        assertEquals("REMOTE_RESTART_WATCH 2 REMOTE_SHUTDOWN", commands.get(0).get("command").getAsString() + " "
                + commands.get(0).get("type").getAsString() + " " + commands.get(1).get("command").getAsString());

        SuperTextView autoAnswer = screen.findViewById(R.id.stvAutomaticAnswer);
        CheckBox box = (CheckBox) WatchRig.find(autoAnswer, CheckBox.class);
        box.performClick();
        WatchRig.settle();
        assertTrue(((CheckBox) WatchRig.find(rig.open(RemoteRestartActivity.class).findViewById(R.id.stvAutomaticAnswer),
                CheckBox.class)).isChecked());

        screen.findViewById(R.id.fun_watch_removal_linear).performClick();
        assertEquals(FallOffActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
