/*
 * Builds one flat JSON object of dotted "Notify.*" keys and keeps its string form as the result.
 * The object describes either a push registration or a call or text notification template for a
 * chosen provider. Each init method starts from a new JSONObject and fills it for that provider.
 * On success it replaces the stored string, so the last successful call wins. getData returns that
 * string, which JRTCPushImpl.addPushInfo queues and forwards.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

/**
 * Push Template
 */
public class JRTCPushTemplate {

    private final static String TAG = JRTCPushTemplate.class.getSimpleName();

    /**
     * Source-only marker for the manufacturer parameters. Callers pass XIAOMI, HUAWEI or GCM, and
     * any other int matches no branch in the init methods.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushManufacturer {
    }

    /**
     * 小米推送标识
     */
    public static final int XIAOMI = 0;

    /**
     * 华为推送标识
     */
    public static final int HUAWEI = 1;

    /**
     * GCM 推送标识
     */
    public static final int GCM = 2;


    /**
     * Null until an init method completes. An exception while filling the object returns early and
     * leaves any earlier value in place.
     */
    private String mData;

    /**
     * Registration data for MiPush under two keys, AppId and RegId. With Android's JSONObject a
     * null value removes its key rather than storing it, so a null regId leaves only the AppId
     * entry.
     */
    public void initWithMiPush(String appId, String regId) {
        JSONObject object = new JSONObject();
        try {
            object.put("Notify.MiPush.AppId", appId);
            object.put("Notify.MiPush.RegId", regId);
        } catch (Exception e) {
            e.printStackTrace();
            JRTCLog.error(TAG, "Generated mi push failed");
            return;
        }

        mData = object.toString();
    }

    /**
     * Same shape as initWithMiPush under the HMSPush prefix, with Token in place of RegId.
     */
    public void initWithHmsPush(String appId, String token) {
        JSONObject object = new JSONObject();
        try {
            object.put("Notify.HMSPush.AppId", appId);
            object.put("Notify.HMSPush.Token", token);
        } catch (Exception e) {
            e.printStackTrace();
            JRTCLog.error(TAG, "Generate Huawei push failure");
            return;
        }

        mData = object.toString();
    }

    /**
     * Same shape under the GCM prefix, storing SenderId and RegId.
     */
    public void initWithGCM(String senderId, String regId) {
        JSONObject object = new JSONObject();
        try {
            object.put("Notify.GCM.SenderId", senderId);
            object.put("Notify.GCM.RegId", regId);
        } catch (Exception e) {
            e.printStackTrace();
            JRTCLog.error(TAG, "Generate GCM push failed");
            return;
        }

        mData = object.toString();
    }

    /**
     * The Invite keys carry no title segment. title only fills the MiPush Description, and
     * androidMessage is read only for HUAWEI. GCM ignores title, payload and androidMessage. A
     * manufacturer matching no branch stores the empty object "{}".
     */
    public void initWithCall(@PushManufacturer int manufacturer, String to, String title,
                             String payload, String androidMessage) {
        final long EXPIRATION = 1209600L;
        JSONObject object = new JSONObject();
        try {
            if (manufacturer == XIAOMI) {
                // The payload is JSON text built by concatenation. to goes in verbatim between
                // quotes, while ${MediaType}, ${Caller}, ${CallId} and ${ResendIndex} stay as
                // literal text. For to = "bob" the value ends with
                // "to":"bob","resend":"${ResendIndex}"}.
                object.put("Notify.MiPush.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\"${Caller}\",\"callid\":\"${CallId}\",\"to\":\"" + to + "\",\"resend\":\"${ResendIndex}\"}");
                object.put("Notify.MiPush.Invite.Expiration", String.valueOf(EXPIRATION));
                object.put("Notify.MiPush.Invite.Title", "${Caller}");
                object.put("Notify.MiPush.Invite.Description", title);
                object.put("Notify.MiPush.Invite.PassThrough", payload);
                object.put("Notify.MiPush.Invite.ResendCount", "5");
                object.put("Notify.MiPush.Invite.ResendTimeout", "10");
            } else if (manufacturer == HUAWEI) {
                object.put("Notify.HMSPush.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\"${Caller}\",\"callid\":\"${CallId}\",\"to\":\"" + to + "\",\"resend\":\"${ResendIndex}\"}");
                object.put("Notify.HMSPush.Invite.Expiration", String.valueOf(EXPIRATION));
                // A null or empty androidMessage becomes "{}", so this key is always present.
                object.put("Notify.HMSPush.Invite.AndroidMessage", TextUtils.isEmpty(androidMessage) ? "{}" : androidMessage);
                object.put("Notify.HMSPush.Invite.PassThrough", payload);
                object.put("Notify.HMSPush.Invite.Priority", "0");
                object.put("Notify.HMSPush.Invite.CacheMode", "1");
                object.put("Notify.HMSPush.Invite.MsgType", "-1");
                object.put("Notify.HMSPush.Invite.UserType", "0");
                // Resends are on only when payload is exactly "1". Payload "1" gives ResendCount
                // "5", while "0", null or any other value gives "0".
                object.put("Notify.HMSPush.Invite.ResendCount", TextUtils.equals(payload, "1") ? "5" : "0");
                object.put("Notify.HMSPush.Invite.ResendTimeout", "10");
            } else if (manufacturer == GCM) {
                object.put("Notify.GCM.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\"${Caller}\",\"callid\":\"${CallId}\",\"to\":\"" + to + "\",\"resend\":\"${ResendIndex}\"}");
                object.put("Notify.GCM.Invite.Expiration", String.valueOf(EXPIRATION));
                object.put("Notify.GCM.Invite.ResendCount", "10");
                object.put("Notify.GCM.Invite.ResendTimeout", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JRTCLog.error(TAG, "Failed to generate call parameters");
            return;
        }

        mData = object.toString();
    }

    /**
     * Every key embeds title as a path segment, so each title gets its own Info entry. For title
     * "chat" the first MiPush key is Notify.MiPush.Message.Info.chat.Title. A null title becomes
     * the segment "null".
     */
    public void initWithText(@PushManufacturer int manufacturer, String to, String title, String description, String payload, String androidMessage) {
        final long EXPIRATION = 1209600L;
        JSONObject object = new JSONObject();
        try {
            if (manufacturer == XIAOMI) {
                object.put("Notify.MiPush.Message.Info." + title + ".Title", "${Sender}");
                // An empty or null description falls back to the literal ${Text}, both here and
                // inside the Payload text. A non-empty description is inserted verbatim between
                // quotes.
                object.put("Notify.MiPush.Message.Info." + title + ".Description", TextUtils.isEmpty(description) ? "${Text}" : description);
                object.put("Notify.MiPush.Message.Info." + title + ".Payload", "{\"sender\": \"${Sender}\"," +
                        "\"text\":" + (TextUtils.isEmpty(description) ? "\"${Text}\"" : "\"" + description + "\"") + "," +
                        "\"to\":\"" + to + "\"}");
                object.put("Notify.MiPush.Message.Info." + title + ".Expiration", String.valueOf(EXPIRATION));
                object.put("Notify.MiPush.Message.Info." + title + ".PassThrough", payload);
            } else if (manufacturer == HUAWEI) {
                object.put("Notify.HMSPush.Message.Info." + title + ".Payload", "{\"sender\":\"${Sender}\"," +
                        "\"text\":" + (TextUtils.isEmpty(description) ? "\"${Text}\"" : "\"" + description + "\"") + "," +
                        "\"to\":\"" + to + "\"}");
                object.put("Notify.HMSPush.Message.Info." + title + ".Expiration", String.valueOf(EXPIRATION));
                // As in initWithCall, an empty or null androidMessage is stored as "{}".
                object.put("Notify.HMSPush.Message.Info." + title + ".AndroidMessage", TextUtils.isEmpty(androidMessage) ? "{}" : androidMessage);
                object.put("Notify.HMSPush.Message.Info." + title + ".PassThrough", payload);
            } else if (manufacturer == GCM) {
                // For GCM, description, payload and androidMessage are ignored; PassThrough is always
                // "1".
                object.put("Notify.GCM.Message.Info." + title + ".Payload", "{\"sender\":\"${Sender}\"," +
                        "\"text\":\"${Text}\"," +
                        "\"to\":\"" + to + "\"," +
                        "\"resend\":\"${ResendIndex}\"}");
                object.put("Notify.GCM.Message.Info." + title + ".Expiration", String.valueOf(EXPIRATION));
                object.put("Notify.GCM.Message.Info." + title + ".ResendCount", "5");
                object.put("Notify.GCM.Message.Info." + title + ".ResendTimeout", "20");
                object.put("Notify.GCM.Message.Info." + title + ".PassThrough", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JRTCLog.error(TAG, "Failed to generate call parameters");
            return;
        }

        mData = object.toString();
    }

    /**
     * Returns the last successfully built JSON string, or null if no init method has completed.
     * JRTCPushImpl queues whatever is returned, null included.
     */
    public String getData() {
        return mData;
    }


}
