package com.brasavel.capsule.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.chat.ChatRig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen's messages tab: the watch's feed, pulled for newer and older notices; follow requests answered. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void theFeedIsListedRefreshedAndLoadsMore() {
        ChatRig rig = ChatRig.bound("sw", "18");
        for (int i = 1; i <= 22; i++) {
            ChatRig.server.notice(rig.imei, "message", 14, "SOS " + i);
        }
        MessageFrag feed = ChatRig.tab(R.id.rbMsg, "msg");
        RecyclerView list = feed.getView().findViewById(R.id.refresh_load_recyclerView);
        ChatRig.until(() -> rows(list) == 20); // a page, newest first
        assertTrue(shown(feed).contains("SOS 22"));

        ChatRig.server.notice(rig.imei, "message", 14, "SOS 23");
        ChatRig.pull(list, 600);
        ChatRig.until(() -> rows(list) == 21);
        assertTrue(shown(feed).contains("SOS 23"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ChatRig.pull(list, -600);
        ChatRig.until(() -> rows(list) == 23);
        assertTrue(shown(feed).contains("SOS 1"));
    }

    @Test
    public void theAdminAcceptsOneFollowRequestAndRefusesAnother() {
        ChatRig rig = ChatRig.bound("sw", "18");
        for (String follower : new String[]{"grandma@example.com", "uncle@example.com"}) {
            User asking = ChatRig.signIn(follower);
            ChatRig.call(cb -> SWHttpApi.applyFollow(cb, String.valueOf(asking.getId()), rig.imei));
        }
        rig.signInAgain();
        MessageFrag feed = ChatRig.tab(R.id.rbMsg, "msg");
        RecyclerView list = feed.getView().findViewById(R.id.refresh_load_recyclerView);
        ChatRig.until(() -> rows(list) == 2);
        ChatRig.layout(list);
        list.getChildAt(1).findViewById(R.id.list_msg_btn_accept).performClick();
        list.getChildAt(2).findViewById(R.id.list_msg_btn_refuse).performClick();
        ChatRig.settle();
        ChatRig.layout(list);

        List<JsonObject> asked = ChatRig.server.items("message", rig.holder.getHolderId());
        assertEquals(0, asked.get(0).get("state").getAsInt() + asked.get(1).get("state").getAsInt()); // one 1, one -1
        assertEquals(1, Math.abs(asked.get(0).get("state").getAsInt()));
        assertEquals(feed.getString(R.string.has_agreed), text(list.getChildAt(1), R.id.list_msg_btn_accept));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.list_msg_btn_refuse).getVisibility());
        assertEquals(feed.getString(R.string.has_refuse), text(list.getChildAt(2), R.id.list_msg_btn_refuse));
    }

    @Test
    public void aKeptNoticeAndAnAlertDeletedStayDeleted() {
        ChatRig rig = ChatRig.bound("sw", "18");
        ChatRig.server.notice(rig.imei, "notice", 0, "New rules");
        ChatRig.server.notice(rig.imei, "alert", 14, "Low battery");
        MessageFrag feed = ChatRig.tab(R.id.rbMsg, "msg");
        RecyclerView list = feed.getView().findViewById(R.id.refresh_load_recyclerView);
        ChatRig.until(() -> rows(list) == 2);
        for (String notice : new String[]{"New rules", "Low battery"}) {
            ChatRig.layout(list);
            list.getChildAt(shown(feed).indexOf(notice) + 1).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            ChatRig.settle();
            assertFalse(shown(feed).contains(notice));
            assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the spinner closed
        }
        MessageFrag again = ChatRig.tab(R.id.rbMsg, "msg");
        assertEquals(0, rows(again.getView().findViewById(R.id.refresh_load_recyclerView)));
    }

    @Test
    public void aPlaceMessageWithDecimalCoordinatesIsListed() {
        ChatRig rig = ChatRig.bound("sw", "18");
        ChatRig.server.notice(rig.imei, "message", 12, "At school");
        JsonObject place = ChatRig.server.items("message", rig.holder.getHolderId()).get(0);
        place.addProperty("latitude", "55.7512");
        place.addProperty("longitude", "37.6184");
        MessageFrag feed = ChatRig.tab(R.id.rbMsg, "msg");
        RecyclerView list = feed.getView().findViewById(R.id.refresh_load_recyclerView);
        ChatRig.until(() -> rows(list) == 1);
        ChatRig.layout(list);
        assertEquals("55.7512", feed.mAdapter.getItemData(0).getLatitude());
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
    }

    @Test
    public void aWatchPhotoIsOpenedFromTheFeedAndSaved() {
        ChatRig rig = ChatRig.bound("sw", "18");
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        ChatRig.server.notice(rig.imei, "message", 52, "Photo");
        ChatRig.server.items("message", rig.holder.getHolderId()).get(0).addProperty("fullTapUrl", ChatRig.server.photo(rig.imei, jpeg.toByteArray()));
        MessageFrag feed = ChatRig.tab(R.id.rbMsg, "msg");
        RecyclerView list = feed.getView().findViewById(R.id.refresh_load_recyclerView);
        ChatRig.until(() -> rows(list) == 1);
        ChatRig.layout(list);
        list.getChildAt(1).performClick();
        PhotoViewActivity photo = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(feed.getActivity()).getNextStartedActivity()).setup().get();
        View download = photo.findViewById(R.id.ivDownload);
        ChatRig.until(() -> download.getVisibility() == View.VISIBLE); // the photo came
        download.performClick();
        java.io.File saved = new java.io.File(com.brasavel.capsule.base.App.getAppSDDir() + "/download");
        ChatRig.until(() -> saved.listFiles() != null && saved.listFiles().length == 1 && saved.listFiles()[0].length() > 0);
        ChatRig.until(() -> photo.getString(R.string.sucess).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The notices the list shows (its adapter adds the pull-to-refresh header and the load footer). */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The notices' texts, as the list binds them. */
    private static List<String> shown(MessageFrag feed) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < feed.mAdapter.getItemCount(); i++) {
            texts.add(feed.mAdapter.getItemData(i).getMsg());
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
