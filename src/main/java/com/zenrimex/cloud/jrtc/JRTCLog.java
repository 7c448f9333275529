/*
 * Formats log lines and passes each one to the single MtcEngine instance with a numeric type: 0
 * for info, 1 for error and 2 for debug; log uploads go to the same instance.
 */
package com.zenrimex.cloud.jrtc;

import java.util.Locale;

class JRTCLog {

    public static boolean uploadLog(String url) {
        return MtcEngine.getInstance().uploadLog(url);
    }

    public static void info(String TAG, String format, Object... args) {
        JRTCParam.Log log = new JRTCParam.Log();
        log.type = 0;
        // The text is formatted twice: first the caller's format with its args, then a prefix of
        // level label, a fixed tag string and TAG. Both passes use the device locale, and a format
        // that does not match its args throws IllegalFormatException.
        log.log = String.format(Locale.getDefault(), "JRTCLogInfo-%s:%s %s", "3.0.1", TAG, String.format(Locale.getDefault(), format, args));
        MtcEngine.getInstance().log(log);
    }

    public static void error(String TAG, String format, Object... args) {
        JRTCParam.Log log = new JRTCParam.Log();
        log.type = 1;
        log.log = String.format(Locale.getDefault(), "JRTCLogError-%s:%s %s", "3.0.1", TAG, String.format(Locale.getDefault(), format, args));
        MtcEngine.getInstance().log(log);
    }

    public static void debug(String TAG, String format, Object... args) {
        JRTCParam.Log log = new JRTCParam.Log();
        log.type = 2;
        log.log = String.format(Locale.getDefault(), "JRTCLogDebug-%s:%s %s", "3.0.1", TAG, String.format(Locale.getDefault(), format, args));
        MtcEngine.getInstance().log(log);
    }

}
