package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import org.json.JSONObject;

/**
 * Sends one NextMobileConnParams request to the operator and keeps what it answers in the default
 * preferences under the holder's keys ("<holderId>_CONSTCODE", "_MSISDN", "_TOKEN"), which the
 * NextMobile screens and the worker read; a failed request leaves "<holderId>_NEXTERROR".
 */
public class NextMobileConnection extends AsyncTask<NextMobileConnParams, Void, Object[]> {
    private static final String[] KEYS = {"constcode", "msisdn", "token"};
    private NextMobileConnParams params;

    @Override
    protected Object[] doInBackground(NextMobileConnParams... all) {
        params = all[0];
        String header = params.x_header == null || params.x_header.isEmpty() ? null : params.x_header;
        return NextApi.request(params.urlString, params.method, params.reqBody, header);
    }

    @Override
    protected void onPostExecute(Object[] result) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(params.context).edit();
        String prefix = params.currHolderID + "_";
        int code = (Integer) result[0];
        try {
            if (code < 200 || code >= 300) {
                throw new IllegalStateException(code + "," + result[1]);
            }
            JSONObject answer = new JSONObject((String) result[1]);
            for (String key : KEYS) {
                if (answer.has(key)) {
                    editor.putString(prefix + key.toUpperCase(), answer.getString(key));
                }
            }
            editor.remove(prefix + "NEXTERROR");
        } catch (Exception e) {
            editor.putString(prefix + "NEXTERROR", String.valueOf(e.getMessage()));
        }
        editor.apply();
    }
}
