package com.brasavel.capsule.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.http.GetOkhttpClient;
import com.brasavel.capsule.ui.TakePhotoActivity;
import com.brasavel.utils.BitmapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/** Chat with a classic watch: its voice messages come in and are played, text and voice go out. */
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
    public void theWatchsVoiceMessageIsFetchedDownloadedAndMarkedReadWhenPlayed() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "18");
        byte[] clip = amr(100);
        ChatRig.server.voice(rig.imei, clip, 2);

        List<ChatMsgBean> shown = new ArrayList<>();
        ChatAdapter adapter = new ChatAdapter(rig.activity, (bean, position) -> R.layout.listitem_chat_left_voice,
                String.valueOf(rig.user.getId()), String.valueOf(rig.holder.getHolderId()), rig.user.getMobile(), shown, rig.holder);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_UNREAD);
        ChatMsgBean voice = bean(rig);
        assertArrayEquals(clip, Files.readAllBytes(new File(voice.getPath()).toPath()));
        assertEquals(3, voice.getLength());

        shown.add(voice);
        RecyclerView list = rig.show(adapter);
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivUnreadFlag).getVisibility());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row.findViewById(R.id.msgContent).performClick();
        assertEquals(ChatDatabase.ChatConstants.STATE_DOWNLOAD, state(rig));
        assertEquals(View.GONE, row.findViewById(R.id.ivUnreadFlag).getVisibility());
    }

    @Test
    public void aTextIsSentAndStoredAsSentAndAnEmptyOneIsNotSent() {
        ChatRig rig = ChatRig.bound("sw", "21");
        EditText input = new EditText(rig.activity);
        EmojiGridAdapter keys = new EmojiGridAdapter(rig.activity, rig.user, rig.holder, input);
        input.setOnEditorActionListener(keys);

        input.setText("hello");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        assertEquals("hello", ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString());
        assertEquals("hello", bean(rig).getMsg());

        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ChatRig.settle();
        assertEquals(1, ChatRig.server.items("chat", rig.holder.getHolderId()).size());
    }

    @Test
    public void aRecordedVoiceIsUploadedAndSentAsItsFilesAddress() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "21");
        AmrRecorder recorder = new AmrRecorder(ChatDbFactory.generateFilePath(String.valueOf(rig.user.getId()),
                String.valueOf(rig.holder.getHolderId())), new AmrRecorder.RecordListener() {
            @Override
            public void onRecordStateChanged(int prevState, int currState) {
            }

            @Override
            public void onRecordMicStatusUpdate(int soundLevel) {
            }
        });
        recorder.startRecord();
        String path = recorder.getRecordPath();
        byte[] clip = amr(50);
        try (FileOutputStream mic = new FileOutputStream(path)) {
            mic.write(clip); // what the microphone gave
        }
        recorder.stopRecord();

        ChatMsgBean voice = new ChatMsgBean();
        voice.setFrom(String.valueOf(rig.user.getId()));
        voice.setTo(String.valueOf(rig.holder.getHolderId()));
        voice.setPath(recorder.getRecordPath());
        voice.setMsgTime(System.currentTimeMillis());
        voice.setLength(1);
        voice.setMsgType(1);
        AmrManager.getManager(rig.activity).uploadAmr(voice, true, false, rig.holder.getHolderId());
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);

        String url = ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString();
        byte[] stored = GetOkhttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(clip, stored);
        assertEquals(path, bean(rig).getPath());
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSent() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "45");
        shadowOf(rig.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // the camera app writes where the shared address (external-files-path "Capsule/") points
        File taken = new File(new File(camera.getExternalFilesDir(null), "Capsule"), output.getLastPathSegment());
        try (OutputStream lens = new FileOutputStream(taken)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, lens); // what the camera app took
        }
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("selected_picture_path");

        ChatMsgBean photo = new ChatMsgBean();
        photo.setFrom(String.valueOf(rig.user.getId()));
        photo.setTo(String.valueOf(rig.holder.getHolderId()));
        photo.setPath(BitmapUtil.compressImage(path));
        photo.setMsgTime(System.currentTimeMillis());
        photo.setMsgType(6);
        AmrManager.getManager(rig.activity).upLocalImageView(photo, true, false, rig.holder.getHolderId());
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        String url = ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString();
        byte[] stored = GetOkhttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(new File(photo.getPath()).toPath()), stored);
    }

    @Test
    public void aStickerIsSentAndShownAsItsPicture() {
        ChatRig rig = ChatRig.bound("sw", "21");
        MyGridView page = new MyGridView(rig.activity);
        StickerGridAdapter stickers = new StickerGridAdapter(rig.activity, rig.user, rig.holder, 1, 8);
        page.setAdapter(stickers);
        page.setOnItemClickListener(stickers);
        page.performItemClick(null, 2, 2);
        ChatRig.until(() -> state(rig) == ChatDatabase.ChatConstants.STATE_SENDED);
        assertEquals("211", ChatRig.server.items("chat", rig.holder.getHolderId()).get(0).get("msg").getAsString());

        List<ChatMsgBean> shown = new ArrayList<>();
        shown.add(bean(rig));
        RecyclerView list = rig.show(new ChatAdapter(rig.activity, (bean, position) -> R.layout.listitem_chat_right_exper,
                String.valueOf(rig.user.getId()), String.valueOf(rig.holder.getHolderId()), rig.user.getMobile(), shown, rig.holder));
        ImageView picture = list.getChildAt(0).findViewById(R.id.item_chat_img_expre);
        assertEquals(ChatDatabase.sticker_2_list[10], shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    private static int state(ChatRig rig) {
        try (Cursor c = rig.rows()) {
            return c.moveToLast() ? c.getInt(c.getColumnIndex("state")) : -1;
        }
    }

    /** The newest row as the chat list reads it. */
    private static ChatMsgBean bean(ChatRig rig) {
        try (Cursor c = rig.rows()) {
            c.moveToLast();
            ChatMsgBean b = new ChatMsgBean();
            b.setId(c.getInt(c.getColumnIndex("_id")));
            b.setDirection(c.getInt(c.getColumnIndex("direction")));
            b.setState(c.getInt(c.getColumnIndex("state")));
            b.setLength(c.getInt(c.getColumnIndex("length")));
            b.setMsgType(c.getInt(c.getColumnIndex("type")));
            b.setMsgTime(c.getLong(c.getColumnIndex("time")));
            b.setPath(c.getString(c.getColumnIndex("path")));
            String id = c.getString(c.getColumnIndex("msg_id"));
            b.setMessageId(id == null ? 0 : Long.parseLong(id));
            b.setMsg(c.getString(c.getColumnIndex("msg")));
            b.setFrom(String.valueOf(rig.user.getId()));
            b.setTo(String.valueOf(rig.holder.getHolderId()));
            b.setDetail(new ChatMsgBean.MessageDetail());
            return b;
        }
    }
}
