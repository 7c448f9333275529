package com.brasavel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;

/**
 * Offers the app update that the server's update check found: a dialog with the release notes;
 * OK starts DownloadService on the download address.
 */
public class DownloadManager {
    private final Context context;
    private final String downloadUrl;
    private final String content;

    public DownloadManager(Context context, String downloadUrl, String content) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.content = content;
    }

    /**
     * status is the check's non-zero update status. The address is kept in App.isHasVersion, where
     * the settings screen reads it to show and download the new version.
     */
    public void showCheckDialog(int status, Context dialogContext) {
        App.isHasVersion = downloadUrl;
        new AlertDialog.Builder(dialogContext)
                .setTitle(R.string.set_hasnewversion)
                .setMessage(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!App.isDownload) {
                            App.isDownload = true;
                            Intent intent = new Intent(context, DownloadService.class);
                            intent.putExtra("downloadUrl", downloadUrl);
                            context.startService(intent);
                        }
                    }
                })
                .show();
    }
}
