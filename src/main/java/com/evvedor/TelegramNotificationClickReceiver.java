/*
 * Handles a tap on the accept or cancel button of the message notification. It reads the extras
 * written by createButtonIntent, sends the chosen access setting through ElariApi on a background
 * thread, and cancels the notification by its id. The outcome of the request is only logged.
 */
package com.evvedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.brasavel.capsule.http.ElariApi;

public class TelegramNotificationClickReceiver extends BroadcastReceiver {
    public static String ACTION_GET_TELEGRAM_NOTIFICATION = "button_telegram.set_access";
    /**
     * Sent in the access extra and also used as the request codes of the two button
     * PendingIntents, so the two values must stay distinct.
     */
    public static int ACCESS_DENIED = 1;
    public static int ACCESS_ALLOWED = 2;
    public static String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static String ACCOUNT_ID = "account_id";
    public static String CHAT_ID = "chat_id";
    public static String CURRENT_IMEI = "current_imei";
    public static String DEVICE_TYPE = "device_type";
    public static String ACCESS = "access";

    @Override
    public void onReceive(Context context, Intent intent) {
        int notyID = intent.getIntExtra(NOTIFICATION_ID, 0);
        // A missing extra gives 0, which is neither ACCESS_DENIED nor ACCESS_ALLOWED.
        short access = (short) intent.getIntExtra(ACCESS, 0);
        // The number is read as a long and given a leading + if it has none; a missing extra
        // yields "+0".
        String imei = String.valueOf(intent.getLongExtra(CURRENT_IMEI, 0));
        String deviceType = intent.getStringExtra(DEVICE_TYPE);
        long accID = intent.getLongExtra(ACCOUNT_ID, 0);
        long chatID = intent.getLongExtra(CHAT_ID, 0);

        if(!imei.startsWith("+")) {
            imei = "+" + imei;
        }

        String finalImei = imei;
        // The request runs off the main thread, and the notification is cancelled right away
        // without waiting for its result.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ElariApi.setChatSettingFromReceiver(new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("telegram_test", "error");
                    }

                    @Override
                    public void onSuccess(String res) {
                        Log.d("telegram_test", res);
                    }
                }, finalImei, deviceType, accID, chatID, access);
            }
        });

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(notyID);
    }
}
