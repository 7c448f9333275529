package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.TariffConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends one NextMobileConnParams request to the operator; after a constcode answer it logs in with
 * it (NEXTMOBILE_LOGIN) and fetches the SIM's dashboard (NEXTMOBILE_DASHBOARD). What the operator
 * answers is kept in the default preferences under the holder's keys ("<holderId>_CONSTCODE",
 * "_MSISDN", "_TOKEN", and the dashboard's "_BALANCE", "_CURRENCY", "_TARIF_NAME", "_CALLS_",
 * "_SMS_" and "_INET_" REMAIN, UNIT and BASE, "_INET_RENEWAL"), which NextMobileActivity and the
 * main screen's SIM panel read; NextMobileActivity, when it sent the request, shows them. A failed
 * request leaves "<holderId>_NEXTERROR".
 */
public class NextMobileConnection extends AsyncTask<NextMobileConnParams, Void, String> {
    private static final String[] KEYS = {"constcode", "msisdn", "token"};
    /** The dashboard's remaining groups and the names that their keys start with. */
    private static final String[][] GROUPS = {{"calls", "CALLS"}, {"sms", "SMS"}, {"internet", "INET"}};
    private NextMobileConnParams params;
    private final Map<String, String> values = new LinkedHashMap<>();

    @Override
    protected String doInBackground(NextMobileConnParams... all) {
        params = all[0];
        String header = params.x_header == null || params.x_header.isEmpty() ? null : params.x_header;
        try {
            JSONObject answer = answer(NextApi.request(params.urlString, params.method, params.reqBody, header));
            if (answer.has("constcode") && answer.has("msisdn")) {
                JSONObject login = new JSONObject().put("msisdn", answer.getString("msisdn")).put("constcode", answer.getString("constcode"));
                answer = answer(NextApi.request(NextMobileActivity.NEXTMOBILE_BASE_URL + NextMobileActivity.NEXTMOBILE_LOGIN,
                        "POST", login.toString(), null));
            }
            if (answer.has("token")) {
                keepDashboard(answer(NextApi.request(NextMobileActivity.NEXTMOBILE_BASE_URL + NextMobileActivity.NEXTMOBILE_DASHBOARD,
                        "GET", null, "Token " + answer.getString("token"))).getJSONObject("dashboard"));
            }
            return null;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** The answer's JSON, its constcode, msisdn and token kept; a failed request throws. */
    private JSONObject answer(Object[] result) throws Exception {
        int code = (Integer) result[0];
        if (code < 200 || code >= 300) {
            throw new IllegalStateException(code + "," + result[1]);
        }
        JSONObject answer = new JSONObject((String) result[1]);
        for (String key : KEYS) {
            if (answer.has(key)) {
                values.put(key.toUpperCase(), answer.getString(key));
            }
        }
        return answer;
    }

    /** Balance, currency, tariff name and each remaining group, and the internet's renewal date. */
    private void keepDashboard(JSONObject dashboard) {
        values.put("BALANCE", dashboard.optString("balance"));
        values.put("CURRENCY", dashboard.optString("currency"));
        JSONObject tariff = dashboard.optJSONObject("tariff");
        values.put("TARIF_NAME", tariff == null ? "" : tariff.optString("name"));
        JSONObject remaining = dashboard.optJSONObject("remaining");
        JSONObject groups = remaining == null ? null : remaining.optJSONObject("groups");
        for (String[] group : GROUPS) {
            JSONObject left = groups == null ? null : groups.optJSONObject(group[0]);
            for (String part : new String[]{"remain", "unit", "base"}) {
                values.put(group[1] + "_" + part.toUpperCase(), left == null ? "" : left.optString(part));
            }
        }
        JSONArray each = remaining == null ? null : remaining.optJSONArray("each");
        for (int i = 0; each != null && i < each.length(); i++) {
            JSONObject item = each.optJSONObject(i);
            if (item != null && TariffConstants.RENEWAL_LEBEL.equalsIgnoreCase(item.optString("type")) && !item.optBoolean("additional")) {
                values.put("INET_RENEWAL", item.optString("renewal"));
            }
        }
    }

    @Override
    protected void onPostExecute(String error) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(params.context).edit();
        String prefix = params.currHolderID + "_";
        for (Map.Entry<String, String> value : values.entrySet()) {
            editor.putString(prefix + value.getKey(), value.getValue());
        }
        if (error == null) {
            editor.remove(prefix + "NEXTERROR");
        } else {
            editor.putString(prefix + "NEXTERROR", error);
        }
        editor.apply();
        if (params.context instanceof NextMobileActivity) {
            ((NextMobileActivity) params.context).setUIFromSharedPref();
        }
    }
}
