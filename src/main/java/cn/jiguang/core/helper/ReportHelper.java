package cn.jiguang.core.helper;

import android.content.Context;

import cn.jiguang.core.report.ReportSender;

import java.io.Closeable;
import java.io.IOException;

import org.json.JSONArray;

public final class ReportHelper {
    private ReportHelper() {
    }

    public static void report(Context context, JSONArray reports) {
        ReportSender.reportWithCallback(context, reports, null);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
