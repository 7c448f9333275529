package com.brasavel.utils;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.brasavel.capsule.base.App;

/**
 * Downloads the app update given as the "downloadUrl" extra through the system download manager
 * (with its notification), then opens the package installer on it. App.isDownload is cleared when
 * the download ends.
 */
public class DownloadService extends Service {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private long downloadId = -1;
    private BroadcastReceiver completeReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (url == null || downloadId != -1) {
            if (downloadId == -1) {
                finish();
            }
            return START_NOT_STICKY;
        }
        final android.app.DownloadManager dm = (android.app.DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url))
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "capsule-update.apk");
        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent received) {
                if (received.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -2) != downloadId) {
                    return;
                }
                Uri apk = dm.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                }
                finish();
            }
        };
        registerReceiver(completeReceiver, new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = dm.enqueue(request);
        return START_NOT_STICKY;
    }

    private void finish() {
        App.isDownload = false;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
        App.isDownload = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
