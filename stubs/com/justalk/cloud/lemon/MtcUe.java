// Stand-in for the JusTalk client engine's com.justalk.cloud.lemon.MtcUe (not served by any registry):
// the logged-in user entity. Nothing logs in to the JusTalk server through this stand-in, so there is
// no user id.
package com.justalk.cloud.lemon;

public class MtcUe {

    /** The logged-in user's id; null while nobody is logged in. */
    public static String Mtc_UeGetUid() {
        return null;
    }
}
