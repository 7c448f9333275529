/*
 * Handles the broadcast sent when the notification's custom button is pressed. It removes that
 * notification, stops every job under App.TAG_UPDATE_NEXT, and schedules a fresh periodic
 * NextMobileWorker under the same unique name. cancelNotification decides whether to cancel the
 * tapped notification or its group summary by counting the active notifications in the same group.
 * The sender must use the ACTION_BTN_NOTIFICATION action with the "notificationId" and
 * "notificationGroupId" extras, and may add a "workerId" extra.
 */
package com.brasavel.capsule.ui.setting.nextmobile.broadcast_resevers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.brasavel.capsule.base.App;
import com.brasavel.capsule.ui.setting.nextmobile.notifications.NextMobileNotificationHelper;
import com.brasavel.capsule.work.NextMobileWorker;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class NotificationClickBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action, or a null one, does nothing; the match ignores case.
        boolean isCustomClick = intent.getAction() != null && intent.getAction().equalsIgnoreCase(NextMobileNotificationHelper.ACTION_BTN_NOTIFICATION);
        if (isCustomClick) {
            int notificationId = intent.getIntExtra("notificationId", 0);
            // Missing extras read as 0, and a group id of 0 makes cancelNotification skip the
            // group lookup.
            int notificationGroupId = intent.getIntExtra("notificationGroupId", 0);

            UUID workerId = (UUID) intent.getSerializableExtra("workerId");

            cancelNotification(context, notificationId, notificationGroupId);

            WorkManager.getInstance().getWorkInfosByTag(App.TAG_UPDATE_NEXT).cancel(true);
            WorkManager.getInstance().cancelAllWorkByTag(App.TAG_UPDATE_NEXT);
            if (workerId != null)
                WorkManager.getInstance().cancelWorkById(workerId);

            // The period is 18 hours with a 17-hour flex window, so each run may fall anywhere
            // from hour 1 to hour 18 of its period.
            PeriodicWorkRequest updateOrderRequest = new PeriodicWorkRequest.Builder(NextMobileWorker.class,
                    18, TimeUnit.HOURS,
                    17, TimeUnit.HOURS).addTag(App.TAG_UPDATE_NEXT).build();
            // REPLACE swaps out any existing work with this unique name, so repeated taps still
            // leave a single schedule.
            WorkManager.getInstance().enqueueUniquePeriodicWork(App.TAG_UPDATE_NEXT, ExistingPeriodicWorkPolicy.REPLACE, updateOrderRequest);
        }
    }

    public static void cancelNotification(Context context, int notifyId, int summeryId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) context.getSystemService(ns);

        // Any Exception or Error thrown by the lookup or the cancel is swallowed, and the
        // notification then stays shown.
        try {

            if (summeryId != 0) {
                String groupKey = null;
                StatusBarNotification[] activeNotifications = nMgr.getActiveNotifications();

                for (StatusBarNotification stn : activeNotifications) {
                    if (notifyId == stn.getId()) {
                        groupKey = stn.getGroupKey();
                        break;
                    }
                }

                // Counts the active notifications that share the found group key. If notifyId was
                // not active, groupKey stays null and equals(null) is false for every entry. The
                // count is then 0 and the else branch cancels notifyId alone.
                int i = 0;

                for (StatusBarNotification n : activeNotifications) {
                    if (n.getGroupKey().equals(groupKey)) {
                        i++;
                    }
                }

                // only this notification and its summary are left: drop the summary
                if (i == 2) {
                    nMgr.cancel(summeryId);
                } else {
                    nMgr.cancel(notifyId);
                }
            } else {
                nMgr.cancel(notifyId);
            }
        } catch (Error | Exception ignore) {

        }
    }

}
