package cn.jpush.android.util;

import android.util.Log;

import cn.jiguang.api.JCoreInterface;

/**
 * The push SDK's log over android.util.Log. The "...Always" levels always write; the others only in the core's
 * debug mode.
 */
public class Logger {
    protected Logger() {
    }

    private static boolean on() {
        return JCoreInterface.getDebugMode();
    }

    public static void verbose(String tag, String msg) {
        if (on()) {
            Log.v(tag, msg);
        }
    }

    public static void trace(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (on()) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Exception e) {
        if (on()) {
            Log.d(tag, msg, e);
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (on()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void print(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (on()) {
            Log.w(tag, msg);
        }
    }

    public static void logWarning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (on()) {
            Log.e(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logException(String tag, String msg, Exception e) {
        if (on()) {
            Log.e(tag, msg, e);
        }
    }

    public static void debugAlways(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warnAlways(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void severeWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void errorAlways(String tag, String msg) {
        Log.e(tag, msg);
    }
}
