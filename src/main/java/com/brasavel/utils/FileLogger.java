package com.brasavel.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Error log that survives the process: each entry goes to logcat and is appended to
 * capsule_error.log in the temporary folder, which on Android is the app's cache folder.
 */
public class FileLogger {
    private static final String TAG = "FileLogger";
    static File logFile = new File(System.getProperty("java.io.tmpdir", "."), "capsule_error.log");

    private FileLogger() {
    }

    public static void e(String message) {
        e(message, null);
    }

    public static synchronized void e(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
        try (PrintWriter out = new PrintWriter(new FileWriter(logFile, true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + message);
            if (error != null) {
                error.printStackTrace(out);
            }
        } catch (IOException e) {
            Log.w(TAG, "log file not writable", e);
        }
    }
}
