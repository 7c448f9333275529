package com.brasavel.capsule.ui.setting.nextmobile;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;

import com.brasavel.capsule.http.ApiHost;
import com.brasavel.utils.HttpsConnectionServicer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The SIM operator's API, in the manner of http/ElariApi: each call runs in a loader of lm and
 * answers on the main thread, or, with no LoaderManager (the background worker), runs on the
 * calling thread. onSuccess gets the answer's text; onError gets the HTTP status, or -1 when no
 * answer came.
 */
public class NextApi {
    public static String BASE_URL = "https://api.backend.example/";
    /** The operator's number check; it answers in XML (status, imei, iccid). */
    public static String CHECKPHONE_URL = "https://account.carrier.example/check";
    private static final int LOADER_BASE = 800000;
    private static int shift = 0;

    public interface iElariApiCallBAck {
        void onSuccess(String s);

        void onError(int code, String error);
    }

    public static void checkNextMobilePhone(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String phone) {
        run(lm, cnt, callback, CHECKPHONE_URL + "?phone=" + encode(phone), "GET", null, null);
    }

    public static void checkAiStatus(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String iccid) {
        run(lm, cnt, callback, BASE_URL + "api/v1/auth/regsim/check_ai_status/", "POST", json("iccid", iccid), null);
    }

    public static void getConstCode(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String iccid) {
        run(lm, cnt, callback, BASE_URL + "api/v1/auth/constcode/", "POST", json("iccid", iccid), null);
    }

    public static void login(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String msisdn, String constcode) {
        run(lm, cnt, callback, BASE_URL + "api/v1/auth/login/", "POST", json("msisdn", msisdn, "constcode", constcode), null);
    }

    public static void getDashboard(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String token) {
        run(lm, cnt, callback, BASE_URL + "api/v1/dashboard/", "GET", null, "Token " + token);
    }

    public static void getTariffs(LoaderManager lm, Context cnt, iElariApiCallBAck callback, String token) {
        run(lm, cnt, callback, BASE_URL + "api/v1/tariffs/", "GET", null, "Token " + token);
    }

    private static String json(String... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) {
                o.put(kv[i], kv[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static void run(LoaderManager lm, Context cnt, final iElariApiCallBAck callback, final String url,
                            final String method, final String body, final String auth) {
        if (lm == null) {
            deliver(callback, request(url, method, body, auth));
            return;
        }
        synchronized (NextApi.class) {
            shift = shift >= 999 ? 0 : shift + 1;
        }
        final int id = LOADER_BASE + shift;
        lm.restartLoader(id, null, new LoaderManager.LoaderCallbacks<Object[]>() {
            @Override
            public Loader<Object[]> onCreateLoader(int i, Bundle args) {
                return new AsyncTaskLoader<Object[]>(cnt) {
                    @Override
                    public Object[] loadInBackground() {
                        return request(url, method, body, auth);
                    }
                };
            }

            @Override
            public void onLoadFinished(Loader<Object[]> loader, Object[] result) {
                deliver(callback, result);
                lm.destroyLoader(id);
            }

            @Override
            public void onLoaderReset(Loader<Object[]> loader) {
            }
        }).forceLoad();
    }

    private static void deliver(iElariApiCallBAck callback, Object[] result) {
        if (callback == null) {
            return;
        }
        int code = (Integer) result[0];
        if (code >= 200 && code < 300) {
            callback.onSuccess((String) result[1]);
        } else {
            callback.onError(code, (String) result[1]);
        }
    }

    /**
     * One request, with a JSON body when body is set and an Authorization header when auth is
     * set. Answers {HTTP status, text}, or {-1, message} when no answer came.
     */
    static Object[] request(String url, String method, String body, String auth) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(ApiHost.url(url));
            connection = "https".equals(target.getProtocol()) ? new HttpsConnectionServicer().getHttpsConnection(target) : (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(method);
            if (auth != null && !auth.isEmpty()) {
                connection.setRequestProperty("Authorization", auth);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = input.read(buf)) > 0; ) {
                        text.write(buf, 0, n);
                    }
                }
            }
            return new Object[]{code, text.toString("UTF-8")};
        } catch (IOException | RuntimeException e) {
            return new Object[]{-1, String.valueOf(e.getMessage())};
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
