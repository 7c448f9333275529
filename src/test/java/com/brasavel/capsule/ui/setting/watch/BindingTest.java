package com.brasavel.capsule.ui.setting.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.adddeviceforms.apex.FirstBindingActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvirio.api.ApexApi;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.deviceprofile.PersonDeviceRequest;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a device, from the add-device screens to the stand-in servers and on to the main screen.
 * It shares WatchRig's ground (the stand-in, an account signed in as the app signs in), hence this
 * package.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /** Signs the rig's account in to the Apex server as the login screen does. */
    private static Gz apexLogin(WatchRig rig) throws Exception {
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        Gz gz = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class).getData().getGz();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(gz));
        return gz;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Picks the relation at position on the relation screen that form opened. */
    private static void relation(Activity form, int position) {
        form.findViewById(R.id.ll_relationship).performClick();
        RelationActivity relation = WatchRig.child(form, RelationActivity.class);
        GridView grid = relation.findViewById(R.id.lv_relationlist);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        relation.findViewById(R.id.act_abs_btn_right).performClick();
        WatchRig.back(form, relation);
    }

    /** Waits for the screen to open the main screen. */
    private static Intent main(Activity screen) {
        return opened(screen, "com.brasavel.capsule.ui.MainTabActivity");
    }

    /** Waits for the screen to start that activity, passing over what it started before. */
    private static Intent opened(Activity screen, String activity) {
        Intent[] found = new Intent[1];
        WatchRig.until(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && activity.equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void apexWatchIsBoundWithItsProfileAndCommands() throws Exception {
        WatchRig rig = WatchRig.bound("1");
        Gz gz = apexLogin(rig);
        long id = WatchRig.server.watch("apex0000000000" + rig.imei.substring(rig.imei.length() - 2), "apex", "44");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), FirstBindingActivity.class)
                .putExtra("holderId", id).putExtra("deviceType", "RU_K01").putExtra("IS_SHARED", 0L);
        FirstBindingActivity form = Robolectric.buildActivity(FirstBindingActivity.class, bind).setup().get();
        type(form, R.id.name, "Kate");
        type(form, R.id.birthday, "2015-05-01");
        relation(form, 1);
        form.findViewById(R.id.AddInfo_FinishBtn).performClick();
        WatchRig.settle();
        main(form);

        HolderBeanRequest list = new HolderBeanRequest();
        list.setUserId(gz.getItem().getUserId());
        assertEquals(id, ApexApi.getInstance().getApexInterface().getHolderBeansList(gz.getAccessToken(), list)
                .blockingGet().getHolderBeans().get(0).getId());
        PersonDeviceRequest profile = new PersonDeviceRequest();
        profile.setDeviceId((int) id);
        assertEquals("Kate", ApexApi.getInstance().getApexInterface().getPersonDeviceProfile(gz.getAccessToken(), profile)
                .blockingGet().getDeviceInfo().getNickname());
        CommandListRequest commands = new CommandListRequest();
        commands.setDeviceId(id);
        CommandItem period = ApexApi.getInstance().getApexInterface().getCommandList(gz.getAccessToken(), commands)
                .blockingGet().getItems().get(0);
        assertEquals("GEOLOCATION_PERIOD", period.getCode());
        assertEquals("30", period.getCmdValue());
    }
}
