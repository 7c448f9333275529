/*
 * Adds an Authorization header built from a KibanaSettings object, or from built-in defaults when
 * none is given. It also chooses the target URL itself: either the settings URL or a base URL
 * stamped with today's date.
 */
package com.oblevan.intlib.HttpsConnection;

import android.util.Base64;

import com.oblevan.intlib.C;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnectionServicerKibana extends HttpsConnectionServicerBase {
    private static final String LOGIN_DEFAULT = "demo_user";
    private static final String AUTH_TYPE_DEFAULT = "Basic";
    private static final String PASSWORD_DEFAULT = "<PASSWORD>";
    private KibanaSettings kibanaSettings;
    public HttpsConnectionServicerKibana(KibanaSettings kibanaSettings) {
        this.kibanaSettings = kibanaSettings;
    }

    @Override
    protected void setAuthSettings(HttpsURLConnection connection) {
        String authString;
        // With no settings, the built-in login and password are used; for example, login "a",
        // password "b" and a null auth type give the header value "Basic YTpi".
        if (kibanaSettings == null) authString = getAuth(LOGIN_DEFAULT,PASSWORD_DEFAULT);
        else authString = getAuth(kibanaSettings.getLogin(),kibanaSettings.getPassword());
        // A null auth type falls back to Basic, whether or not settings exist.
        if (kibanaSettings == null || kibanaSettings.getAuthType() == null)
            connection.addRequestProperty("Authorization", AUTH_TYPE_DEFAULT + " " + authString);
        else connection.addRequestProperty("Authorization", kibanaSettings.getAuthType() + " " + authString);
    }

    private String getAuth(String Login, String Pass){
        String authString = Login + ":" + Pass;
        // For example, "a:b" encodes to "YTpi". Base64.NO_WRAP keeps line breaks out of the
        // output.
        authString = Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
        return authString;
    }

    @Override
    public HttpsURLConnection getHttpsConnection(URL url) {
        try {
            if (kibanaSettings!= null)
                return super.getHttpsConnection(new URL(kibanaSettings.getURL()));
            long actTime = Calendar.getInstance().getTime().getTime();
            Date date = new Date(actTime);
            // Formats the current day in the default time zone as year, month and day joined by
            // hyphens, then substitutes it for every __DATA__ occurrence in C.BASE_URL.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String urlstr = formatter.format(date);
            urlstr = C.BASE_URL.replace("__DATA__", urlstr);
            return super.getHttpsConnection(new URL(urlstr));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
