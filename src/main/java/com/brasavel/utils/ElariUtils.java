package com.brasavel.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;

import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.http.ApiHost;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The transport of http/ElariApi and NextApi, and the small helpers that the vendor screens share.
 * The send methods block (the loaders call them on their worker threads) and answer the response
 * body, whatever its status, or null when no answer came, which makes ElariApi retry through its
 * proxy host. Every URL goes through the backend setting of ApiHost.
 */
public class ElariUtils {
    public static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";
    /** Where sendLog and sendFirebaseStat report app events. */
    public static final String LOG_URL = "https://log.example/app";
    private static final int TIMEOUT = 20000;
    /** The content id of the app-blocking catalogue on the vendor server. */
    private static final int CID_BLOCKS_APPS = 13;
    private static final String JSON = "application/json; charset=utf-8";
    private static final ExecutorService logSender = Executors.newSingleThreadExecutor();

    // ------------------------------------------------------------------ transport

    /** A JSON request (the account host's calls). */
    public static String sendRestHttps(String url, String body, String method, String auth) {
        return send(url, method, body == null ? null : JSON, bytes(body), auth);
    }

    public static String sendRestHttp(String url, String body, String method, String auth) {
        return send(url, method, body == null ? null : JSON, bytes(body), auth);
    }

    public static String sendREST(String url, String body, String method, String auth) {
        return send(url, method, body == null ? null : JSON, bytes(body), auth);
    }

    /** A POST carrying everything in its URL. */
    public static String sendPost(String url) {
        return send(url, "POST", null, new byte[0], null);
    }

    public static String sendPost(String url, String body) {
        return send(url, "POST", JSON, bytes(body), null);
    }

    public static String sendPost(String url, String body, String auth) {
        return send(url, "POST", JSON, bytes(body), auth);
    }

    public static String downloadJson(String url) {
        return send(url, "GET", null, null, null);
    }

    public static String getUrlContent(Context context, String url) {
        return send(url, "GET", null, null, null);
    }

    /** A multipart form of params, with the file at filePath (when there is one) as attachments[]. */
    public static String sendRESTWithAttachments(String url, Map<String, String> params, String filePath,
                                                 String method, String auth) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        if (filePath != null && new File(filePath).exists()) {
            File file = new File(filePath);
            builder.addFormDataPart("attachments[]", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        MultipartBody body = builder.build();
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
        } catch (IOException e) {
            return null;
        }
        return send(url, method, body.contentType().toString(), buffer.readByteArray(), auth);
    }

    private static byte[] bytes(String body) {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }

    private static String send(String url, String method, String contentType, byte[] body, String auth) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiHost.url(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (auth != null && !auth.isEmpty()) {
                connection.setRequestProperty("Authorization", auth.trim());
            }
            if (body != null) {
                connection.setDoOutput(true);
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return in == null ? "" : read(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Reports an app event to the log endpoint, off the calling thread. */
    public static void sendLog(String action, String value) {
        final String body;
        try {
            body = new JSONObject().put("action", action).put("value", value)
                    .put("device", Build.MODEL).put("time", System.currentTimeMillis()).toString();
        } catch (Exception e) {
            return;
        }
        logSender.execute(() -> sendPost(LOG_URL, body));
    }

    public static void sendFirebaseStat(String event, String value) {
        sendLog(event, value);
    }

    // ------------------------------------------------------------------ helpers

    /** Sets up the support chat, as MainTabActivity does for a logged-in user; identify names the user to it. */
    public static void initFreshChat(Context context, Activity activity, User user, boolean identify) {
        FreshchatConfig config = new FreshchatConfig("FRESHCHAT_APP_ID_PLACEHOLDER", "FRESHCHAT_APP_KEY_PLACEHOLDER");
        config.setDomain("msdk.freshchat.com");
        config.setCameraCaptureEnabled(true);
        config.setGallerySelectionEnabled(true);
        config.setResponseExpectationEnabled(true);
        Freshchat.getInstance(context).init(config);
        if (user == null) {
            return;
        }
        FreshchatUser chatUser = Freshchat.getInstance(context).getUser();
        chatUser.setEmail(user.getMobile().replace("$", "@"));
        chatUser.setPhone("", user.getTel());
        chatUser.setFirstName(user.getNickName());
        try {
            Freshchat.getInstance(context).setUser(chatUser);
            if (identify) {
                Freshchat.getInstance(context).identifyUser(user.getMobile().replace("$", "@"), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Russian-speaking user or a Russian SIM. */
    public static boolean isRus(Context context) {
        if ("ru".equals(context.getResources().getConfiguration().locale.getLanguage())) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "ru".equalsIgnoreCase(tm.getSimCountryIso());
    }

    /** The vendor server's dev_type for a device type: "kgm" for KidGram phones, "clk" for watches. */
    public static String getDevTypeNameByCode(String deviceType) {
        return DeviceType.DEVICE_TYPE_VELVIDOR.equals(deviceType) ? "kgm" : "clk";
    }

    public static int getCidBlocksApps(String deviceType) {
        return CID_BLOCKS_APPS;
    }

    /** The model name the support forms show for a device type. */
    public static String getDeviceName(String deviceType) {
        if (DeviceType.DEVICE_TYPE_APEX_RU_K01.equals(deviceType)) {
            return DeviceType.DEVICE_NAME_APEX_RU_K01;
        }
        if (DeviceType.DEVICE_TYPE_APEX_BUBBLE.equals(deviceType)) {
            return DeviceType.DEVICE_NAME_APEX_BUBBLE;
        }
        return String.valueOf(deviceType);
    }

    /**
     * Whether imei is among the subscribed devices of the subscription list that MainTabActivity
     * fetched last (its static subDevices, the same list its premium badge reads). It is read by
     * name, so that this utility class does not depend on the main screen.
     */
    public static boolean hasSub(String imei) {
        try {
            Object devices = Class.forName("com.brasavel.capsule.ui.MainTabActivity").getField("subDevices").get(null);
            for (Object device : (Iterable<?>) devices) {
                if (String.valueOf(device.getClass().getMethod("getImei").invoke(device)).equals(imei)) {
                    return true;
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** The code a watch's own settings menu asks for: its device type. */
    public static String getCodeToSettings(String deviceType) {
        return String.valueOf(deviceType);
    }

    /** flag, made immutable where the platform knows that flag. */
    public static int getPendingIntent(int flag) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flag | PendingIntent.FLAG_IMMUTABLE : flag;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or its date alone) as the user's short date and time. */
    public static String timePoint(String date, Context context) {
        Date d = parse(date, "yyyy-MM-dd HH:mm:ss", null);
        if (d == null) {
            d = parse(date, "yyyy-MM-dd", null);
            return d == null ? String.valueOf(date) : android.text.format.DateFormat.getDateFormat(context).format(d);
        }
        return android.text.format.DateFormat.getDateFormat(context).format(d) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(d);
    }

    /** A helpdesk time stamp (ISO 8601, UTC) in local "dd.MM.yyyy HH:mm". */
    public static String formatDate(String isoDate) {
        Date d = parse(isoDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"));
        return d == null ? String.valueOf(isoDate) : new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(d);
    }

    /** A call's "yyyy-MM-dd HH:mm:ss" in local "dd.MM.yyyy HH:mm". */
    public static String formatCallDate(String date) {
        Date d = parse(date, "yyyy-MM-dd HH:mm:ss", null);
        return d == null ? String.valueOf(date) : new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(d);
    }

    private static Date parse(String date, String pattern, TimeZone zone) {
        if (date == null) {
            return null;
        }
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (zone != null) {
            format.setTimeZone(zone);
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A Russian number written 8XXXXXXXXXX as 7XXXXXXXXXX; others as they are. */
    public static String replaceRusianPhoneNumber8to7(String phone) {
        if (phone != null && phone.length() == 11 && phone.startsWith("8")) {
            return "7" + phone.substring(1);
        }
        return phone;
    }

    /** Digits only, Russian 8-prefix as 7. */
    public static String formatPhoneNumber(String phone) {
        return phone == null ? "" : replaceRusianPhoneNumber8to7(phone.replaceAll("\\D", ""));
    }

    public static byte[] bihexmd5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex MD5 of salt followed by text. */
    public static String hexmd5(String text, byte[] salt) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[salt.length + data.length];
        System.arraycopy(salt, 0, all, 0, salt.length);
        System.arraycopy(data, 0, all, salt.length, data.length);
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(all)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Spanned getSpannedText(String html) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    public static String getPromoPath(Context context) {
        return new SharedPreferencesHelper(context).getPromoUrl();
    }

    /** The bitmap cut to the largest centred circle. */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2, top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return out;
    }
}
