package com.brasavel.capsule.ui.chat.apex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.chat.ChatRig;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvirio.HolderBeanConverter;
import com.evvirio.api.ApexApi;
import com.evvirio.api.ApexApiInterface;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.chat.GetChatRequest;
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

import java.util.List;

/** Chat with an Apex watch: its history as the chat tab loads it, and a message deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class ApexChatTest {

    @Test
    public void aMessageOfTheLoadedHistoryIsDeleted() {
        ChatRig rig = ChatRig.bound("sw", "18");
        LoginRequest login = new LoginRequest();
        login.setLogin(rig.user.getMobile());
        login.setPass("secret");
        Gz gz = new Gson().fromJson(ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                new Gson().toJson(login), "POST", ""), LoginResponse.class).getData().getGz();
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).saveApexAcc(new Gson().toJson(gz));
        String imei = "35" + rig.imei.substring(2);
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(ChatRig.server.watch(imei, "apex", "44"));
        add.setUserId(gz.getItem().getUserId());
        api().addDevice(gz.getAccessToken(), add).blockingGet();
        HolderBeanRequest listed = new HolderBeanRequest();
        listed.setUserId(gz.getItem().getUserId());
        HolderBean holder = HolderBeanConverter.convert(api().getHolderBeansList(gz.getAccessToken(), listed).blockingGet().getHolderBeans()).get(0);
        TextMessageRequest text = new TextMessageRequest();
        text.setSerialNumber(imei);
        text.setContent("hi");
        api().sendTextMessage(gz.getAccessToken(), text).blockingGet();
        ChatRig.server.voice(imei, new byte[]{1, 2}, 1);

        GetChatRequest history = new GetChatRequest();
        history.setImei(imei);
        history.setUserId(gz.getItem().getUserId());
        List<ChatItem> items = ChatItemMapper.convertFromChat(api().getChatHistory(gz.getAccessToken(), history).blockingGet().getChatItems());
        assertEquals(2, items.size());
        ChatAdapter adapter = new ChatAdapter(rig.activity, (MultiTypeSupport<ChatItem>) (item, position) -> item.chatItem.getFileUrl().contains(".amr") ? R.layout.listitem_chat_left_voice : R.layout.listitem_chat_right_normal,
                String.valueOf(rig.user.getId()), String.valueOf(holder.getHolderId()), rig.user.getMobile(), items, holder);
        RecyclerView list = rig.show(adapter);
        list.getChildAt(0).findViewById(R.id.msgContent).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_alert_right).performClick();
        ChatRig.until(() -> adapter.getItemCount() == 1);
        assertEquals(1, ChatRig.server.items("chat", holder.getHolderId()).size());
        assertEquals(true, ChatRig.server.items("chat", holder.getHolderId()).get(0).has("fromWatch"));
    }

    private static ApexApiInterface api() {
        return ApexApi.getInstance().getApexInterface();
    }
}
