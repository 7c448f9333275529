package com.zenrimex.cloud.jrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of the conference requests sent through {@link MtcMediaChannelEngine}.
 */
class JRTCChannelParam {

    // Join a conference
    static class ConfJoin {
        String channelId;
        // Shown to the others; the conference uses it as the user id
        String displayName;
        boolean video;
        boolean localAudio;
        boolean localVideo;
        int regionId;
        int capacity;
        String password;
        int maxResolution;
        int degradationMode;
        int heartbeatTime;
        int heartbeatTimeout;
        int frameRate;
        String resolutionInfo;
        float imageRatio;
        int defaultBitrate;
        String licenseKey;
    }

    // Leave a conference
    static class ConfLeave {
        long confId;
        // 0: leave, the conference goes on for the others
        int type;
    }

    // Message to one user of the conference, or to all when toUserID is empty
    static class ConfMessage {
        long confId;
        String toUserID;
        String content;
    }

    // Statistics of the given users
    static class ConfStatistics {
        long confId;
        List<String> parts = new ArrayList<>();
    }

    /**
     * A media request. type: 0 publish audio, 1 publish video, 2 publish both, 3 request a user's
     * video (uri, picture size, frame rate), 4 bind a camera (camera), 5 play the audio output,
     * 8 share the screen (camera, screenShare*), 10 subscribe a user's audio (userId), 11 mute the
     * local audio; on switches the request on or off.
     */
    static class ConfMedia {
        int type;
        long confId;
        boolean on;
        String uri;
        int pictureSize;
        int pictureHight;
        int pictureWidth;
        int frameRate;
        String camera;
        String userId;
        int screenShareBitrate;
        int screenShareFrameRate;
        int screenShareResolution;
    }
}
