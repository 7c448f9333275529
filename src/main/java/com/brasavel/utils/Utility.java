package com.brasavel.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.net.URISyntaxException;
import java.util.List;

public class Utility {

    private Utility() {
    }

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dpToPxInt(context, dp);
    }

    public static boolean createFolder(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * The file path behind a picture's file or content Uri; "" when it has none.
     */
    public static String getPicPathFromUri(Uri uri, Context context) {
        try {
            String path = PathUtil.getPath(context, uri);
            return path == null ? "" : path;
        } catch (URISyntaxException e) {
            return "";
        }
    }

    /**
     * Class name of the activity on top of this app's task, or "" when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String getRunningActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * A real fix: inside the latitude and longitude ranges and not the 0,0 of a missing one.
     */
    public static boolean latLngIsLegal(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void makeCall(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
