package com.oblevan.intlib.NotificationViewer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.oblevan.intlib.HttpsConnection.KibanaSettings;
import com.oblevan.intlib.LibServicer;

/**
 * Hands statistics and promo pushes to the external library's service, which sends and shows them
 * for every app that uses it.
 */
public class NotificationViewer_External extends NotificationViewer_Default {

    /** Returns the name of the service that took the statistic, or null when none did. */
    @Override
    public String sendStat(Context context, String action, String query, KibanaSettings kibanaSettings) {
        ComponentName taken = start(context, new Intent().putExtra("action", action).putExtra("query", query));
        return taken == null ? null : taken.flattenToString();
    }

    @Override
    public boolean showNotification(Context context, String json) {
        return start(context, new Intent().putExtra("push", json)) != null;
    }

    private static ComponentName start(Context context, Intent extras) {
        Intent intent = LibServicer.getExternalLibIntent(context);
        if (intent == null) return null;
        intent.putExtras(extras).putExtra("package", context.getPackageName());
        return context.startService(intent);
    }
}
