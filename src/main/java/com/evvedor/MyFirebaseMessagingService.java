/*
 * Receives Firebase pushes and routes each one by the keys in its data map, stopping at the first
 * branch that matches. Freshchat messages go to that SDK first, and the checks continue after it.
 * An SMS payload is appended to stored lists and counters. Instruction, need_help and
 * need_subscription raise one fixed notification. A TGMessage becomes a notification whose buttons
 * broadcast to TelegramNotificationClickReceiver. A location type is saved as a last position,
 * IntLibPush is shown once per push tag, and anything else goes to the Apex check and then the
 * chat handler.
 */
package com.evvedor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evvedor.notificationjson.NotificationData;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.oblevan.intlib.NotificationViewerGetter;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderPositionDto;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.sms.SmsItem;
import com.brasavel.capsule.ui.telegram.pojo.TelegramNotificationItem;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.PushMsgUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * The service itself as a Context, passed to the Apex check, the chat handler and the intent
     * built in notifayKgInstruction.
     */
    Context context = this;
    /**
     * Request code of the activity PendingIntent that opens the message link; it is built with
     * FLAG_ONE_SHOT, so it fires at most once.
     */
    private static final int CLICK_CODE = 3;
    public static final String CURRENT_LOC = "current_position";
    public static String REFRESHED_TOKEN = "refreshedToken";
    private static final String TAG = "com.evvedor.MyFirebaseMessagingService";


    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Handing the message to the SDK does not return, so the same data map still runs through
        // every check below.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(getApplicationContext(), remoteMessage);
        }

        // Branch order decides the handling: each matched key returns, so a map carrying both SMS
        // and TGMessage is treated only as SMS.
        String smsMessagePayload = remoteMessage.getData().get("SMS");
        if (smsMessagePayload != null) {
            try {
                // The date field arrives as a number of epoch milliseconds, so a custom
                // deserializer builds the Date from the JSON primitive; a non-numeric value throws
                // and lands in the catch below.
                SmsItem smsItem = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return new Date(json.getAsJsonPrimitive().getAsLong());
                    }
                }).create().fromJson(smsMessagePayload, SmsItem.class);
                // Only items with a non-empty sender, a non-empty body and a date are stored; any
                // other item is dropped without a trace.
                if (smsItem.getSmsSender() != null && !smsItem.getSmsSender().isEmpty() && smsItem.getSmsBody() != null && !smsItem.getSmsBody().isEmpty() && smsItem.getDate() != null) {
                    // The whole stored list is read, extended by one item and written back as a
                    // unit.
                    List<SmsItem> smsItemList = new SharedPreferencesHelper(this).getSmsList();
                    smsItemList.add(smsItem);
                    new SharedPreferencesHelper(this).saveSmsList(smsItemList);
                    // The count stored for this item's imei is raised by one and saved under the
                    // same imei.
                    int smsCount = new SharedPreferencesHelper(App.appContext).getSmsCountByImei(smsItem.getImei()) + 1;
                    new SharedPreferencesHelper(App.appContext).saveSmsCountByImei(smsItem.getImei(), smsCount);
                }
            } catch (Exception e) {
                // Malformed JSON or storage errors are only printed; the return after the catch
                // still stops the payload from reaching later handlers.
                e.printStackTrace();
            }
            return;
        }

        // Instruction and need_help show the same title and text, while need_subscription uses its
        // own strings; all three post with notification id 2, so a newer one replaces the one on
        // screen.
        String kgPayload = remoteMessage.getData().get("Instruction");
        if (kgPayload != null) {

            notifayKgInstruction(getString(R.string.kg_need_help_notify_msg_titel), getString(R.string.kg_need_help_notify_msg_msg));
            return;
        }

        kgPayload = remoteMessage.getData().get("need_help");
        if (kgPayload != null) {

            notifayKgInstruction(getString(R.string.kg_need_help_notify_msg_titel), getString(R.string.kg_need_help_notify_msg_msg));
            return;
        }

        kgPayload = remoteMessage.getData().get("need_subscription");
        if (kgPayload != null) {

            notifayKgInstruction(getString(R.string.kg_need_subscription_notify_msg_titel), getString(R.string.kg_need_subscription_notify_msg_msg));
            return;
        }

        String telegram = remoteMessage.getData().get("TGMessage");
        Log.d("telegram_test", "");
        if (telegram != null) {
            Log.d("telegram_test", telegram);
            try {
                // A parse failure, or a null link reaching Uri.parse or isEmpty, throws into the
                // catch below, and no notification is posted.
                TelegramNotificationItem telegramItem = new Gson().fromJson(telegram, TelegramNotificationItem.class);
                Log.d("telegram_test", telegramItem.toString());

                Intent accept = new Intent(this, TelegramNotificationClickReceiver.class);
                // Accept and cancel use different request codes; with the same code, component and
                // action, FLAG_UPDATE_CURRENT would fold both buttons into one PendingIntent
                // carrying the last extras.
                PendingIntent pendingIntentAccept = PendingIntent.getBroadcast(getApplicationContext(), TelegramNotificationClickReceiver.ACCESS_ALLOWED,
                        createButtonIntent(accept, telegramItem, 1, TelegramNotificationClickReceiver.ACCESS_ALLOWED),
                        PendingIntent.FLAG_UPDATE_CURRENT | ElariUtils.getPendingIntent(PendingIntent.FLAG_IMMUTABLE));


                Intent cancel = new Intent(this, TelegramNotificationClickReceiver.class);
                PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(getApplicationContext(), TelegramNotificationClickReceiver.ACCESS_DENIED,
                        createButtonIntent(cancel, telegramItem, 1, TelegramNotificationClickReceiver.ACCESS_DENIED),
                        PendingIntent.FLAG_UPDATE_CURRENT | ElariUtils.getPendingIntent(PendingIntent.FLAG_IMMUTABLE));

                // The link is restricted to the package set below, so only that app can resolve
                // it.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewIntent.setData(Uri.parse(telegramItem.getLink()));
                viewIntent.setPackage("org.telegram.messenger");
                PendingIntent pendingOpenTlgrmAppIntent = PendingIntent.getActivity(this, CLICK_CODE, viewIntent, ElariUtils.getPendingIntent(PendingIntent.FLAG_ONE_SHOT));


                NotificationCompat.Builder notificationBuilder;
                // Notification channels exist from Android O on; creating a channel whose id
                // already exists does not add a second one, so repeating this on every message is
                // harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("telegram_01", "Telegram", NotificationManager.IMPORTANCE_HIGH);
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.createNotificationChannel(notificationChannel);
                    notificationBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
                } else {
                    notificationBuilder = new NotificationCompat.Builder(this);
                }
                notificationBuilder.setSmallIcon(R.drawable.fcm_elary_notification_logo)
                        .setContentTitle(telegramItem.getName())
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(telegramItem.getMessage()))
                        .addAction(R.drawable.ic_confirm_number, getString(R.string.accept),
                                pendingIntentAccept)
                        .addAction(R.drawable.ic_non_confirm, getString(R.string.cancel),
                                pendingIntentCancel);

                // The tap action is attached only when the link is non-empty; the two buttons are
                // added either way.
                if (!telegramItem.getLink().isEmpty())
                    notificationBuilder.setContentIntent(pendingOpenTlgrmAppIntent);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
                // Id 1 is the same value put into both button intents, so the receiver can cancel
                // exactly this notification, and each new message replaces the previous one.
                notificationManager.notify(1, notificationBuilder.build());
                Log.d("telegram_test", "notification is created");
            } catch (Exception e) {
                Log.d("telegram_test", "notification is not created");

                e.printStackTrace();
            }
            return;
        }

        String type = remoteMessage.getData().get("type");

        Log.d("velvidor_location", "full " + remoteMessage.getData().toString());
        // A location payload becomes a HolderPositionDto that is stored as JSON under the tag
        // value.
        if (type != null && type.equals("location")) {
            Log.d("velvidor_location", remoteMessage.getData().toString());
            // latitude, longitude and battery must be present and numeric, and tag must parse as a
            // long, before anything is saved.
            double latitude = Double.valueOf(remoteMessage.getData().get("latitude"));
            double longitude = Double.valueOf(remoteMessage.getData().get("longitude"));
            int battery = Integer.valueOf(remoteMessage.getData().get("battery"));
            String imei = remoteMessage.getData().get("tag");

            HolderPositionDto holderPositionDto = new HolderPositionDto();
            // The stored time is when the message was received, not when it was sent, formatted to
            // the minute.
            holderPositionDto.setDate(CommonUtils.time2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
            holderPositionDto.setHolderID(Long.parseLong(imei));
            holderPositionDto.setLatitude(latitude);
            holderPositionDto.setLongitude(longitude);
            holderPositionDto.setOutrange(1);
            holderPositionDto.setRadius(1);
            holderPositionDto.setElectric(battery);
            holderPositionDto.setLocationMode(Integer.toString(-1));

            Gson gson = new Gson();
            String json = gson.toJson(holderPositionDto);
            // The key is the raw tag string, while the DTO holds the same value parsed as a long.
            new SharedPreferencesHelper(this).saveLastPositionById(imei, json);
            return;
        }

        // When the IntLibPush key is absent, the JSON is null and Gson returns null, so the check
        // below skips this branch.
        NotificationData notificationData = new GsonBuilder().serializeNulls().create().fromJson(remoteMessage.getData().get("IntLibPush"), NotificationData.class);
        if (notificationData != null) {
            List<String> pushTagsList = new SharedPreferencesHelper(this).getPushTagsList();
            String pushTag = notificationData.getPushTag();
            // A tag that was already shown is skipped, so a duplicate push falls through to the
            // Apex and chat handlers. A tag is recorded only when the viewer reports that it
            // showed the notification.
            if (!pushTagsList.contains(pushTag)) {
                if (new NotificationViewerGetter().getNotificationViewer(getApplicationContext())
                        .showNotification(getApplicationContext(), remoteMessage.getData().get("IntLibPush"))) {
                    new SharedPreferencesHelper(this).setPushTagsList(pushTag);
                    return;
                }
            }
        }

        // The message stops here when the Apex check claims it.
        if (remoteMessage.getData().size() > 0) {
            // If the notification is from Apex
            if (ApexPushMsgUtils.checkApexNotification(context, remoteMessage.getData())) {
                return;
            }
        }
        if (remoteMessage.getData().size() > 0) {

            Map<String, String> data = remoteMessage.getData();

            // The send time is added as a string of epoch milliseconds before the chat handler
            // reads the map.
            data.put("sentTime", String.valueOf(remoteMessage.getSentTime()));
            PushMsgUtils.handleChatMsg(context, data);
            scheduleJob();
        }
    }

    /**
     * Posts one notification with id 2 on channel telegram_02; tapping it opens MainTabActivity
     * with START_KG_INSTRUCTION set to true, and auto-cancel removes it once tapped.
     */
    private void notifayKgInstruction(String titel, String msg) {

        try {
            Intent resultIntent = new Intent(context, MainTabActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            resultIntent.putExtra(Extras.START_KG_INSTRUCTION, true);
            // Together with SINGLE_TOP, CLEAR_TOP lets an existing MainTabActivity at the top
            // receive the extra instead of being created anew.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_ONE_SHOT, so a tap can use this PendingIntent only once.
            PendingIntent pendingOpenMainIntent = PendingIntent.getActivity(context, 0, resultIntent, ElariUtils.getPendingIntent(PendingIntent.FLAG_ONE_SHOT));


            NotificationCompat.Builder notificationBuilder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("telegram_02", "Telegram", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
            } else {
                notificationBuilder = new NotificationCompat.Builder(this);
            }
            notificationBuilder.setSmallIcon(R.drawable.fcm_elary_notification_logo)
                    .setContentTitle(titel)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentIntent(pendingOpenMainIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(2, notificationBuilder.build());
            Log.d("telegram_test", "notification is created");
        } catch (Exception e) {
            // Failures are only logged; the caller returns either way, so the push is not passed
            // to later handlers.
            Log.d("telegram_test", "notification is not created");

            e.printStackTrace();
        }


    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

    }


    /**
     * Fills the intent that TelegramNotificationClickReceiver reads: the action, the notification
     * id, the chosen access code, and the item's account id, device type, getManId value under
     * CURRENT_IMEI and chat id. It mutates and returns the same intent it is given.
     */
    private Intent createButtonIntent(Intent intent, TelegramNotificationItem telegramItem, int notifyID, int access) {
        intent.setAction(TelegramNotificationClickReceiver.ACTION_GET_TELEGRAM_NOTIFICATION);
        intent.putExtra(TelegramNotificationClickReceiver.NOTIFICATION_ID, notifyID);
        intent.putExtra(TelegramNotificationClickReceiver.ACCESS, access);
        intent.putExtra(TelegramNotificationClickReceiver.ACCOUNT_ID, telegramItem.getAccountId());
        intent.putExtra(TelegramNotificationClickReceiver.DEVICE_TYPE, telegramItem.getDevType());
        intent.putExtra(TelegramNotificationClickReceiver.CURRENT_IMEI, telegramItem.getManId());
        intent.putExtra(TelegramNotificationClickReceiver.CHAT_ID, telegramItem.getChatId());
        return intent;
    }

    private void scheduleJob() {
    }


}
