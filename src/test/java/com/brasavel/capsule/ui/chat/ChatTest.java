package com.brasavel.capsule.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ApiHost;
import com.brasavel.capsule.http.GetOkhttpClient;
import com.brasavel.capsule.ui.TakePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/** Chat with a classic watch in the main screen's chat tab: text, voice, stickers and photos go out, voice comes in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** An AMR-NB clip of the given number of 20 ms frames (mode 7). */
    static byte[] amr(int frames) {
        byte[] clip = new byte[6 + frames * 32];
        System.arraycopy("#!AMR\n".getBytes(), 0, clip, 0, 6);
        for (int i = 0; i < frames; i++) {
            clip[6 + i * 32] = 0x3C;
        }
        return clip;
    }

    @Test
    public void theWatchsVoiceMessageIsListedMarkedReadWhenPlayedAndPlaysOnAsTheListIsPulled() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "18");
        byte[] clip = amr(100);
        ChatRig.server.voice(rig.imei, clip, 2);
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_UNREAD);
        String path = column(rig, "path");
        assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));

        RecyclerView list = chat.getView().findViewById(R.id.refresh_view);
        ChatRig.until(() -> ChatRig.shown(list, "2″") != null);
        View row = row(list, ChatRig.shown(list, "2″"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivUnreadFlag).getVisibility());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row.findViewById(R.id.msgContent).performClick();
        assertEquals(ChatDatabase.ChatConstants.STATE_DOWNLOAD, state(rig));
        assertEquals(View.GONE, row.findViewById(R.id.ivUnreadFlag).getVisibility());

        // pulling the list for older messages redraws it; the clip plays on and its row's icon goes on moving
        ChatRig.pull(list, 600);
        ChatRig.settle();
        ChatRig.layout(list);
        assertTrue(((MediaPlayer) ChatRig.get(ChatRig.get(chat, "mAdapter"), "mPlayer")).isPlaying());
        ImageView icon = row(list, ChatRig.shown(list, "2″")).findViewById(R.id.item_chat_img_voice);
        int level = icon.getDrawable().getLevel();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNotEquals(level, icon.getDrawable().getLevel());
    }

    @Test
    public void twoVoicesOfALegacyWatchAreStoredAndListedOnceEach() {
        ChatRig rig = ChatRig.bound("sw", "18");
        ChatRig.server.voice(rig.imei, amr(100), 2);
        ChatRig.server.voice(rig.imei, amr(150), 3);
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        ChatRig.until(() -> rig.rows().getCount() >= 2 && state(rig) == ChatDatabase.ChatConstants.STATE_UNREAD);
        ChatRig.settle();
        assertEquals(2, rig.rows().getCount());
        assertEquals(2, ((java.util.List<?>) ChatRig.get(chat, "mDataList")).size());
    }

    @Test
    public void aTypedTextIsSentAndListedAndAnEmptyOneIsNotSent() {
        ChatRig rig = ChatRig.bound("sw", "21");
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        EditText input = chat.getView().findViewById(R.id.etContent);
        input.setText("hello");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        assertEquals("hello", ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString());
        ChatRig.settle();
        assertNotNull(ChatRig.shown(chat.getView().findViewById(R.id.refresh_view), "hello"));

        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatRig.settle();
        assertEquals(1, ChatRig.server.items("chat", rig.holder.getHolderId()).size());
    }

    @Test
    public void aRecordedVoiceIsUploadedSentAndListed() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "21");
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        byte[] clip = amr(100);
        String path = record(chat, clip);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);

        assertArrayEquals(clip, sent(rig, 0));
        assertEquals(path, column(rig, "path"));
        ChatRig.settle();
        assertNotNull(ChatRig.shown(chat.getView().findViewById(R.id.refresh_view), "2″"));
    }

    @Test
    public void aVoiceWhoseUploadFailsIsMarkedFailedAndSentAgainFromItsRow() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "21");
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        int closed;
        try (ServerSocket gone = new ServerSocket(0)) {
            closed = gone.getLocalPort();
        }
        ApiHost.set("http://127.0.0.1:" + closed + "/"); // the phone is offline
        byte[] clip = amr(100);
        record(chat, clip);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SEND_FAILED);
        ApiHost.set(ChatRig.server.baseUrl());

        RecyclerView list = chat.getView().findViewById(R.id.refresh_view);
        ChatRig.layout(list);
        View retry = list.findViewById(R.id.item_chat_fail);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_right).performClick();
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        assertArrayEquals(clip, sent(rig, 0));
    }

    @Test
    public void aVoiceShorterThanASecondOrReleasedOutsideTheButtonIsDroppedUnsent() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "21");
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        View hold = chat.getView().findViewById(R.id.ivRecord);
        for (float releasedAt : new float[]{0, -50}) {
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            File clip = new File(((AmrRecorder) ChatRig.get(chat, "mRecorder")).getRecordPath());
            Files.write(clip.toPath(), amr(100));
            ShadowLooper.idleMainLooper(releasedAt == 0 ? 0 : 2, TimeUnit.SECONDS);
            hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, releasedAt, 0, 0));
            assertEquals(false, clip.exists());
            assertEquals(chat.getString(releasedAt == 0 ? R.string.record_time_short : R.string.record_cacle_send),
                    ShadowToast.getTextOfLatestToast());
        }
        ChatRig.settle();
        assertEquals(0, ChatRig.server.items("chat", rig.holder.getHolderId()).size());
        assertEquals(null, column(rig, "state"));
    }

    @Test
    public void aStickerFromTheStickerPageIsSentAndShownAsItsPicture() {
        ChatRig rig = ChatRig.bound("sw", "21");
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        chat.getView().findViewById(R.id.ivEmoji).performClick();
        assertEquals(View.VISIBLE, chat.getView().findViewById(R.id.emojiFrame).getVisibility());
        ViewPager pages = chat.getView().findViewById(R.id.emojiViewPager);
        pages.setCurrentItem(2);
        ChatRig.settle();
        GridView stickers = (GridView) pages.getChildAt(2);
        stickers.performItemClick(null, 2, 2);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        assertEquals("211", ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString());

        ChatRig.settle();
        RecyclerView list = chat.getView().findViewById(R.id.refresh_view);
        ImageView picture = list.findViewById(R.id.item_chat_img_expre);
        assertEquals(ChatDatabase.sticker_2_list[10], shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "45");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatFragment chat = ChatRig.tab(R.id.rbChat, "chat");
        chat.getView().findViewById(R.id.send_local_photo).performClick();
        chat.getView().findViewById(R.id.go_camera).performClick();
        Activity main = chat.requireActivity();
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class, open).setup().get();
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes where the shared address (external-files-path "Capsule/") points
        File taken = new File(new File(camera.getExternalFilesDir(null), "Capsule"), output.getLastPathSegment());
        try (OutputStream lens = new FileOutputStream(taken)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, lens);
        }
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);

        assertArrayEquals(Files.readAllBytes(new File(column(rig, "path")).toPath()), sent(rig, 0));
        assertEquals(6, Integer.parseInt(column(rig, "type")));
    }

    /** Holds the record button for two seconds while the microphone gives clip; returns its file. */
    private static String record(ChatFragment chat, byte[] clip) throws Exception {
        View hold = chat.getView().findViewById(R.id.ivRecord);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        String path = ((AmrRecorder) ChatRig.get(chat, "mRecorder")).getRecordPath();
        Files.write(new File(path).toPath(), clip);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        return path;
    }

    /** The file the i-th chat message sent to the watch names, as the watch fetches it. */
    private static byte[] sent(ChatRig rig, int i) throws Exception {
        String url = ChatRig.server.items("chat", rig.holder.getHolderId()).get(i).get("msg").getAsString();
        return GetOkhttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** The list row that holds this view. */
    private static View row(RecyclerView list, View inside) {
        View v = inside;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static int state(ChatRig rig) {
        String state = column(rig, "state");
        return state == null ? -1 : Integer.parseInt(state);
    }

    /** A column of the chat store's newest row. */
    private static String column(ChatRig rig, String name) {
        try (Cursor c = rig.rows()) {
            return c.moveToLast() ? c.getString(c.getColumnIndex(name)) : null;
        }
    }
}
