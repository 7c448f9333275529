/*
 * Holds location-update timing constants and preference key strings, and decides whether the
 * device is in a Russian region. isRus and getRegion are instance methods, so callers need an
 * instance; isRus depends entirely on the code that getRegion returns.
 */
package com.brasavel.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brasavel.capsule.base.App;

import java.util.Locale;

public final class LocationUtils {

    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    public static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * 1000 ms times 5 s gives 5000 ms here, and the fast ceiling below gives 1000 ms.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = MILLISECONDS_PER_SECOND
            * UPDATE_INTERVAL_IN_SECONDS;
    public static final int FAST_CEILING_IN_SECONDS = 1;
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = MILLISECONDS_PER_SECOND
            * FAST_CEILING_IN_SECONDS;

    public static final String APPTAG = "LocationSample";
    public static final String EMPTY_STRING = new String();
    public static final String KEY_UPDATES_REQUESTED = "com.example.android.location.KEY_UPDATES_REQUESTED";
    public static final String SHARED_PREFERENCES = "com.example.android.location.SHARED_PREFERENCES";


    public boolean isRus(Context ctx) {
        String region = getRegion(ctx);
        if (region != null) {
            // Locale.ROOT keeps the lowercasing independent of the device locale, so both "RU" and
            // "ru" match while "unknown" does not.
            return region.toLowerCase(Locale.ROOT).startsWith("ru");
        } else {
            return false;
        }
    }

    public String getRegion(Context ctx) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String region = telephonyManager.getNetworkCountryIso();
            if (region == null || region.isEmpty()) {
                // A missing or empty network country falls back to the app language.
                region = App.getLang();
            }
            return region;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached only when the lookup threw, for example on a null telephony service, so isRus
        // then returns false.
        return "unknown";
    }
}
