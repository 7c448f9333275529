package com.oblevan.intlib.NotificationViewer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brasavel.capsule.http.ApiHost;
import com.oblevan.intlib.C;
import com.oblevan.intlib.HttpsConnection.HttpsConnectionServicerKibana;
import com.oblevan.intlib.HttpsConnection.KibanaSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sends statistics to the statistics index itself and shows promo pushes itself. A statistic is
 * one JSON document: action, query, the app's package, the device model and the time.
 * A promo push is JSON with pushTag, title, text and an optional url that a tap opens (the app
 * itself otherwise).
 */
public class NotificationViewer_Default {
    static final String CHANNEL_ID = "intlib_promo";

    /** Returns the server's answer, or null when nothing was sent. */
    public String sendStat(Context context, String action, String query, KibanaSettings kibanaSettings) {
        HttpURLConnection connection = null;
        try {
            String doc = new JSONObject().put("action", action).put("query", query)
                    .put("app", context.getPackageName()).put("device", Build.MODEL)
                    .put("@timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()))
                    .toString();
            if (ApiHost.get() == null) {
                connection = new HttpsConnectionServicerKibana(kibanaSettings).getHttpsConnection(null);
            } else {
                // The backend setting points at a plain HTTP server, which the HTTPS servicers can't open.
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                connection = (HttpURLConnection) new URL(ApiHost.url(C.BASE_URL.replace("__DATA__", day))).openConnection();
                connection.setRequestMethod("POST");
            }
            if (connection == null) return null;
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(doc.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Shows the promo push; false when it has nothing to show. */
    public boolean showNotification(Context context, String json) {
        JSONObject push;
        try {
            push = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        String title = push.optString("title");
        String text = push.optString("text");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) return false;

        String url = push.optString("url");
        Intent open = TextUtils.isEmpty(url)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (open == null) open = new Intent();
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = push.optString("pushTag").hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Promo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManagerCompat.from(context).notify(id, builder.build());
        return true;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
