package com.brasavel.capsule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.brasavel.capsule.R;

/**
 * Takes ForegroundService's notification id into the foreground, then leaves the foreground with
 * it removed and stops: ForegroundService stays in the foreground without a notice showing.
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, ForegroundService.CHANNEL_ID);
        builder.setSmallIcon(R.drawable.logo);
        startForeground(ForegroundService.mNotifyId, builder.build());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
