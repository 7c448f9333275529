/*
 * Posts a message notification for a device holder, grouped under a summary for that holder,
 * unless the user turned these notifications off. Each call takes the next id from a rotating
 * offset kept in shared preferences. On Android O and later it creates a channel named after the
 * holder id. It tries to download the holder's avatar for the large icon, then posts the message
 * and the group summary. Tapping the message opens the welcome screen, and its action button
 * broadcasts the notification id, group id and worker id to NotificationClickBroadcastReceiver.
 * The offset is saved after both posts, so the next call uses the next id.
 */
package com.brasavel.capsule.ui.setting.nextmobile.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.launch.WelcomeActivity;
import com.brasavel.capsule.ui.setting.nextmobile.broadcast_resevers.NotificationClickBroadcastReceiver;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

public class NextMobileNotificationHelper {
    /**
     * Key in the default preferences; when it is missing, notifications are shown.
     */
    public static String IS_NEED_NOTIFICATION = "next_mobile.IS_NEED_NOTIFICATION";
    public static String ACTION_BTN_NOTIFICATION = "next_mobile.btn_notification";
    /**
     * Key for the last offset used, so message ids keep advancing between calls.
     */
    private static String KEY_NOTIFICATION_SHIFT = "next_mobile.notification_shift_";

    public static void sendNotify(Context c, String text, String senderName, int id, UUID workerId) {
        boolean isNeedNotif = PreferenceManager.getDefaultSharedPreferences(c).getBoolean(IS_NEED_NOTIFICATION, true);

        if (!isNeedNotif) return;

        int notifShiftShared = new SharedPreferencesHelper(App.appContext).getIntCustomValue(KEY_NOTIFICATION_SHIFT);

        int notifShift;
        // A stored value above 10000 wraps to 0, and anything else advances by one. For example,
        // 42 gives 43 (id 10043), 10000 gives 10001, and 10001 gives 0, so ids run from 10000 to
        // 20001.
        if (notifShiftShared > 10000) {
            notifShift = 0;
        } else {
            notifShift = notifShiftShared + 1;
        }

        int notificationId = 10000 + notifShift;
        int groupId = id;
        // The group key and the channel id both come from the holder id, so messages from one
        // holder stack under one summary and share one channel.
        String GROUP_KEY_SMS_DEVICE = "GROUP_KEY_" + id;
        String mNotificationChannelId = "" + groupId;
        HolderBean holder = DBAdapter.getHolderById(c, id);

        // Channels exist only from Android O on. Creating a channel with an id that already exists
        // does not add a second one, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(mNotificationChannelId + "", mNotificationChannelId, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("");
            NotificationManager notificationManager = c.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        Intent welcomeIntent = new Intent(c, WelcomeActivity.class);
        // These flags bring an existing WelcomeActivity forward instead of stacking a new one on
        // top.
        welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(c, 0, welcomeIntent, ElariUtils.getPendingIntent(PendingIntent.FLAG_IMMUTABLE));

        Intent replyIntent = new Intent(c, NotificationClickBroadcastReceiver.class);
        replyIntent.setAction(ACTION_BTN_NOTIFICATION);
        replyIntent.putExtra("notificationId", notificationId);
        replyIntent.putExtra("notificationGroupId", groupId);
        replyIntent.putExtra("workerId", workerId);

        // The notification id is the request code, so each message gets its own broadcast intent
        // with its own extras. FLAG_UPDATE_CURRENT replaces the extras when an id comes round
        // again after wrapping.
        PendingIntent pendingReplyIntent = PendingIntent.getBroadcast(c,
                notificationId, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT | ElariUtils.getPendingIntent(PendingIntent.FLAG_IMMUTABLE));

        // The avatar is fetched synchronously over the network. A null holder, a bad URL or any
        // failed read leaves bigImage null, and the notification is still posted.
        Bitmap bigImage = null;
        try {
            if (holder != null) {
                final URL url = new URL(holder.getFullAvatar());
                final URLConnection conn = url.openConnection();
                final InputStream in = conn.getInputStream();
                try {
                    bigImage = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            System.out.println(e);
        } catch (Exception e) {
        }

        // The summary has an empty title and text. Marked as the group summary, it collapses all
        // messages that share GROUP_KEY_SMS_DEVICE.
        Notification summaryNotification =
                new NotificationCompat.Builder(c, mNotificationChannelId)
                        .setContentTitle("")
                        .setContentText("")
                        .setSmallIcon(R.drawable.logo)
                        //specify which group this notification belongs to
                        .setGroup(GROUP_KEY_SMS_DEVICE)
                        //set this notification as the summary for the group
                        .setGroupSummary(true)
                        .setAutoCancel(true)

                        .build();
        NotificationCompat.Builder nb = new NotificationCompat.Builder(c, mNotificationChannelId)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(senderName + "")
                .setContentText(text + "")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(text))
                .setGroup(GROUP_KEY_SMS_DEVICE)
                .setLargeIcon(ElariUtils.getCircleBitmap(bigImage))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.icon_about, c.getString(R.string.btn_notification_1), pendingReplyIntent);

        nb.setSmallIcon(R.drawable.logo);
        Notification notification = nb.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(c);
        // The message is posted first. The summary uses the holder id as its notification id, so
        // each later call replaces the summary instead of adding another one.
        notificationManager.notify(notificationId, notification);
        notificationManager.notify(groupId, summaryNotification);

        // Saved after posting, so the next call computes the offset that follows this one.
        new SharedPreferencesHelper(App.appContext).setCustomValue(KEY_NOTIFICATION_SHIFT, notifShift);
    }

}
