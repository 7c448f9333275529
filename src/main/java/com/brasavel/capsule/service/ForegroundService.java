/*
 * Keeps a foreground service running with an ongoing notification. onCreate registers the channel
 * on API 26 and above, posts the notification under a time-derived id and starts
 * CancelNoticeService. onStartCommand returns START_STICKY. onDestroy cancels the notification by
 * the same id and starts this service again. The notification id is a static field that onCreate
 * writes and onDestroy reads.
 */
package com.brasavel.capsule.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.lidroid.xutils.util.LogUtils;
import com.brasavel.capsule.R;

public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";
    final public static String CHANNEL_ID = "com.wherecom.elarisafefamily.ForegroundService";
    final public static String CHANNEL_NAME = "com.example.watchcompanion";
    /**
     * Written in onCreate and read in onDestroy to cancel the same notification. Because it is
     * static, each new onCreate overwrites it.
     */
    public static int mNotifyId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("----------- onCreate ------------");
        registerNotificationChannel();
        // Casting the millisecond clock to int keeps only its low 32 bits, so the id can be
        // negative.
        mNotifyId = (int) System.currentTimeMillis();
        //使用兼容的builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle("Watch Companion");
        builder.setContentText("Watch Companion is runing...");
        startForeground(mNotifyId, builder.build());
        //使用原生的builder
        Notification.Builder nativeBuilder = new Notification.Builder(this);
        // setChannelId exists only from API 26 on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nativeBuilder.setChannelId(CHANNEL_ID);
        }
        nativeBuilder.setSmallIcon(R.drawable.logo);
        nativeBuilder.setContentTitle("Watch Companion");
        nativeBuilder.setContentText("Watch Companion is runing...");
        // This call uses the same id as the compat notification above, so it replaces that
        // notification instead of adding a second one.
        startForeground(mNotifyId, nativeBuilder.build());
        // 启动 CancelNoticeService
        Intent mNoticeService = new Intent(this, CancelNoticeService.class);
        startService(mNoticeService);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("----------- 如果Service被终止 当资源允许情况下，重启service ------------");
        // START_STICKY asks the system to recreate the service after killing it, once resources
        // allow.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification is cancelled with the id stored in onCreate.
        manager.cancel(mNotifyId);
        LogUtils.i("ForegroundService---->onDestroy，前台service被杀死");
        //重启自己
        Intent intentService = new Intent(getApplicationContext(), ForegroundService.class);
        // Starting the service from its own onDestroy brings it back, and its onCreate then runs
        // again.
        startService(intentService);
    }

    /**
     * 注册一个通知通道
     */
    private void registerNotificationChannel() {
        // Notification channels exist only from API 26; on older versions nothing is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
            // The channel is created only when no channel with CHANNEL_ID exists, so a later call
            // leaves the registered channel as it is.
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);//设置锁屏是否展示通知
                manager.createNotificationChannel(channel);
            }
        }
    }
}
