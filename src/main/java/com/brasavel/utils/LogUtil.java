/*
 * Logs a message of any length at info level, cutting it into consecutive chunks.
 */
package com.brasavel.utils;

import android.util.Log;

public class LogUtil {
    public static String TAG = "-----LongLog-----";

    public static void loge(String msg) {
        int split_length = 2001;
        int text_length = TAG.length();
        // Each chunk is shortened by the tag length: 2001 − 17 gives 1984 characters per line.
        split_length -= text_length;

        while (true) {
            if (msg.length() > split_length) {
                Log.i(TAG, msg.substring(0, split_length));
                msg = msg.substring(split_length);
            } else {
                Log.i(TAG, msg);
                break;
            }
        }
    }
}
