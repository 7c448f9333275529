package com.zenrimex.cloud.jrtc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The other side of a call in the conference: what the conference tells this device when the watch
 * joins or leaves, and what this device asked of its conference.
 */
public class Peer {

    private static MtcMediaChannelEngine.Conf conf(String channelId) {
        return MtcMediaChannelEngine.getInstance().getConf(channelId);
    }

    public static boolean inConference(String channelId) {
        return conf(channelId) != null;
    }

    public static boolean micMuted(String channelId) {
        return conf(channelId).audioMuted;
    }

    /** The camera that this device sends into the conference. */
    public static String camera(String channelId) {
        return conf(channelId).camera;
    }

    public static void join(String channelId, String userId, boolean video) throws JSONException {
        tell(JRTCChannelNotify.PARTICIPANT_JOINED, channelId, userId, video);
    }

    public static void leave(String channelId, String userId) throws JSONException {
        tell(JRTCChannelNotify.PARTICIPANT_LEFT, channelId, userId, false);
    }

    /** The conference reports an error on this device's connection to it. */
    public static void fail(String channelId) throws JSONException {
        MtcEngine.getInstance().notify(JRTCChannelNotify.ERROR, new JSONObject().put("ConfId", conf(channelId).confId).toString());
    }

    private static void tell(String event, String channelId, String userId, boolean video) throws JSONException {
        MtcMediaChannelEngine.Conf c = conf(channelId);
        JSONObject user = new JSONObject().put("Uri", "user:" + userId).put("UserId", userId).put("State", video ? 12 : 8);
        MtcEngine.getInstance().notify(event, new JSONObject().put("ConfId", c.confId).put("Number", c.number)
                .put("Participant", user).toString());
    }
}
