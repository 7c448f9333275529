// Stand-in for the push SDK core's cn.jiguang.api.JCoreInterface (not served by any registry): the app key,
// the debug switch and the request ids of the core.
package cn.jiguang.api;

import android.util.Log;

import cn.jiguang.core.Globals;
import cn.jiguang.util.AppKeyUtil;

import java.util.concurrent.atomic.AtomicLong;

public final class JCoreInterface {
    private static final AtomicLong RID = new AtomicLong(System.currentTimeMillis() % 100000L);

    private JCoreInterface() {
    }

    public static String getAppKey() {
        return Globals.appContext == null ? null : AppKeyUtil.getAppKey(Globals.appContext);
    }

    // on with "adb shell setprop log.tag.JIGUANG DEBUG"
    public static boolean getDebugMode() {
        return Log.isLoggable("JIGUANG", Log.DEBUG);
    }

    public static long getNextRid() {
        return RID.incrementAndGet();
    }
}
