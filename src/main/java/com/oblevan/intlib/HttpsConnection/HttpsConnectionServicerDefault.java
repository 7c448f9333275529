/*
 * Adds no headers, so connections keep only the base POST setup, timeout and host check.
 */
package com.oblevan.intlib.HttpsConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnectionServicerDefault extends HttpsConnectionServicerBase {
    @Override
    protected void setAuthSettings(HttpsURLConnection connection) {

    }
}
