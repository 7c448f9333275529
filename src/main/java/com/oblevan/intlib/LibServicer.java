package com.oblevan.intlib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the external library: an installed service that answers ACTION_EXTERNAL_LIB. While there
 * is one, statistics and promo pushes are handed to it instead of being sent and shown here.
 */
public class LibServicer {
    public static final String ACTION_EXTERNAL_LIB = "com.oblevan.intlib.action.EXTERNAL_LIB";

    public static boolean isExternalLibAccessible(Context context) {
        return getExternalLibIntent(context) != null;
    }

    /** An explicit intent for the external library's service, or null when none is installed. */
    public static Intent getExternalLibIntent(Context context) {
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(ACTION_EXTERNAL_LIB), 0);
        if (services == null || services.isEmpty()) return null;
        ResolveInfo info = services.get(0);
        return new Intent(ACTION_EXTERNAL_LIB)
                .setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
    }
}
