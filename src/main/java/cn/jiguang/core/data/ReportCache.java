package cn.jiguang.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.core.report.ReportSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports kept on the device under a key until they are sent, and the size of the last one kept.
 */
public final class ReportCache {
    private ReportCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jcore_report_cache", Context.MODE_PRIVATE);
    }

    public static JSONObject load(Context context, String key) {
        String stored = prefs(context).getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void save(Context context, String key, JSONObject report) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (report == null) {
            editor.remove(key);
        } else {
            editor.putString(key, report.toString());
        }
        editor.apply();
    }

    public static void updateCacheSize(Context context, int size) {
        prefs(context).edit().putInt("cache_size", size).apply();
    }

    public static void report(Context context, JSONArray reports) {
        ReportSender.reportWithCallback(context, reports, null);
    }
}
