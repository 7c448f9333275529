package cn.jiguang.core.report;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hands reports to the push core for upload. The core's connection to its server is not part of this program:
 * the reports wait in the app's files (REPORTS, one JSON array a line) for it.
 */
public final class ReportSender {
    private static final String REPORTS = "jcore_reports";
    private static final Object LOCK = new Object();

    private ReportSender() {
    }

    public static void report(Context context, JSONObject report) {
        reportWithCallback(context, new JSONArray().put(report), null);
    }

    public static void reportWithCallback(Context context, JSONArray reports, ReportCallback callback) {
        int code = 0;
        synchronized (LOCK) {
            try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), REPORTS), true)) {
                out.write((reports.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                code = -1;
            }
        }
        if (callback != null) {
            callback.onResult(code);
        }
    }
}
