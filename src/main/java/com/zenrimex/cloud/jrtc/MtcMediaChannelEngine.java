package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The conferences this device is in. A join is answered with JRTCChannelNotify.JOIN_OK listing
 * this user, a leave with LEAVE; both come through {@link MtcEngine#notify(String, String)}, as
 * the conference's events do. The other users of a conference are only known from its events.
 * The media requests are kept per conference.
 */
class MtcMediaChannelEngine {

    private static final int STATE_AUDIO = 8;
    private static final int STATE_VIDEO = 4;

    private static MtcMediaChannelEngine sInstance;
    private final Map<Long, Conf> mConfs = new HashMap<>();
    private long mLastConfId;
    private int mLastNumber;

    /** One joined conference and what this user asked of it. */
    static class Conf {
        long confId;
        int number;
        String channelId;
        String userId;
        long joinTime;
        boolean audio;
        boolean video;
        boolean audioMuted;
        boolean audioOutput = true;
        String camera;
        boolean screenShare;
        final Map<String, Integer> requestedVideo = new HashMap<>();
        final Set<String> unsubscribedAudio = new HashSet<>();
    }

    static synchronized MtcMediaChannelEngine getInstance() {
        if (sInstance == null) {
            sInstance = new MtcMediaChannelEngine();
        }
        return sInstance;
    }

    /** The conference of this channel that this device is in, or null. */
    Conf getConf(String channelId) {
        for (Conf conf : mConfs.values()) {
            if (TextUtils.equals(conf.channelId, channelId)) {
                return conf;
            }
        }
        return null;
    }

    /** On success longValue is the conference id. */
    JRTCResult joinConf(JRTCChannelParam.ConfJoin param) {
        if (!MtcEngine.getInstance().isInitialized()) {
            return JRTCResult.fail("not initialized");
        }
        if (TextUtils.isEmpty(param.channelId) || TextUtils.isEmpty(param.displayName)) {
            return JRTCResult.fail("no channel or user");
        }
        if (getConf(param.channelId) != null) {
            return JRTCResult.fail("already in " + param.channelId);
        }
        Conf conf = new Conf();
        conf.confId = ++mLastConfId;
        conf.number = ++mLastNumber;
        conf.channelId = param.channelId;
        conf.userId = param.displayName;
        conf.audio = param.localAudio;
        conf.video = param.localVideo;
        conf.joinTime = System.currentTimeMillis();
        mConfs.put(conf.confId, conf);
        try {
            JSONObject self = new JSONObject();
            self.put(JRTCChannelNotify.KEY_URI, MtcEngine.getInstance().userIdToUserUri(conf.userId));
            self.put(JRTCChannelNotify.KEY_USER_ID, conf.userId);
            self.put(JRTCChannelNotify.KEY_ROLE, 0);
            self.put(JRTCChannelNotify.KEY_STATE, (conf.audio ? STATE_AUDIO : 0) | (conf.video ? STATE_VIDEO : 0));
            JSONObject info = head(conf);
            info.put(JRTCChannelNotify.KEY_TITLE, conf.channelId);
            info.put(JRTCChannelNotify.KEY_SESSION_ID, String.valueOf(conf.confId));
            info.put(JRTCChannelNotify.KEY_QUALITY_GRADE, param.maxResolution);
            info.put(JRTCChannelNotify.KEY_PARTICIPANTS, new JSONArray().put(self));
            MtcEngine.getInstance().notify(JRTCChannelNotify.JOIN_OK, info.toString());
        } catch (JSONException e) {
            mConfs.remove(conf.confId);
            return JRTCResult.fail(e.getMessage());
        }
        JRTCResult r = JRTCResult.ok();
        r.longValue = conf.confId;
        return r;
    }

    JRTCResult leaveConf(JRTCChannelParam.ConfLeave param) {
        Conf conf = mConfs.remove(param.confId);
        if (conf == null) {
            return JRTCResult.fail("no conference " + param.confId);
        }
        try {
            JSONObject info = head(conf);
            info.put(JRTCChannelNotify.KEY_REASON, 0);
            MtcEngine.getInstance().notify(JRTCChannelNotify.LEAVE, info.toString());
        } catch (JSONException e) {
            return JRTCResult.fail(e.getMessage());
        }
        return JRTCResult.ok();
    }

    JRTCResult sendConfMessage(JRTCChannelParam.ConfMessage param) {
        if (!mConfs.containsKey(param.confId)) {
            return JRTCResult.fail("no conference " + param.confId);
        }
        return TextUtils.isEmpty(param.content) ? JRTCResult.fail("empty message") : JRTCResult.ok();
    }

    /** strValue: JSON with the conference, the time in it and the asked users. */
    JRTCResult confStatistics(JRTCChannelParam.ConfStatistics param) {
        Conf conf = mConfs.get(param.confId);
        if (conf == null) {
            return JRTCResult.fail("no conference " + param.confId);
        }
        try {
            JSONObject info = head(conf);
            info.put("Duration", System.currentTimeMillis() - conf.joinTime);
            info.put(JRTCChannelNotify.KEY_PARTICIPANTS, new JSONArray(param.parts));
            JRTCResult r = JRTCResult.ok();
            r.strValue = info.toString();
            return r;
        } catch (JSONException e) {
            return JRTCResult.fail(e.getMessage());
        }
    }

    /** The request types are listed at {@link JRTCChannelParam.ConfMedia}. */
    JRTCResult confMedia(JRTCChannelParam.ConfMedia param) {
        Conf conf = mConfs.get(param.confId);
        if (conf == null) {
            return JRTCResult.fail("no conference " + param.confId);
        }
        switch (param.type) {
            case 0:
                conf.audio = param.on;
                break;
            case 1:
                conf.video = param.on;
                break;
            case 2:
                conf.audio = param.on;
                conf.video = param.on;
                break;
            case 3:
                if (TextUtils.isEmpty(param.uri)) {
                    return JRTCResult.fail("no uri");
                }
                conf.requestedVideo.put(param.uri, param.pictureSize);
                break;
            case 4:
                if (TextUtils.isEmpty(param.camera)) {
                    return JRTCResult.fail("no camera");
                }
                conf.camera = param.camera;
                break;
            case 5:
                conf.audioOutput = param.on;
                break;
            case 8:
                conf.screenShare = param.on;
                break;
            case 10:
                if (TextUtils.isEmpty(param.userId)) {
                    return JRTCResult.fail("no user");
                }
                if (param.on) {
                    conf.unsubscribedAudio.remove(param.userId);
                } else {
                    conf.unsubscribedAudio.add(param.userId);
                }
                break;
            case 11:
                conf.audioMuted = param.on;
                break;
            default:
                return JRTCResult.fail("unknown media request " + param.type);
        }
        return JRTCResult.ok();
    }

    private JSONObject head(Conf conf) throws JSONException {
        JSONObject info = new JSONObject();
        info.put(JRTCChannelNotify.KEY_CONF_ID, conf.confId);
        info.put(JRTCChannelNotify.KEY_NUMBER, conf.number);
        return info;
    }
}
