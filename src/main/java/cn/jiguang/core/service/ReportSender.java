package cn.jiguang.core.service;

import android.content.Context;

import org.json.JSONObject;

public final class ReportSender {
    private ReportSender() {
    }

    public static void send(Context context, JSONObject report) {
        cn.jiguang.core.report.ReportSender.report(context, report);
    }
}
