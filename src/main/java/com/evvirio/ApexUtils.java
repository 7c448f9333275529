package com.evvirio;

import android.util.Log;

/**
 * The Apex server's answer states: 0 is success, APEX_ACCESS_DENIED a token the server no longer
 * accepts (the app then logs out); any other value is an error.
 */
public class ApexUtils {
    public static final long APEX_ACCESS_DENIED = 1001;

    /** True for a successful state; an error is logged. */
    public static boolean isApexApiResultCorrect(Long state) {
        boolean correct = state != null && state == 0;
        if (!correct) {
            Log.d("apex_api", "state " + state);
        }
        return correct;
    }

    public static long isApexApiResultState(Long state) {
        return state == null ? -1 : state;
    }
}
