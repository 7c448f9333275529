package cn.jiguang.analytics.data.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's version name and code for the crash report; empty when the package can't be read.
 */
final class AppVersionCollector {
    private AppVersionCollector() {
    }

    static Map<String, String> collect(Context context) {
        Map<String, String> versions = new HashMap<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                versions.put("version_name", info.versionName);
            }
            versions.put("version_code", Integer.toString(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // no versions
        }
        return versions;
    }
}
