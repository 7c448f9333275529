package com.brasavel.capsule.ui.chat.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.chat.ChatRig;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvirio.api.ApexApi;
import com.evvirio.api.ApexApiInterface;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.chat.TextMessageRequest;
import com.google.gson.Gson;
import com.login.model.LoginRequest;
import com.login.model.response.Gz;
import com.login.model.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Chat with an Apex watch chosen in the main screen's device menu: its history loads, a sticker goes out, a message is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ApexChatTest {

    @Test
    public void theHistoryLoadsAStickerIsSentAndAMessageDeleted() {
        ChatRig rig = ChatRig.bound("sw", "18");
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        Gz gz = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class).getData().getGz();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(gz));
        String imei = "35" + rig.imei.substring(2);
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        long id = ChatRig.server.watch(imei, "apex", "44");
        add.setDeviceId(id);
        add.setUserId(gz.getItem().getUserId());
        api().addDevice(gz.getAccessToken(), add).blockingGet();
        TextMessageRequest text = new TextMessageRequest();
        text.setSerialNumber(imei);
        text.setContent("hi");
        api().sendTextMessage(gz.getAccessToken(), text).blockingGet();
        ChatRig.server.voice(imei, new byte[]{1, 2}, 1);

        MainTabActivity main = ChatRig.main();
        main.findViewById(R.id.act_abs_btn_right).performClick();
        ListView menu = (ListView) main.getSlidingMenu().getSecondaryMenu();
        ChatRig.until(() -> menu.getCount() == 4); // a spacer, "add", the classic watch, the Apex one
        assertTrue(((HolderBean) menu.getItemAtPosition(3)).holderBeanApex != null);
        menu.performItemClick(null, 3, 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ApexChatFragment chat = ChatRig.tab(main, R.id.rbApexChat, "apex_chat");
        RecyclerView list = chat.getView().findViewById(R.id.refresh_view);
        ChatRig.until(() -> rows(list) == 2);
        ChatRig.layout(list);
        assertTrue(ChatRig.shown(list, "hi") != null);

        chat.getView().findViewById(R.id.ivEmoji).performClick();
        RecyclerView stickers = chat.getView().findViewById(R.id.stickers_recycler);
        ChatRig.layout(stickers);
        stickers.getChildAt(0).findViewById(R.id.root).performClick();
        ChatRig.until(() -> rows(list) == 3);
        assertEquals(3, ChatRig.server.items("chat", id).size());

        ChatRig.layout(list);
        list.findViewById(R.id.msgContent).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_right).performClick();
        ChatRig.until(() -> rows(list) == 2);
        assertEquals(2, ChatRig.server.items("chat", id).size());
    }

    /** The messages the list shows (its adapter adds the pull-to-refresh header and the load footer). */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 2;
    }

    private static ApexApiInterface api() {
        return ApexApi.getInstance().getApexInterface();
    }
}
