package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.apex.classmode.ClassModeActivity;
import com.brasavel.capsule.ui.setting.apex.geolocation.WatchSetTimeRangeActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.wheel.WheelView;
import com.evvirio.HolderBeanConverter;
import com.evvirio.api.ApexApi;
import com.evvirio.api.ApexApiInterface;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of an Apex watch, each from its screen (with the extras SettingFrag gives it) to the
 * stand-in's Apex server and back. It shares WatchRig's ground: the account is made and signed in as
 * there, and then signs in to the Apex server as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class ApexSettingsTest {
    private static Gz gz;

    /** An Apex watch of that model (44 is RU_K01, 46 RU_K03) bound to a new account, its admin. */
    private static WatchRig apex(String model) throws Exception {
        WatchRig rig = WatchRig.bound("36");
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        gz = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class).getData().getGz();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(gz));
        rig.imei = "35" + rig.imei.substring(2);
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(WatchRig.server.watch(rig.imei, "apex", model));
        add.setUserId(gz.getItem().getUserId());
        api().addDevice(gz.getAccessToken(), add).blockingGet();
        HolderBeanRequest list = new HolderBeanRequest();
        list.setUserId(gz.getItem().getUserId());
        rig.holder = HolderBeanConverter.convert(api().getHolderBeansList(gz.getAccessToken(), list).blockingGet().getHolderBeans()).get(0);
        return rig;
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

    /** Every view of that class under root, in order. */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the progress dialog on screen: the server's answer. */
    private static String answer() {
        return String.valueOf(all(dialog(), TextView.class).get(0).getText());
    }

    /** Picks start and end on the time range dialog on screen and confirms. */
    private static void range(String start, String end) {
        List<WheelView> wheels = all(dialog(), WheelView.class);
        for (int w = 0; w < 2; w++) {
            WheelView wheel = wheels.get(w);
            for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
                if (wheel.getAdapter().getItem(i).equals(w == 0 ? start : end)) {
                    wheel.setCurrentItem(i);
                }
            }
        }
        List<Button> buttons = all(dialog(), Button.class);
        buttons.get(buttons.size() - 1).performClick();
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
}
