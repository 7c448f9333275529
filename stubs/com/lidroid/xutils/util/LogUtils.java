// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: logs to android.util.Log, tagged with the
// calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(tag(), String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(tag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(tag(), String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(tag(), String.valueOf(msg), tr);
    }

    /** [0] is this method, [1] the public one above, [2] its caller. */
    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "LogUtils";
        }
        String cls = trace[2].getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1);
    }
}
