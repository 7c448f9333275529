package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jiguang.core.report.ReportSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports what became of a push message (e.g. 1002: opened).
 */
final class ReportHelper {
    private ReportHelper() {
    }

    static void report(String messageId, int code, Context context) {
        try {
            ReportSender.report(context, new JSONObject().put("msg_id", messageId).put("result", code)
                    .put("itime", System.currentTimeMillis() / 1000L));
        } catch (JSONException e) {
            // not reported
        }
    }
}
