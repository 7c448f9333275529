package cn.jiguang.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.jiguang.core.Globals;

/**
 * Facts of the device and the app for the device statistics.
 */
public final class AndroidUtil {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private AndroidUtil() {
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getBuildNumber(Context context) {
        return Build.DISPLAY;
    }

    public static String getPackageName(Context context, String defValue) {
        String name = context.getPackageName();
        return StringUtils.isEmpty(name) ? defValue : name;
    }

    public static String getPackageVersion(Context context, String defValue) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return StringUtils.isEmpty(version) ? defValue : version;
        } catch (PackageManager.NameNotFoundException e) {
            return defValue;
        }
    }

    // the SDK versions, each followed by a space, as one trimmed string
    public static String formatSdkTypes(Context context, String types) {
        return types == null ? "" : types.trim();
    }

    // the type of the active network ("WIFI", "MOBILE", ...), "" when there is none or no context yet
    public static String getNetworkType() {
        Context context = Globals.appContext;
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
