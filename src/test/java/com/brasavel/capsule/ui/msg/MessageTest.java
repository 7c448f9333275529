package com.brasavel.capsule.ui.msg;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.chat.ChatRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The messages tab's follow requests: the watch's admin accepts one and refuses another. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void theAdminAcceptsOneFollowRequestAndRefusesAnother() {
        ChatRig rig = ChatRig.bound("sw", "18");
        for (String follower : new String[]{"grandma@example.com", "uncle@example.com"}) {
            User asking = ChatRig.signIn(follower);
            ChatRig.call(cb -> SWHttpApi.applyFollow(cb, String.valueOf(asking.getId()), rig.imei));
        }
        rig.signInAgain();
        List<PushMessageData> feed = (List<PushMessageData>) ChatRig.call(cb -> SWHttpApi.getPushMessageList(cb,
                rig.holder.getHolderId(), true, 0, 20, rig.user.getMobile())).getObject();

        MessageRecyclerAdapter adapter = new MessageRecyclerAdapter(rig.activity, R.layout.listitem_message, feed,
                new Handler(Looper.getMainLooper()));
        adapter.setHolder(rig.holder);
        RecyclerView list = rig.show(adapter);
        list.getChildAt(0).findViewById(R.id.list_msg_btn_accept).performClick();
        list.getChildAt(1).findViewById(R.id.list_msg_btn_refuse).performClick();
        ChatRig.settle();
        ChatRig.layout(list);

        assertEquals(1, ChatRig.server.items("message", rig.holder.getHolderId()).get(1).get("state").getAsInt());
        assertEquals(-1, ChatRig.server.items("message", rig.holder.getHolderId()).get(0).get("state").getAsInt());
        assertEquals(rig.activity.getString(R.string.has_agreed), text(list.getChildAt(0), R.id.list_msg_btn_accept));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.list_msg_btn_refuse).getVisibility());
        assertEquals(rig.activity.getString(R.string.has_refuse), text(list.getChildAt(1), R.id.list_msg_btn_refuse));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
