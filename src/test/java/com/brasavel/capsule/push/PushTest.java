package com.brasavel.capsule.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.database.AppSetDB;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SOSDialogActivity;
import com.brasavel.capsule.ui.SOSDialogNoAddressActivity;
import com.brasavel.capsule.ui.chat.ChatRig;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.capsule.ui.picture.PreviewPictureActivity;
import com.brasavel.capsule.work.NextMobileWorker;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.evvedor.MyFirebaseMessagingService;
import com.evvirio.HolderBeanConverter;
import com.evvirio.api.ApexApi;
import com.evvirio.database.ApexDatabase;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** Pushes as Firebase hands them to the app's messaging service, and what the app makes of them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aClassicWatchsChatPushIsStoredFlagsTheChatTabAndOpensTheMainScreenOnThatWatch() {
        ChatRig rig = ChatRig.bound("sw", "18");
        ChatRig.server.voice(rig.imei, new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1}, 2);
        long id = rig.holder.getHolderId();

        String[] chat = {"cmd", "2", "holderId", String.valueOf(id), "notification", note("Kate", "A voice message")};
        push(chat);

        ChatRig.until(() -> rig.rows().getCount() == 1);
        assertTrue(NotificationCenter.isTabNew(app, NotificationCenter.TYPE_CHAT, id));
        Notification shown = shown("Kate");
        assertEquals("A voice message", shown.extras.getString(Notification.EXTRA_TEXT));
        MainTabActivity main = main(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(id, main.getmCurrentHolder().getHolderId());
        assertTrue(main.isChatFragmentVisibale());

        // the chat on show takes the mark off, and a further message of that watch puts none on
        assertFalse(NotificationCenter.isTabNew(app, NotificationCenter.TYPE_CHAT, id));
        push(chat);
        assertFalse(NotificationCenter.isTabNew(app, NotificationCenter.TYPE_CHAT, id));
    }

    @Test
    public void aNotificationTappedAfterLogOutClosesTheMainScreen() {
        ChatRig rig = ChatRig.bound("sw", "18");
        push("cmd", "2", "holderId", String.valueOf(rig.holder.getHolderId()), "notification", note("Kate", "A voice message"));
        Notification shown = shown("Kate");
        com.brasavel.capsule.ui.setting.UserInfoActivity info = Robolectric.buildActivity(com.brasavel.capsule.ui.setting.UserInfoActivity.class).setup().get();
        info.findViewById(R.id.btLogOut).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertNull(App.getUser(app));
        // as Android runs a screen that finishes in onCreate: created, then destroyed
        org.robolectric.android.controller.ActivityController<MainTabActivity> main =
                Robolectric.buildActivity(MainTabActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).create();
        assertTrue(main.get().isFinishing());
        main.destroy();
    }

    @Test
    public void pushesMarkTheTabsOfTheWatchOnTheMainScreen() {
        ChatRig rig = ChatRig.bound("sw", "18");
        String id = String.valueOf(rig.holder.getHolderId());
        MainTabActivity main = main(new Intent(app, MainTabActivity.class).putExtra("holderId", rig.holder.getHolderId()));
        View chatDot = main.findViewById(R.id.ivUnreadChatMsg);
        View messageDot = main.findViewById(R.id.ivUnreadSysMsg);
        assertEquals(View.GONE, chatDot.getVisibility());
        assertEquals(View.GONE, messageDot.getVisibility());

        push("cmd", "2", "holderId", id, "notification", note("Kate", "A voice message"));
        assertEquals(View.VISIBLE, chatDot.getVisibility());
        assertEquals(View.GONE, messageDot.getVisibility());

        push("cmd", "1", "holderId", id, "notification", note("Kate", "The battery is low"));
        assertEquals(View.VISIBLE, messageDot.getVisibility());
    }

    @Test
    public void anSosPushOpensTheSosScreenWithTheAddressOrWithoutOne() {
        ChatRig rig = ChatRig.bound("sw", "18");
        String[] sos = {"cmd", "14", "holderId", String.valueOf(rig.holder.getHolderId()), "address", "5 Garden Street",
                "latitude", "55.75", "longitude", "37.61", "datatime", "2024-05-01 10:00:00", "notification", note("SOS", "Kate needs help")};
        push(sos);
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSDialogActivity.class.getName(), alarm.getComponent().getClassName());
        SOSDialogActivity dialog = Robolectric.buildActivity(SOSDialogActivity.class, alarm).setup().get();
        assertEquals("5 Garden Street", text(dialog.findViewById(R.id.tv_adress)));

        // a watch without the messages tab gets the screen without an address
        ChatRig smart = ChatRig.bound("sw", "44");
        push("cmd", "14", "holderId", String.valueOf(smart.holder.getHolderId()), "notification", note("SOS", "Tom needs help"));
        Intent bare = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSDialogNoAddressActivity.class.getName(), bare.getComponent().getClassName());
        SOSDialogNoAddressActivity noAddress = Robolectric.buildActivity(SOSDialogNoAddressActivity.class, bare).setup().get();
        assertEquals("Tom needs help", text(noAddress.findViewById(R.id.tv_message)));

        // with the app in the background the push opens the map of the place, and notifies
        App.appRunBackGround = true;
        push(sos);
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(PushMsgDetailMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("5 Garden Street", ((PushMessageData) map.getSerializableExtra("messagedata")).getAddress());
        assertNotNull(shown("SOS"));
        // a chat message of the watch that follows leaves the alarm on show
        push("cmd", "2", "holderId", String.valueOf(rig.holder.getHolderId()), "notification", note("Kate", "A voice message"));
        assertNotNull(shown("SOS"));
    }

    @Test
    public void aLocationPushOfAChildsPhoneUpdatesItsStoredPosition() {
        push("type", "location", "latitude", "55.75", "longitude", "37.61", "battery", "80", "tag", "4201");

        HolderPositionDto position = new Gson().fromJson(new SharedPreferencesHelper(app).getLastPositionById("4201"), HolderPositionDto.class);
        assertEquals(4201, position.getHolderID());
        assertEquals(55.75, position.getLatitude(), 1e-9);
        assertEquals(37.61, position.getLongitude(), 1e-9);
        assertEquals(80, position.getElectric());
    }

    @Test
    public void aPromoPushIsShownOncePerTag() {
        String spring = "{\"pushTag\":\"spring\",\"title\":\"Spring offer\",\"text\":\"Two months free\"}";
        push("IntLibPush", spring);
        assertNotNull(shown("Spring offer"));

        notifications().cancelAll();
        push("IntLibPush", spring);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());

        push("IntLibPush", "{\"pushTag\":\"summer\",\"title\":\"Summer offer\",\"text\":\"A free strap\"}");
        assertNotNull(shown("Summer offer"));

        // a push with nothing to show is not taken as shown: its tag may come again
        push("IntLibPush", "{\"pushTag\":\"autumn\"}");
        push("IntLibPush", "{\"pushTag\":\"autumn\",\"title\":\"Autumn offer\",\"text\":\"A new face\"}");
        assertNotNull(shown("Autumn offer"));
    }

    @Test
    public void anApexWatchsSosNewAccountAndVoicePushes() {
        ChatRig rig = ChatRig.bound("sw", "18");
        JsonObject admin = eapLogin(rig.user.getMobile());
        new SharedPreferencesHelper(app).saveApexAcc(admin.get("gz").toString());
        String imei = "35" + rig.imei.substring(2);
        long device = ChatRig.server.watch(imei, "apex", "44");
        apexAdd(admin, device);
        List<HolderBeanApex> listed = apexList(admin);
        // stored as the main screen stores them, off the main thread
        Single.fromCallable(() -> ApexDatabase.getInstance(app).apexDao().saveAllHolderBeans(listed)).subscribeOn(Schedulers.io()).blockingGet();
        String name = HolderBeanConverter.convert(listed).get(0).getHolderName();

        push("IMEI", imei, "DataType", "1", "Ex", "5");
        assertNotNull(shown(app.getString(R.string.sos_meassage) + " " + name));

        // another account asks to follow the watch; the push lets the admin's app approve it
        ChatRig.signIn("aunt@example.com");
        JsonObject aunt = eapLogin("aunt@example.com");
        apexAdd(aunt, device);
        assertEquals(0, apexList(aunt).size());
        String request = ChatRig.server.items("apexrequest", device).get(0).get("RequestId").getAsString();
        push("IMEI", imei, "DataType", "3", "RequestID", request);
        ChatRig.until(() -> find("Watch is bind") != null);
        assertEquals(1, apexList(aunt).size());

        push("IMEI", imei, "DataType", "13");
        assertEquals(app.getString(R.string.new_voice_message), shown(app.getString(R.string.new_message)).extras.getString(Notification.EXTRA_TEXT));
        assertTrue(NotificationCenter.isTabNew(app, NotificationCenter.TYPE_CHAT, device));
    }

    @Test
    public void aKidGramContactApprovalPushsAcceptReachesTheServerForAPhoneAndAWatch() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "18");
        new SharedPreferencesHelper(app).saveToken(eapLogin(rig.user.getMobile()).get("token").getAsString());
        long phone = ChatRig.server.watch("+79001230001", "velvidor", "1");
        ChatRig.server.telegram("+79001230001", 777, "Chess club", "Bob", "i", 1, "hi", System.currentTimeMillis());

        push("TGMessage", "{\"account_id\":" + phone + ",\"dev_type\":\"1\",\"man_id\":79001230001,\"chat_id\":777,"
                + "\"name\":\"Chess club\",\"message\":\"Bob wants to write to Kate\",\"link\":\"https://t.me/c/777\"}");
        Notification ask = shown("Chess club");
        assertEquals(app.getString(R.string.accept), ask.actions[0].title.toString());

        ask.actions[0].actionIntent.send();
        ChatRig.until(() -> ChatRig.server.items("tlgchat", phone).get(0).get("access").getAsInt() == 2);
        assertNull(find("Chess club"));

        // a KidGram watch's push names it by its IMEI, which the button sends back with a "+"
        long watch = rig.holder.getHolderId();
        ChatRig.server.telegram(rig.imei, 778, "Class 3B", "Tom", "i", 1, "hi", System.currentTimeMillis());
        push("TGMessage", "{\"account_id\":" + watch + ",\"dev_type\":\"clk\",\"man_id\":" + rig.imei + ",\"chat_id\":778,"
                + "\"name\":\"Class 3B\",\"message\":\"Tom wants to write to Kate\",\"link\":\"https://t.me/c/778\"}");
        shown("Class 3B").actions[0].actionIntent.send();
        ChatRig.until(() -> ChatRig.server.items("tlgchat", watch).get(0).get("access").getAsInt() == 2);
    }

    @Test
    public void theDoNotDisturbWindowSilencesAnSosPush() {
        ChatRig rig = ChatRig.bound("sw", "18");
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        AppSetDB.setForeRing(app, true);
        AppSetDB.setAppDisturb(app, true);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AppSetDB.setDisturbTime(app, String.format(Locale.US, "%02d:00-%02d:00", hour, (hour + 1) % 24));
        String[] sos = {"cmd", "14", "holderId", String.valueOf(rig.holder.getHolderId()), "notification", note("SOS", "Kate needs help")};

        push(sos);
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // outside the window the alarm is made loud enough to hear on a silenced phone
        AppSetDB.setDisturbTime(app, String.format(Locale.US, "%02d:00-%02d:00", (hour + 1) % 24, (hour + 2) % 24));
        push(sos);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void thePeriodicSimCheckNotifiesAnInactiveSimAndItsActionPlansTheWorkAgain() throws Exception {
        ChatRig rig = ChatRig.bound("sw", "18");
        long id = rig.holder.getHolderId();
        ChatRig.server.sim("8970100000000000001", "79005550001", rig.imei, 5);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(id + "_ICCID", "8970100000000000001")
                .putString(id + "_MSISDN", "79005550001").commit();
        new SharedPreferencesHelper(app).setSharedPreferenceLongList("holders_IDs", Collections.singletonList(id));

        NextMobileWorker worker = new NextMobileWorker(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        String problem = app.getString(R.string.nextmobile_msg_1_push, rig.holder.getHolderName());
        Notification shown = shown(String.valueOf(rig.holder.getHolderName()));
        assertEquals(problem, shown.extras.getString(Notification.EXTRA_TEXT));

        // the app planned the check at its start; the button plans it anew
        UUID before = WorkManager.getInstance(app).getWorkInfosForUniqueWork(App.TAG_UPDATE_NEXT).get().get(0).getId();
        shown.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        List<WorkInfo> planned = WorkManager.getInstance(app).getWorkInfosForUniqueWork(App.TAG_UPDATE_NEXT).get();
        assertEquals(1, planned.size());
        assertEquals(WorkInfo.State.ENQUEUED, planned.get(0).getState());
        assertNotEquals(before, planned.get(0).getId());
        // the watch's group summary goes, and the system takes the group's notifications with it
        assertNull(shadowOf(notifications()).getNotification((int) id));
    }

    @Test
    public void aPreviewIsSharedThroughTheFileProvider() throws Exception {
        ChatRig.bound("sw", "18");
        // the provider keeps its roots for the process; each test has a folder of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter images = new IntentFilter(Intent.ACTION_SEND);
        images.addCategory(Intent.CATEGORY_DEFAULT);
        images.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, images);
        File photo = new File(app.getCacheDir(), "kate.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(app, PreviewPictureActivity.class)
                .putStringArrayListExtra("shareList", new ArrayList<>(Collections.singletonList(photo.getPath())));
        PreviewPictureActivity preview = Robolectric.buildActivity(PreviewPictureActivity.class, open).setup().visible().get();
        ShadowLooper.idleMainLooper();

        preview.findViewById(R.id.act_abs_btn_right).performClick();

        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // the receiving app asks the provider what the address stands for
        try (Cursor about = app.getContentResolver().query(shared, null, null, null, null)) {
            assertTrue(about.moveToFirst());
            File written = new File(App.getAppSDDir(), about.getString(about.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertTrue(written.length() > 0);
            assertEquals(written.length(), about.getLong(about.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /** Logs in to the account server as the login form does: the account token and the Apex login (gz). */
    private static JsonObject eapLogin(String login) {
        String answer = ElariUtils.sendRestHttps("https://apps-api.example/eap/login",
                "{\"login\":\"" + login + "\",\"pass\":\"secret\"}", "POST", "");
        JsonObject data = JsonParser.parseString(answer).getAsJsonObject();
        JsonObject out = data.getAsJsonObject("data").deepCopy();
        out.add("token", data.get("token"));
        return out;
    }

    private static void apexAdd(JsonObject account, long device) {
        AddNewDeviceRequest add = new AddNewDeviceRequest();
        add.setDeviceId(device);
        add.setUserId(account.getAsJsonObject("gz").getAsJsonObject("Item").get("UserId").getAsInt());
        ApexApi.getInstance().getApexInterface().addDevice(apexToken(account), add).blockingGet();
    }

    private static List<HolderBeanApex> apexList(JsonObject account) {
        HolderBeanRequest request = new HolderBeanRequest();
        request.setUserId(account.getAsJsonObject("gz").getAsJsonObject("Item").get("UserId").getAsInt());
        return ApexApi.getInstance().getApexInterface().getHolderBeansList(apexToken(account), request).blockingGet().getHolderBeans();
    }

    private static String apexToken(JsonObject account) {
        return account.getAsJsonObject("gz").get("AccessToken").getAsString();
    }

    /** Opens the main screen (its user agreement accepted before) and lets its first calls come back. */
    private MainTabActivity main(Intent intent) {
        new SharedPreferencesHelper(app).setCustomValue("UserAgreementV1", true);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        ChatRig.settle();
        return main;
    }

    /** The notification part of a watch push as the server sends it. */
    private static String note(String title, String body) {
        return "{\"sound\":\"default\",\"title\":\"" + title + "\",\"body\":\"" + body + "\"}";
    }

    /**
     * Hands the messaging service a data message as Firebase does: a RemoteMessage made from the
     * delivered extras, on a thread of its own. Then lets what it started come back.
     */
    static void push(String... keyValues) {
        Bundle extras = new Bundle();
        extras.putString("from", "1234567890");
        extras.putLong("google.sent_time", System.currentTimeMillis());
        for (int i = 0; i < keyValues.length; i += 2) {
            extras.putString(keyValues[i], keyValues[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        Thread delivery = new Thread(() -> {
            try {
                service.onMessageReceived(new RemoteMessage(extras));
            } catch (Throwable t) {
                failed.set(t);
            }
        });
        delivery.start();
        try {
            delivery.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failed.get() != null) {
            throw new AssertionError(failed.get());
        }
        if (ChatRig.server != null) {
            ChatRig.settle();
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    }

    /** The notification on show whose title begins with that text. */
    private Notification shown(String title) {
        Notification found = find(title);
        assertNotNull("no notification " + title, found);
        return found;
    }

    private Notification find(String title) {
        ShadowLooper.idleMainLooper();
        for (Notification n : shadowOf(notifications()).getAllNotifications()) {
            // a group's summary (titled "") is not the message, whatever order the ids keep them in
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).startsWith(title)) {
                return n;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
