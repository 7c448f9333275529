/*
 * Turns native notifications, each an event name plus an optional JSON payload, into typed
 * objects. canDealZmf picks events for Media and canDealClient picks those for Cli, and the caller
 * then builds the matching object. Each constructor compares the event name against known names,
 * sets type, and fills only the nested object for that event. Every other nested field stays null.
 * Callers must therefore switch on type before reading any nested field.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.justalk.cloud.lemon.MtcCliConstants;
import com.justalk.cloud.lemon.MtcUe;
import com.justalk.cloud.lemon.MtcUeConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no state of its own; an instance only serves as the enclosing object that the non-static
 * Media and Cli classes need, as in notify.new Media(event, payload).
 */
class JRTCNotify {

    static final int MEDIA_TYPE_NONE = 0;
    static final int MEDIA_TYPE_RENDER_RECEIVED = 1;
    static final int MEDIA_TYPE_RENDER_START = 2;
    static final int MEDIA_TYPE_VIDEO_ERROR = 3;
    static final int MEDIA_TYPE_AUDIO_ERROR = 4;

    /**
     * 媒体信息类型。
     * <ul>
     * <li> {@link #MEDIA_TYPE_NONE}   未知
     * <li> {@link #MEDIA_TYPE_RENDER_RECEIVED}   参与方视频信息
     * <li> {@link #MEDIA_TYPE_RENDER_START}   参与方媒体信息
     * <li> {@link #MEDIA_TYPE_VIDEO_ERROR}   视频错误
     * <li> {@link #MEDIA_TYPE_AUDIO_ERROR}   音频错误
     * </ul>
     */
    @IntDef({MEDIA_TYPE_NONE, MEDIA_TYPE_RENDER_RECEIVED, MEDIA_TYPE_RENDER_START, MEDIA_TYPE_VIDEO_ERROR,
            MEDIA_TYPE_AUDIO_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {
    }


    class Media {

        @MediaType
        int type = MEDIA_TYPE_NONE;

        RenderReceived renderReceived;
        RenderStart renderStart;
        VideoError videoError;
        OutputVolume outputVolume;
        InputVolume inputVolume;

        Media(String event, String payload) {
            // jo stays null when the payload is null or is not valid JSON, because the exception
            // is only printed. The render and video-error branches dereference jo, so those events
            // need a parseable payload.
            JSONObject jo = null;
            if (payload != null) {
                try {
                    jo = new JSONObject(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // The literal comes first in each comparison, so a null event falls through and leaves
            // type at MEDIA_TYPE_NONE.
            if (ZmfVideoRenderDidReceive.equals(event)) {
                type = MEDIA_TYPE_RENDER_RECEIVED;
                renderReceived = new RenderReceived();
                // optString yields an empty string, not null, when the "Render" key is absent.
                renderReceived.renderId = jo.optString("Render");
            } else if (ZmfVideoRenderDidStart.equals(event)) {
                type = MEDIA_TYPE_RENDER_START;
                renderStart = new RenderStart();
                renderStart.renderId = jo.optString("Render");
            } else if ("ZmfVideoErrorOccurred".equals(event)) {
                type = MEDIA_TYPE_VIDEO_ERROR;
                videoError = new VideoError();
                String videoErrorItem = jo.optString("VideoError");
                // The render id sits between the first space and the last colon
                int endIndex = videoErrorItem.lastIndexOf(":");
                // Trace: for "Err r1:5" the last colon is at index 6, which leaves "Err r1". The
                // first space is at 3, so renderId becomes "r1". Text without a colon is kept
                // whole at the end, text without a space keeps its start, and a missing key gives
                // an empty renderId.
                if (endIndex != -1) {
                    videoErrorItem = videoErrorItem.substring(0, endIndex);
                }
                int index = videoErrorItem.indexOf(" ");
                String value = videoErrorItem;
                if (index != -1) {
                    value = videoErrorItem.substring(index + 1);
                }
                videoError.renderId = value;
            } else if ("ZmfAudioErrorOccurred".equals(event)) {
                // Audio errors carry no parsed detail; only the type is set.
                type = MEDIA_TYPE_AUDIO_ERROR;
            }
        }
        class RenderReceived {
            public String renderId;
        }
        class RenderStart {
            public String renderId;
        }
        class VideoError {
            public String renderId;
        }
        class OutputVolume {
            public String audioOutput;
            public int outputVolume;
            public int outputVolumeAvg;
            public int channelNumber;
            public int samplingRate;
        }
        class InputVolume {
            public String audioInput;
            public int inputVolume;
            public int inputVolumeAvg;
            public int channelNumber;
            public int samplingRate;
        }
    }

    private static final String ZmfVideoRenderDidReceive = "ZmfVideoRenderDidReceive";
    private static final String ZmfVideoRenderDidStart = "ZmfVideoRenderDidStart";

    /**
     * Values for Cli.type. CLI_NONE marks an unrecognised event, and also a property result for
     * any key other than the nickname.
     */
    public static final int CLI_NONE = 0;
    public static final int CLI_LOGIN_OK = 1;
    public static final int CLI_LOGIN_FAIL = 2;
    public static final int CLI_DID_LOGOUT = 3;
    public static final int CLI_LOGOUTED = 4;
    public static final int CLI_RECONNECTING = 5;
    public static final int CLI_RECONNECT_OK = 6;
    public final static int CLI_PROPERTY_GET_OK = 7;
    public final static int CLI_SEND_ONLINE_MESSAGE_OK = 8;
    public final static int CLI_SEND_ONLINE_MESSAGE_FAIL = 9;
    public final static int CLI_RECEIVE_ONLINE_MESSAGE = 10;
    public final static int CLI_ACTIVE = 11;

    public class Cli implements MtcCliConstants, MtcUeConstants {
        public int type = CLI_NONE;

        public LoginOk loginOk;
        public LoginFail loginFail;
        public DidLogout didLogout;
        public Logouted logouted;
        public PropertyGetOk propertyGetOk;
        public OnlineMessage onlineMessage;
        public Active active;

        public class LoginOk {
            public String uid;
        }

        public class LoginFail {
            public int statusCode;
        }

        public class DidLogout {
            public int statusCode;
        }

        public class Logouted {
            public int statusCode;
        }
        public class PropertyGetOk {
            public String name;
        }
        public class OnlineMessage {
            public String userId;
            public String content;
        }

        public class Active {
            public String event;
            public long id;
        }

        public Cli () {
            this.type = CLI_NONE;
        }

        public Cli(String event, String payload) {
            this.type = CLI_NONE;
            // As in Media, jo stays null for a null or unparsable payload. The login-OK, reconnect
            // and send-result branches never read jo, while all the others need it.
            JSONObject jo = null;
            if (payload != null) {
                try {
                    jo = new JSONObject(payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Unlike in Media, equals is called on the argument itself, so event must not be null.
            if (event.equals("MtcCliServerLoginOkNotification")) {
                type = CLI_LOGIN_OK;
                loginOk = new LoginOk();
                // The uid comes from MtcUe's current state, not from the payload.
                loginOk.uid = MtcUe.Mtc_UeGetUid();
            } else if (event.equals("MtcCliServerLoginDidFailNotification")) {
                type = CLI_LOGIN_FAIL;
                loginFail = new LoginFail();
                // optInt gives 0 when MtcCliStatusCodeKey is missing, so a code of 0 cannot be
                // told apart from an absent one.
                loginFail.statusCode = jo.optInt("MtcCliStatusCodeKey");
            } else if (event.equals("MtcCliServerDidLogoutNotification")) {
                type = CLI_DID_LOGOUT;
                didLogout = new DidLogout();
                didLogout.statusCode = jo.optInt("MtcCliStatusCodeKey");
            } else if (event.equals("MtcCliServerLogoutedNotification")) {
                type = CLI_LOGOUTED;
                logouted = new Logouted();
                logouted.statusCode = jo.optInt("MtcCliStatusCodeKey");
            } else if (event.equals("MtcCliReconnectingNotification")) {
                type = CLI_RECONNECTING;
            } else if (event.equals("MtcCliReconnectOkNotification")) {
                type = CLI_RECONNECT_OK;
            } else if (event.equals("MtcUeGetPropertyOkNotification")) {
                String key = jo.optString("MtcUePropertyNameKey");
                String value = jo.optString("MtcUePropertyValueKey");
                // Only the Basic.NickName property yields CLI_PROPERTY_GET_OK. Any other key keeps
                // type CLI_NONE and leaves propertyGetOk null; TextUtils.equals also accepts a
                // null key.
                if (TextUtils.equals(key, "Basic.NickName")) {
                    type = CLI_PROPERTY_GET_OK;
                    this.propertyGetOk = new PropertyGetOk();
                    this.propertyGetOk.name = value;
                }
            } else if (event.equals("MtcUeSendOnlineMessageOkNotification")) {
                type = CLI_SEND_ONLINE_MESSAGE_OK;
            } else if (event.equals("MtcUeSendOnlineMessageDidFailNotification")) {
                type = CLI_SEND_ONLINE_MESSAGE_FAIL;
            } else if (event.equals("MtcUeOnlineMessageDidReceiveNotification")) {
                type = CLI_RECEIVE_ONLINE_MESSAGE;
                onlineMessage = new OnlineMessage();

                // The sender URI is turned into a user id through MtcEngine's single instance, and
                // a missing key passes an empty string.
                onlineMessage.userId = MtcEngine.getInstance().userUriToUserId(jo.optString("MtcImSenderUriKey"));
                onlineMessage.content = jo.optString("MtcImTextKey");
            } else if (event.equals("MtcCliActiveNotification")) {
                type = CLI_ACTIVE;
                active = new Active();
                active.event = jo.optString("MtcCliActiveEventKey");
                // optLong gives 0 when the id key is absent.
                active.id = jo.optLong("MtcCliActiveIdKey");
            }
        }
    }

    private static final String TAG_ZMF = "Zmf";
    private static final String TAG_UE = "MtcUe";
    private static final String TAG_CLI = "MtcCli";

    /**
     * Prefix test used to route an event to Media; a null event throws NullPointerException.
     */
    public static boolean canDealZmf(String event) {
        return event.startsWith(TAG_ZMF);
    }

    /**
     * Routes both MtcCli and MtcUe events to Cli, matching the two families its constructor
     * handles.
     */
    public static boolean canDealClient(String event) {
        return event.startsWith(TAG_CLI) || event.startsWith(TAG_UE);
    }

    /**
     * Lists every CLI_ value except CLI_NONE. Cli.type is a plain int and does not carry this
     * annotation.
     */
    @IntDef({CLI_LOGIN_OK, CLI_LOGIN_FAIL, CLI_DID_LOGOUT, CLI_LOGOUTED, CLI_RECONNECTING,
            CLI_RECONNECT_OK, CLI_PROPERTY_GET_OK, CLI_SEND_ONLINE_MESSAGE_OK, CLI_SEND_ONLINE_MESSAGE_FAIL, CLI_RECEIVE_ONLINE_MESSAGE, CLI_ACTIVE})
    @Retention(RetentionPolicy.SOURCE)
    @interface CliType {
    }


}
