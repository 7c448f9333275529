package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.setting.apex.FallOff.ApexFallOffActivity;
import com.brasavel.capsule.ui.setting.apex.alarm.ClockListActivity;
import com.brasavel.capsule.ui.setting.apex.changeadmin.ApexChangeAdminActivity;
import com.brasavel.capsule.ui.setting.apex.alarm.ClockSettingActivity;
import com.brasavel.capsule.ui.setting.apex.classmode.ClassModeActivity;
import com.brasavel.capsule.ui.setting.apex.contacts.AddContactActivity;
import com.brasavel.capsule.ui.setting.apex.contacts.ContactsActivity;
import com.brasavel.capsule.ui.setting.apex.friends.ApexWatchFriendActivity;
import com.brasavel.capsule.ui.setting.apex.geolocation.WatchSetTimeRangeActivity;
import com.brasavel.capsule.ui.setting.apex.history.HistoryLocationActivity;
import com.brasavel.capsule.ui.setting.apex.persondeviceinfo.ModifyHolderBaseInfoActivity;
import com.brasavel.capsule.ui.setting.apex.pictures.ApexBabyPictureActivity;
import com.brasavel.capsule.ui.setting.apex.safezone.SafityZoneActivity;
import com.brasavel.capsule.ui.setting.apex.safezone.SafityZoneSetActivity;
import com.brasavel.capsule.ui.setting.apex.sport.SportActivity;
import com.brasavel.capsule.ui.setting.apex.timetable.ApexTimetableActivity;
import com.brasavel.capsule.ui.setting.apex.whitelist.WhiteListActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.edittext.CommonEditText;
import com.brasavel.widget.wheel.WheelView;
import com.evvirio.HolderBeanConverter;
import com.evvirio.api.ApexApi;
import com.evvirio.api.ApexApiInterface;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addinnewacc.AproveAddInNewAccRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.deviceprofile.DeviceInfoRequest;
import com.evvirio.model.deviceprofile.SaveDeviceProfileRequest;
import com.evvirio.database.ApexDatabase;
import com.brasavel.capsule.bean.HolderBean;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The settings of an Apex watch, each from its screen (with the extras SettingFrag gives it) to the
 * stand-in's Apex server and back. It shares WatchRig's ground: the account is made and signed in as
 * there, and then signs in to the Apex server as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class ApexSettingsTest {
    private static Gz gz;

    /** Signs an account in to the Apex server as the login screen does. */
    private static Gz login(String email) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setLogin(email);
        login.setPass("secret");
        return new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class).getData().getGz();
    }

    /** An Apex watch of that model (44 is RU_K01, 46 RU_K03) bound to a new account, its admin. */
    private static WatchRig apex(String model) throws Exception {
        WatchRig rig = WatchRig.bound("36");
        gz = login(rig.user.getMobile());
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(gz));
        rig.imei = "35" + rig.imei.substring(2);
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(WatchRig.server.watch(rig.imei, "apex", model));
        add.setUserId(gz.getItem().getUserId());
        api().addDevice(gz.getAccessToken(), add).blockingGet();
        rig.holder = listed();
        return rig;
    }

    /** The child's profile of a watch, as the first binding leaves it. */
    private static void profile(long deviceId, String name, String sim) {
        DeviceInfoRequest info = new DeviceInfoRequest();
        info.setDeviceID((int) deviceId);
        info.setNickname(name);
        info.setSim(sim);
        SaveDeviceProfileRequest request = new SaveDeviceProfileRequest();
        request.setDeviceInfo(info);
        api().savePersonDeviceProfile(gz.getAccessToken(), request).blockingGet();
    }

    /** The account's Apex watch as the server lists it, as the app's holder. */
    private static HolderBean listed() {
        HolderBeanRequest list = new HolderBeanRequest();
        list.setUserId(gz.getItem().getUserId());
        return HolderBeanConverter.convert(api().getHolderBeansList(gz.getAccessToken(), list).blockingGet().getHolderBeans()).get(0);
    }

    private static ApexApiInterface api() {
        return ApexApi.getInstance().getApexInterface();
    }

    /** The value the server keeps for the watch's command of that code. */
    private static String command(WatchRig rig, String code) {
        CommandListRequest request = new CommandListRequest();
        request.setDeviceId(rig.holder.getHolderId());
        for (CommandItem item : api().getCommandList(gz.getAccessToken(), request).blockingGet().getItems()) {
            if (item.getCode().equals(code)) {
                return item.getCmdValue();
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the progress dialog on screen: the server's answer. */
    private static String answer() {
        return String.valueOf(((TextView) WatchRig.find(dialog(), TextView.class)).getText());
    }

    /** Picks start and end on the time range dialog on screen and confirms. */
    private static void range(String start, String end) {
        List<View> wheels = WatchRig.all(dialog(), WheelView.class);
        for (int w = 0; w < 2; w++) {
            WheelView wheel = (WheelView) wheels.get(w);
            for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
                if (wheel.getAdapter().getItem(i).equals(w == 0 ? start : end)) {
                    wheel.setCurrentItem(i);
                }
            }
        }
        WatchRig.tap(RuntimeEnvironment.getApplication().getString(android.R.string.ok));
    }

    private static CheckBox day(Activity screen, int index) {
        return (CheckBox) ((ViewGroup) screen.findViewById(R.id.class_mode_days)).getChildAt(index);
    }

    @Test
    public void classModeRangesAndDaysAreSentAndShownAgain() throws Exception {
        WatchRig rig = apex("44");
        ClassModeActivity screen = rig.open(ClassModeActivity.class);
        assertEquals(screen.getString(R.string.apex_class_mode_morning, "00:00-12:00"), text(screen, R.id.class_mode_am));
        screen.findViewById(R.id.class_mode_am).performClick();
        range("08:00", "12:30");
        screen.findViewById(R.id.class_mode_pm).performClick();
        range("13:00", "15:00");
        day(screen, 5).setChecked(false);
        day(screen, 6).setChecked(false);
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertEquals("ok", answer());
        assertTrue(command(rig, "SCHOOL_MODE"), command(rig, "SCHOOL_MODE").contains("\"StartTime\":\"08:00\",\"Weeks\":\"12345\""));

        ClassModeActivity again = rig.open(ClassModeActivity.class);
        assertEquals(again.getString(R.string.apex_class_mode_afternoon, "13:00-15:00"), text(again, R.id.class_mode_pm));
        assertTrue(day(again, 4).isChecked());
        assertFalse(day(again, 5).isChecked());
    }

    @Test
    public void classModeKeepsSundayWhenShownAgain() throws Exception {
        WatchRig rig = apex("44");
        rig.open(ClassModeActivity.class).findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        assertTrue(command(rig, "SCHOOL_MODE").contains("\"Weeks\":\"1234567\""));
        assertTrue(day(rig.open(ClassModeActivity.class), 6).isChecked());
    }

    @Test
    public void careTimePeriodAndHoursAreSentAndShownAgain() throws Exception {
        WatchRig rig = apex("44");
        WatchSetTimeRangeActivity screen = rig.open(WatchSetTimeRangeActivity.class);
        ListView periods = screen.findViewById(R.id.periods);
        assertEquals(View.GONE, screen.findViewById(R.id.watch_set_rang_layout_settings).getVisibility());
        periods.performItemClick(periods.getAdapter().getView(3, null, periods), 3, 3);
        WatchRig.settle();
        assertEquals("ok", answer());
        WatchRig.later();
        assertEquals("30", command(rig, "GEOLOCATION_PERIOD"));
        screen.findViewById(R.id.watch_set_rang_chk_disable).performClick();
        WatchRig.settle();
        WatchRig.later();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.watch_set_rang_layout_settings).getVisibility());
        screen.findViewById(R.id.watch_set_rang_tv).performClick();
        range("07:30", "21:00");
        WatchRig.settle();
        WatchRig.later();
        assertEquals("1,0730,2100", command(rig, "GEOLOCATION_RANGE"));

        WatchSetTimeRangeActivity again = rig.open(WatchSetTimeRangeActivity.class);
        assertEquals("07:30-21:00", text(again, R.id.watch_set_rang_tv));
        assertTrue(((CheckBox) again.findViewById(R.id.watch_set_rang_chk_disable)).isChecked());
        assertEquals(3, again.<ListView>findViewById(R.id.periods).getCheckedItemPosition());
    }

    /** The row view the recycler shows at position, bound as the recycler would bind it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aLessonOfTheTimetableIsNamedAndShownAgain() throws Exception {
        WatchRig rig = apex("46");
        ApexTimetableActivity screen = rig.open(ApexTimetableActivity.class);
        RecyclerView table = screen.findViewById(R.id.timetable_recycler);
        row(table, 1).findViewById(R.id.add_period).performClick();
        range("08:00", "08:45");
        row(table, 1).findViewById(R.id.day2).performClick();
        WatchRig.settle(); // the table as it stands goes out while the dialog is open
        ((EditText) dialog().findViewById(R.id.ettext)).setText("Math");
        dialog().findViewById(R.id.btn_yes).performClick();
        WatchRig.settle();
        assertTrue(command(rig, "TIMETABLE"), command(rig, "TIMETABLE").contains("{\"Week\":0,\"Subject\":\"08:00-08:45\"},{\"Week\":1,\"Subject\":\"0\"},{\"Week\":2,\"Subject\":\"1Math\"}"));

        RecyclerView again = rig.open(ApexTimetableActivity.class).findViewById(R.id.timetable_recycler);
        assertEquals("Math", ((TextView) row(again, 1).findViewById(R.id.day2)).getText().toString());
        assertEquals("+", ((TextView) row(again, 1).findViewById(R.id.day1)).getText().toString());
    }

    @Test
    public void theLastPeriodDeletedLeavesAnEmptyTimetable() throws Exception {
        WatchRig rig = apex("46");
        ApexTimetableActivity screen = rig.open(ApexTimetableActivity.class);
        RecyclerView table = screen.findViewById(R.id.timetable_recycler);
        row(table, 1).findViewById(R.id.add_period).performClick();
        range("08:00", "08:45");
        WatchRig.settle();
        row(table, 1).findViewById(R.id.btn_delete).performClick();
        WatchRig.settle();
        // with no period left every week's subject list is empty, and the whole value is still JSON
        assertTrue(command(rig, "TIMETABLE"), command(rig, "TIMETABLE").contains("{\"Week\":0,\"Subject\":\"\"},{\"Week\":1,\"Subject\":\"\"}"));
        RecyclerView again = rig.open(ApexTimetableActivity.class).findViewById(R.id.timetable_recycler);
        assertEquals("the header and the add button alone", 2, again.getAdapter().getItemCount());
    }

    /** Turns the wheel to item as a finger would: a drag that ends where it began, without a fling. */
    private static void turn(WheelView wheel, int item) {
        wheel.setCurrentItem(item);
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 80, 100};
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int y : ys) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t += 50, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 10, ys[2], 0));
    }

    @Test
    public void alarmsAreSentAsTheAlarmCommandAndSwitched() throws Exception {
        WatchRig rig = apex("44");
        ClockListActivity list = rig.open(ClockListActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.act_abs_btn_right).getVisibility());
        list.findViewById(R.id.act_abs_btn_right).performClick();
        ClockSettingActivity edit = WatchRig.child(list, ClockSettingActivity.class);
        turn(edit.findViewById(R.id.clock_set_wheel_hour), 7);
        turn(edit.findViewById(R.id.clock_set_wheel_minute), 30);
        ((CheckBox) edit.findViewById(R.id.watch_set_rang_chk0)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.watch_set_rang_chk2)).setChecked(true);
        edit.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(list, edit);
        assertTrue(command(rig, "ALARM"), command(rig, "ALARM").contains("\"Time\":\"07:30\",\"Weeks\":\"13\",\"IsEnable\":1"));

        list = rig.open(ClockListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.clock_list_tv_time)).getText().toString());
        assertEquals("Пн Ср ", ((TextView) row.findViewById(R.id.clock_list_tv_detail)).getText().toString());
        ((CheckBox) row.findViewById(R.id.clock_list_chk_onoff)).setChecked(false);
        WatchRig.settle();
        assertTrue(command(rig, "ALARM").contains("\"IsEnable\":0"));

        // the alarm opened shows its days, and left without saving it is sent on with the same days
        rows.performItemClick(row, 0, 0);
        edit = WatchRig.child(list, ClockSettingActivity.class);
        assertTrue(((CheckBox) edit.findViewById(R.id.watch_set_rang_chk0)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.watch_set_rang_chk2)).isChecked());
        assertFalse(((CheckBox) edit.findViewById(R.id.watch_set_rang_chk1)).isChecked());
        edit.findViewById(R.id.act_abs_btn_left).performClick();
        WatchRig.back(list, edit);
        ((CheckBox) row.findViewById(R.id.clock_list_chk_onoff)).setChecked(true);
        WatchRig.settle();
        assertTrue(command(rig, "ALARM"), command(rig, "ALARM").contains("\"Weeks\":\"13\",\"IsEnable\":1"));
    }

    /** Taps the view showing this text under root. */
    private static void tap(View root, String label) {
        for (View view : WatchRig.all(root, TextView.class)) {
            if (label.contentEquals(((TextView) view).getText())) {
                view.performClick();
                WatchRig.settle();
                return;
            }
        }
        throw new AssertionError(label);
    }

    @Test
    public void stepsOfADayAndTheGoalCommand() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.server.steps(rig.imei, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), 4000L);
        SportActivity screen = rig.open(SportActivity.class);
        assertEquals("4000", text(screen, R.id.tvTodaySteps));
        assertEquals(String.format(Locale.getDefault(), "%.2f", 2.8f), text(screen, R.id.tvDistance));

        screen.findViewById(R.id.act_abs_btn_right).performClick();
        tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Set goal");
        ((EditText) WatchRig.find(dialog(), EditText.class)).setText("0");
        WatchRig.tap(screen.getString(R.string.ok));
        assertEquals(screen.getString(R.string.stepsInputGoalHint), ShadowToast.getTextOfLatestToast());
        ((EditText) WatchRig.find(dialog(), EditText.class)).setText("8000");
        WatchRig.tap(screen.getString(R.string.ok));
        assertEquals("8000", command(rig, "STEP_COUNT"));
        assertEquals(String.format(screen.getString(R.string.stepsGoal), 8000), text(screen, R.id.tvTargetSteps));

        screen.findViewById(R.id.tvLastDay).performClick();
        WatchRig.settle();
        assertEquals("0", text(screen, R.id.tvTodaySteps));
    }

    @Test
    public void fallOffAlarmAndWhiteListSwitches() throws Exception {
        WatchRig rig = apex("46");
        ApexFallOffActivity fallOff = rig.open(ApexFallOffActivity.class);
        ((CheckBox) fallOff.findViewById(R.id.shutdown_chk_onoff)).setChecked(true);
        WatchRig.settle();
        assertEquals(ApexFallOffActivity.ON_FALLOFF, command(rig, "OFF_MOVE_FROMHAND"));
        assertEquals("1", command(rig, "MOVE_FROMHAND_PERIOD"));
        assertTrue(((CheckBox) rig.open(ApexFallOffActivity.class).findViewById(R.id.shutdown_chk_onoff)).isChecked());

        // the watch lets every caller through ("1") until the parent refuses unknown numbers ("0")
        CommandBody open = new CommandBody();
        open.setCmdCode("WHITE_LIST");
        open.setDeviceId(rig.holder.getHolderId());
        open.setParams("1");
        api().sendCommand(gz.getAccessToken(), open).blockingGet();
        WhiteListActivity whiteList = rig.open(WhiteListActivity.class);
        CheckBox refuse = (CheckBox) WatchRig.find(whiteList.findViewById(R.id.stvRefuseUnkown), CheckBox.class);
        assertFalse(refuse.isChecked());
        refuse.performClick();
        WatchRig.settle();
        assertEquals("0", command(rig, "WHITE_LIST"));
        assertTrue(((CheckBox) WatchRig.find(rig.open(WhiteListActivity.class).findViewById(R.id.stvRefuseUnkown), CheckBox.class)).isChecked());
    }

    @Test
    public void theWhiteListIsSetOnAWatchThatNeverHadIt() throws Exception {
        WatchRig rig = apex("46");
        WhiteListActivity whiteList = rig.open(WhiteListActivity.class);
        assertEquals(whiteList.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) WatchRig.find(whiteList.findViewById(R.id.stvRefuseUnkown), CheckBox.class)).performClick();
        WatchRig.settle();
        assertEquals("0", command(rig, "WHITE_LIST"));
    }

    @Test
    public void otherSettingsRestartTheWatchThroughTheApexServerAlone() throws Exception {
        WatchRig rig = apex("44");
        int sent = WatchRig.server.requests().size();
        RemoteRestartActivity screen = WatchRig.item(rig.tab(), R.string.other_setting, RemoteRestartActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.remote_poweroff_linear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.stvAutomaticAnswer).getVisibility());
        screen.findViewById(R.id.remote_restart_linear).performClick();
        WatchRig.confirm();
        assertEquals("", command(rig, "RELOAD"));
        for (java.util.Map<String, String> request : WatchRig.server.requests().subList(sent, WatchRig.server.requests().size())) {
            assertFalse(request.get("path"), standin.BackendStandIn.SW_HOST.equals(request.get("backend")));
        }
        screen.findViewById(R.id.fun_watch_removal_linear).performClick();
        assertEquals(ApexFallOffActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactsAreAddedEditedAndDeletedAsOneList() throws Exception {
        WatchRig rig = apex("44");
        ContactsActivity list = rig.open(ContactsActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        AddContactActivity add = WatchRig.child(list, AddContactActivity.class);
        ((CommonEditText) add.findViewById(R.id.cetNickname)).getEditText().setText("Grandma");
        add.findViewById(R.id.btSave).performClick();
        assertEquals(add.getString(R.string.member_no_mobile), ShadowToast.getTextOfLatestToast());
        ((CommonEditText) add.findViewById(R.id.cetPhoneNum)).getEditText().setText("+79001112233");
        add.findViewById(R.id.btSave).performClick();
        WatchRig.back(list, add);
        assertTrue(command(rig, "CONTACTS"), command(rig, "CONTACTS").contains("\"Name\":\"Grandma\",\"Number\":\"+79001112233\""));

        list = rig.open(ContactsActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        rows.performItemClick(WatchRig.row(rows, 0), 0, 0);
        AddContactActivity edit = WatchRig.child(list, AddContactActivity.class);
        assertEquals("+79001112233", ((CommonEditText) edit.findViewById(R.id.cetPhoneNum)).getEditText().getText().toString());
        ((CommonEditText) edit.findViewById(R.id.cetNickname)).getEditText().setText("Granny");
        edit.findViewById(R.id.btSave).performClick();
        WatchRig.back(list, edit);
        assertTrue(command(rig, "CONTACTS"), command(rig, "CONTACTS").startsWith("[{\"Icon\":0,\"Name\":\"Granny\""));

        WatchRig.swipeDelete(rows, 0);
        assertEquals("[]", command(rig, "CONTACTS"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void theChildsProfileIsSavedOnTheServerAndInTheDatabase() throws Exception {
        WatchRig rig = apex("44");
        profile(rig.holder.holderBeanApex.getId(), "Kid", "+79001234567");
        rig.holder = listed();

        ModifyHolderBaseInfoActivity screen = rig.open(ModifyHolderBaseInfoActivity.class);
        EditText name = screen.findViewById(R.id.name);
        assertEquals("Kid", name.getText().toString());
        name.setText("");
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        assertEquals(screen.getString(R.string.name_null_value_remide), ShadowToast.getTextOfLatestToast());
        name.setText("Masha");
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        WatchRig.until(screen::isFinishing);
        assertEquals("Masha", listed().getHolderName());
        HolderBeanApex stored = ApexDatabase.getInstance(screen).apexDao().getById(String.valueOf(rig.holder.getHolderId()))
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("Masha", stored.getNickName());
        assertEquals("+79001234567", stored.getSim());
    }

    @Test
    public void theHeightPickedOnTheProfileReachesTheServer() throws Exception {
        WatchRig rig = apex("44");
        profile(rig.holder.holderBeanApex.getId(), "Kid", "+79001234567");
        rig.holder = listed();

        ModifyHolderBaseInfoActivity screen = rig.open(ModifyHolderBaseInfoActivity.class);
        screen.findViewById(R.id.ll_height).performClick();
        View wheel = dialog();
        ((WheelView) wheel.findViewById(R.id.wv_choose)).setCurrentItem(105); // 135 cm: the wheel starts at 30
        wheel.findViewById(R.id.setting_ok).performClick();
        screen.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.until(screen::isFinishing);
        com.evvirio.model.deviceprofile.PersonDeviceRequest read = new com.evvirio.model.deviceprofile.PersonDeviceRequest();
        read.setDeviceId(rig.holder.holderBeanApex.getId());
        read.setUserId(gz.getItem().getUserId());
        assertEquals(135, api().getPersonDeviceProfile(gz.getAccessToken(), read).blockingGet().getDeviceInfo().getHeight(), 0);
    }

    @Test
    public void theWatchFriendsAreListed() throws Exception {
        WatchRig rig = apex("44");
        String friend = "35" + (rig.imei.substring(2) + 1).substring(1);
        profile(WatchRig.server.watch(friend, "apex", "44"), "Petya", "+79007654321");
        WatchRig.server.friends(rig.imei, friend);
        ListView rows = rig.open(ApexWatchFriendActivity.class).findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Petya", ((TextView) WatchRig.row(rows, 0).findViewById(R.id.item_name)).getText().toString());
        assertEquals(CommonUtils.respaceJtoA("+79007654321"), ((TextView) WatchRig.row(rows, 0).findViewById(R.id.item_phone)).getText().toString());
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void aDaysPlacesAndAnEmptyDay() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        HistoryLocationActivity screen = rig.open(HistoryLocationActivity.class);
        WatchRig.until(() -> "Red Square 1".equals(text(screen, R.id.tv_adress)));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        screen.OnItemClick(yesterday.getTime());
        WatchRig.settle();
        assertEquals(screen.getString(R.string.home_return_position_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void theDaysLinesLeaveTheVkMapWhenUnchecked() throws Exception {
        App.setMapTpe(false);
        WatchRig rig = apex("44");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        HistoryLocationActivity screen = rig.open(HistoryLocationActivity.class);
        WatchRig.until(() -> "Red Square 1".equals(text(screen, R.id.tv_adress)));

        WatchRig.linesRedrawTheVkMap(screen);
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void aDayPickedBeforeTheDayBeforeHasLoadedShowsOnlyItsOwnPlaces() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.server.position(rig.imei, 55.75, 37.62, 80);
        WatchRig.server.position(rig.imei, 55.76, 37.63, 78);
        List<Runnable> filtering = new java.util.ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(filtering::add);
        HistoryLocationActivity screen = rig.open(HistoryLocationActivity.class);

        // today again, then yesterday, whose answer comes in before today's; today's first answer still filtering
        List<Runnable> asked = new java.util.ArrayList<>();
        io.reactivex.functions.Function<? super io.reactivex.Scheduler, ? extends io.reactivex.Scheduler> usual = RxJavaPlugins.getIoSchedulerHandler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(asked::add));
        screen.OnItemClick(new Date());
        RxJavaPlugins.setIoSchedulerHandler(usual);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        screen.OnItemClick(yesterday.getTime());
        WatchRig.settle();
        asked.forEach(Runnable::run);
        filtering.forEach(Runnable::run);
        WatchRig.settle();
        screen.findViewById(R.id.act_his_iv_play).performClick();
        assertEquals(screen.getString(R.string.map_no_battery), text(screen, R.id.tv_location_mode));
        assertEquals(screen.getString(R.string.home_return_position_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlaceShadow.class)
    public void aSafeZoneIsCreatedListedAndDeleted() throws Exception {
        WatchRig rig = apex("44");
        SafityZoneActivity list = rig.open(SafityZoneActivity.class);
        list.findViewById(R.id.act_abs_btn_right).performClick();
        SafityZoneSetActivity zone = WatchRig.started(list, SafityZoneSetActivity.class);
        dialog().findViewById(R.id.dialog_edit_zone_btn_home2).performClick();
        dialog().findViewById(R.id.btn_alert_right).performClick();
        ((SeekBar) zone.findViewById(R.id.sec_zone_seekbar_radius)).setProgress(80);
        zone.onGetAddressStart(55.7539, 37.6208);
        WatchRig.until(() -> "Red Square 1".equals(text(zone, R.id.sec_zone_tv_address)));
        zone.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.settle();
        WatchRig.later();
        assertTrue(zone.isFinishing());

        list = rig.open(SafityZoneActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        View row = WatchRig.row(rows, 0);
        assertEquals(zone.getString(R.string.sec_school), ((TextView) row.findViewById(R.id.security_item_address_name)).getText().toString());
        assertEquals("Red Square 1", ((TextView) row.findViewById(R.id.security_item_address_detail)).getText().toString());
        assertEquals("80" + zone.getString(R.string.mile), ((TextView) row.findViewById(R.id.security_item_radius)).getText().toString());

        WatchRig.swipeDelete(rows, 0);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, WatchRig.server.items("apexzone", rig.holder.getHolderId()).size());
    }

    @Test
    public void thePhotoWallShowsTheWatchPicturesAndDeletesOne() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.server.photo(rig.imei, new byte[]{1, 2, 3});
        WatchRig.server.photo(rig.imei, new byte[]{4, 5, 6});
        ApexBabyPictureActivity wall = rig.open(ApexBabyPictureActivity.class);
        RecyclerView days = wall.findViewById(R.id.refresh_view);
        assertEquals(1 + 2, days.getAdapter().getItemCount()); // one day between the pull header and footer
        GridView pictures = row(days, 1).findViewById(R.id.picture_gridview);
        assertEquals(2, pictures.getAdapter().getCount());

        wall.findViewById(R.id.act_abs_btn_right).performClick();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_delete).performClick();
        pictures = row(days, 1).findViewById(R.id.picture_gridview);
        pictures.getAdapter().getView(0, null, pictures).performClick();
        wall.findViewById(R.id.button_layout).performClick();
        WatchRig.settle();
        assertEquals(1, ((GridView) row(days, 1).findViewById(R.id.picture_gridview)).getAdapter().getCount());
        assertEquals(1, WatchRig.server.items("picture", rig.holder.getHolderId()).size());
    }

    @Test
    public void aPictureDeletedOnItsOwnScreenLeavesTheWall() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.server.photo(rig.imei, new byte[]{1, 2, 3});
        WatchRig.server.photo(rig.imei, new byte[]{4, 5, 6});
        ApexBabyPictureActivity wall = rig.open(ApexBabyPictureActivity.class);
        RecyclerView days = wall.findViewById(R.id.refresh_view);
        GridView pictures = row(days, 1).findViewById(R.id.picture_gridview);
        String kept = ((com.brasavel.capsule.bean.DayPictureBean) pictures.getAdapter().getItem(0)).getFileId();
        pictures.getAdapter().getView(0, null, pictures).performClick();
        com.brasavel.capsule.ui.picture.BabySinglePictureActivity one = WatchRig.child(wall, com.brasavel.capsule.ui.picture.BabySinglePictureActivity.class);
        ((androidx.viewpager.widget.ViewPager) one.findViewById(R.id.picture_pager)).setCurrentItem(1);
        one.findViewById(R.id.single_picture_delete).performClick();
        WatchRig.confirm();
        WatchRig.back(wall, one);
        pictures = row(days, 1).findViewById(R.id.picture_gridview);
        assertEquals(1, pictures.getAdapter().getCount());
        assertEquals(kept, ((com.brasavel.capsule.bean.DayPictureBean) pictures.getAdapter().getItem(0)).getFileId());
    }

    @Test
    public void theAdminRoleIsHandedToAnotherMember() throws Exception {
        WatchRig rig = apex("44");
        WatchRig.account("sitter@example.com");
        Gz nanny = login("sitter@example.com");
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(rig.holder.getHolderId());
        add.setUserId(nanny.getItem().getUserId());
        add.setRelationName(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.add_capsule_relation_apex)[3]);
        api().addDevice(nanny.getAccessToken(), add).blockingGet();
        AproveAddInNewAccRequest approve = new AproveAddInNewAccRequest();
        approve.setRequestId(WatchRig.server.items("apexrequest", rig.holder.getHolderId()).get(0).get("RequestId").getAsLong());
        api().aproveAddInNewAcc(gz.getAccessToken(), approve).blockingGet();

        ApexChangeAdminActivity screen = WatchRig.item(rig.tab(), R.string.change_admin_icon, ApexChangeAdminActivity.class);
        RecyclerView list = screen.findViewById(R.id.follows_number_recyclerview);
        WatchRig.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("sitter@example.com", ((TextView) list.getChildAt(1).findViewById(R.id.item_name)).getText().toString());
        list.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add).performClick();
        WatchRig.until(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(listed().holderBeanApex.isIsShared());
    }
}
