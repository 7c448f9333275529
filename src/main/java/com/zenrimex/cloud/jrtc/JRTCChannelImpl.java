/*
 * Wraps one conference channel: it turns public calls into parameter objects for the
 * MtcMediaChannelEngine singleton, and keeps local participant and channel state in step with what
 * that engine accepted. The state moves from 0 to 1 when joinChannel succeeds, and most operations
 * are refused unless setState has moved it to 2, which runs doWhenJoin; a return to 0 runs
 * doWhenIdle to reset. After each accepted change the owning JRTCEngineImpl is told through its
 * notify methods. Screen sharing spans channels: capture is opened and closed through ZmfEngine,
 * and other channels' mScreenUserId values in the engine's mRtcChannels decide whether capture may
 * close.
 */
package com.zenrimex.cloud.jrtc;

import android.text.TextUtils;

import com.justalk.cloud.zmf.ZmfVideo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
class JRTCChannelImpl extends JRTCChannel {
    private static final String TAG = JRTCChannelImpl.class.getSimpleName();
    private static final int KEY_INTERVAL_LIMIT = 1000;
    static final int VOLUME_ZERO = 30;
    static final int VOLUME_LOW = 50;
    static final int VOLUME_MID = 70;
    static final int VOLUME_HIGH = 80;
    /**
     * Used when the constructor receives an empty password, and restored by doWhenIdle so that a
     * later join starts from it again.
     */
    private static final String DEFAULT_PASSWORD = "123456";

    // SDK data
    String mUid;
    String mChannelId;
    /**
     * Holds 0, 1 or 2 as set through setState: joinChannel needs 0 and moves to 1, and most media
     * calls return 2 unless it is 2.
     */
    int mState;
    /**
     * Width, height and frame rate passed to ZmfEngine.dealCamera when enableScreenShare(boolean)
     * opens screen capture.
     */
    int mScreenCaptureWidth = 1280;
    int mScreenCaptureHeight = 720;
    int mScreenCaptureFrameRate = 10;
    private int mode = 1;
    private int pictureSize = 1;

    // MTC data
    long mConfId;
    /**
     * Never null once joinChannel has passed its state check, because a null argument is replaced
     * by a default config.
     */
    JRTCChannelConfig mChannelConfig;
    String mSessionId;
    /**
     * Compared with mUid to decide whether this side is the sharer; a non-empty value also counts
     * this channel as sharing in enableScreenShare.
     */
    String mScreenUserId;
    String mScreenRenderId;
    String mDeliveryUri;
    int mChannelNumber;
    String mTitle;
    /**
     * Searched by user id in getParticipant; doWhenIdle stops each remote video and then empties
     * the list.
     */
    List<JRTCChannelParticipant> mParticipants = new ArrayList<>();
    /**
     * Must be set before setState(2), because doWhenJoin reads its audio and video flags without a
     * null check.
     */
    JRTCChannelParticipant mSelfParticipant;
    private String mPassword = DEFAULT_PASSWORD;
    String mCustomProperty;
    private Map<Integer, String> mMapQuery = new HashMap<>();
    /**
     * Caches what the engine accepted (audio output, local mutes) so notifyChannelUpdate listeners
     * can read it.
     */
    ChannelInfo mChannelInfo = new ChannelInfo();
    int mMaxResolution;

    private JRTCEngineImpl mJRTCEngine;
    private JRTCMediaDevice mMediaDevice;
    /**
     * Last index requested for the remote screen stream; a new request is sent only when the index
     * passed in differs from it.
     */
    private int mScreenSharePictureSize;

    static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    static final String MESSAGE_SENDER = "MESSAGE_SENDER";

    /**
     * A null or empty password leaves mPassword at the default.
     */
    JRTCChannelImpl(String password, String uid, String channelId, JRTCEngineImpl mgr, JRTCMediaDevice mediaDevice) {
        if (!TextUtils.isEmpty(password))
            mPassword = password;
        mUid = uid;
        mChannelId = channelId;
        mJRTCEngine = mgr;
        mMediaDevice = mediaDevice;
        // The returned instance is not kept; every method fetches the singleton again when it
        // needs it.
        MtcMediaChannelEngine.getInstance();
        // Starts true, so doWhenJoin's enableAudioOutput call turns output on unless a successful
        // enableAudioOutput(false) has been applied since.
        mChannelInfo.audioOutput = true;
    }

    /**
     * Returns 5 and changes nothing when the state is not 0. Otherwise it copies the config into a
     * ConfJoin request and calls joinConf; on success it stores the returned conference id and
     * moves to state 1, not 2.
     */
    @Override
    int joinChannel(JRTCChannelConfig jrtcChannelConfig) {
        if (mState != 0) {
            JRTCLog.error(TAG, "Have joined the meeting");
            return 5;
        }
        mChannelConfig = jrtcChannelConfig;
        if (mChannelConfig == null) {
            mChannelConfig = new JRTCChannelConfig();
        }
        JRTCChannelParam.ConfJoin param = new JRTCChannelParam.ConfJoin();
        param.channelId = mChannelId;
        param.displayName = mUid;
        param.video = true;
        param.localAudio = mChannelConfig.publishLocalAudio;
        param.localVideo = mChannelConfig.publishLocalVideo;
        param.regionId = 0;
        param.capacity = mChannelConfig.capacity;
        param.password = mPassword;
        param.maxResolution = mChannelConfig.maxResolution;
        param.degradationMode = mChannelConfig.degradationMode;
        param.heartbeatTime = mChannelConfig.heartbeatTime;
        param.heartbeatTimeout = mChannelConfig.heartbeatTimeout;
        param.frameRate = mChannelConfig.frameRate;
        param.resolutionInfo = mChannelConfig.customVideoResolution;
        param.imageRatio = mChannelConfig.videoRatio;
        param.defaultBitrate = mChannelConfig.defaultBitrate;
        param.licenseKey = mChannelConfig.getLicenseKey();
        MtcMediaChannelEngine mctMedia = MtcMediaChannelEngine.getInstance();
        JRTCResult r = mctMedia.joinConf(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "join function call failed");
            // A failed join is also reported to the engine as a failed join with code 5; the state
            // stays 0, so joinChannel can be called again.
            mJRTCEngine.notifyJoin(this, false, 5, true);
            return 5;
        }
        // Every later conference request carries this id as confId.
        mConfId = r.longValue;
        JRTCLog.info(TAG, "joinChannel ConfId %d", mConfId);
        setState(1, true);
        return 0;
    }

    /**
     * Sends a leave request for mConfId but does not change mState itself; a successful request
     * just returns 0.
     */
    @Override
    int leaveChannel() {
        if (mState == 0) {
            JRTCLog.error(TAG, "leave Not in the meeting");
            return 5;
        }
        JRTCChannelParam.ConfLeave param = new JRTCChannelParam.ConfLeave();
        param.confId = mConfId;
        param.type = 0;
        JRTCResult r = MtcMediaChannelEngine.getInstance().leaveConf(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "leave function call failed");
            return 5;
        }
        JRTCLog.info(TAG, "leave Leave the meeting");
        return 0;
    }

    /**
     * Returns 2 when not joined and 3 for a null or empty message; otherwise uid is passed through
     * unchanged as the recipient.
     */
    @Override
    int sendMessage(String message, String uid) {
        if (mState != 2) {
            JRTCLog.error(TAG, "sendMessage Not in the meeting");
            return 2;
        }

        if (TextUtils.isEmpty(message)) {
            JRTCLog.error(TAG, "Failed to send message, content cannot be empty");
            return 3;
        }

        JRTCChannelParam.ConfMessage param = new JRTCChannelParam.ConfMessage();
        param.confId = mConfId;
        param.toUserID = uid;
        param.content = message;
        JRTCResult r = MtcMediaChannelEngine.getInstance().sendConfMessage(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "sendMessage failed");
            return 5;
        }
        return 0;
    }

    /**
     * Linear search by user id; returns the first match, or null when no participant has that id.
     */
    JRTCChannelParticipant getParticipant(String uid) {
        for (JRTCChannelParticipant p : mParticipants) {
            if (TextUtils.equals(p.getUserId(), uid)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Returns an empty string unless joined; otherwise asks for statistics on every user id in
     * mParticipants and returns the engine's string result.
     */
    @Override
    String getStatistics() {
        if (mState != 2) {
            JRTCLog.error(TAG, "getStatistics Not in the meeting");
            return "";
        }
        JRTCChannelParam.ConfStatistics param = new JRTCChannelParam.ConfStatistics();
        param.confId = mConfId;
        for (JRTCChannelParticipant p : mParticipants) {
            param.parts.add(p.getUserId());
        }
        JRTCResult r = MtcMediaChannelEngine.getInstance().confStatistics(param);
        return r.strValue;
    }

    /**
     * Sends ConfMedia type 0 with the new flag; the self participant and listeners are updated
     * only after the engine accepts it.
     */
    @Override
    int publishAudioStream(boolean b) {
        if (mState != 2) {
            JRTCLog.info(TAG, "publishAudioStream Not in the meeting");
            return 2;
        }
        if (mSelfParticipant == null) {
            JRTCLog.error(TAG, "publishAudioStream No self object");
            return 5;
        }

        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 0;
        param.confId = mConfId;
        param.on = b;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "publishAudioStream function call failed");
            return 5;
        }
        mSelfParticipant.setAudio(b);
        mJRTCEngine.notifyUserUpdate(this, mSelfParticipant, true);
        JRTCLog.info(TAG, "publishAudioStream %b", b);
        return 0;
    }

    /**
     * Same pattern as publishAudioStream with type 1, and it also records the inverse as the local
     * video mute flag for channel listeners.
     */
    @Override
    int publishVideoStream(boolean b) {
        if (mState != 2) {
            JRTCLog.info(TAG, "publishVideoStream Not in the meeting");
            return 2;
        }
        if (mSelfParticipant == null) {
            JRTCLog.error(TAG, "publishVideoStream No self object");
            return 5;
        }

        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 1;
        param.confId = mConfId;
        param.on = b;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "publishVideoStream function call failed");
            return 5;
        }
        mChannelInfo.muteLocalVideoStream = !b;
        mSelfParticipant.setVideo(b);
        mJRTCEngine.notifyUserUpdate(this, mSelfParticipant, true);
        mJRTCEngine.notifyChannelUpdate(this, true);
        JRTCLog.info(TAG, "publishVideoStream %b", b);
        // This must run after setVideo(b), since bindCameraIfNeed only binds when the self
        // participant already reports video on.
        if (b) {
            bindCameraIfNeed();
        }
        return 0;
    }

    /**
     * Uses type 11 and only updates the channel-level mute flag; the self participant's audio flag
     * is left as it is.
     */
    @Override
    int muteLocalAudioStream(boolean b) {
        if (mState != 2) {
            JRTCLog.info(TAG, "muteLocalAudioStream Not in the meeting");
            return 2;
        }
        if (mSelfParticipant == null) {
            JRTCLog.error(TAG, "muteLocalAudioStream No self object");
            return 5;
        }

        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 11;
        param.confId = mConfId;
        param.on = b;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "muteLocalAudioStream function call failed");
            return 5;
        }
        JRTCLog.info(TAG, "muteLocalAudioStream %b", b);
        mChannelInfo.muteLocalAudioStream = b;
        mJRTCEngine.notifyChannelUpdate(this, true);
        return 0;
    }

    /**
     * Refuses participants whose video flag is off, then asks for their render id stream at the
     * size mapped from index, at 30 frames per second.
     */
    @Override
    int requestVideo(JRTCChannelParticipant participant, int index) {
        if (mState != 2) {
            JRTCLog.error(TAG, "requestVideo Not in the meeting");
            return 2;
        }

        if (!participant.isVideo()) {
            JRTCLog.error(TAG, "requestVideo The other party has not turned on the video");
            return 5;
        }
        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 3;
        param.confId = mConfId;
        param.uri = participant.getRenderId();
        // For index 2 this sends size 0x200 (512) as height and 512*9/16 = 288 as width; an index
        // outside 1 to 4 maps to 0 for all three values.
        param.pictureSize = translateToMtcPictureSize(index);
        param.pictureHight = translateToMtcPictureSize(index);
        param.pictureWidth = translateToMtcPictureSize(index)*9/16;
        param.frameRate = 30;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "requestVideo function call failed");
            return 5;
        }
        participant.setPictureSize(index);
        mJRTCEngine.notifyUserUpdate(this, participant,true);
        JRTCLog.info(TAG, "requestVideo");
        return 0;
    }

    /**
     * Returns the canvas for the screen share. It may return null when this side is not the
     * sharer, no canvas exists yet and mScreenRenderId is empty.
     */
    @Override
    JRTCVideoCanvas startScreenShareVideo(int scalingType, int index) {
        JRTCLog.info(TAG, "startScreenShareVideo channelId %s", mChannelId);

        if (mScreenUserId == null) {
            JRTCLog.error(TAG, "screenUserId is null");
        }
        // When this user is the sharer, the canvas shows local screen capture; this branch
        // replaces the canvas on every call.
        if (mScreenUserId != null && mUid.equals(mScreenUserId)) {
            mScreenShareCanvas = mMediaDevice.startVideo(ZmfVideo.CaptureScreen, scalingType);
        } else {
            // For a remote sharer, the first call creates the canvas and requests the stream.
            // Later calls re-request only when the index changed, so repeating the same index is a
            // no-op.
            if (mScreenShareCanvas == null && !TextUtils.isEmpty(mScreenRenderId)) {
                mScreenShareCanvas = mMediaDevice.startVideo(mScreenRenderId,scalingType);
                requestScreenVideo(mScreenRenderId, index);
                mScreenSharePictureSize = index;
            } else if (mScreenShareCanvas != null && mScreenSharePictureSize != index){
                //有屏幕流，切换分辨率
                mScreenSharePictureSize = index;
                requestScreenVideo(mScreenRenderId, index);
            }
        }
        return mScreenShareCanvas;
    }

    /**
     * Shared by the start and stop methods; null means no screen share canvas is active.
     */
    private JRTCVideoCanvas mScreenShareCanvas;

    /**
     * Same request as requestVideo, but aimed at a render uri directly and with no participant
     * update. Returns false when not joined or when the engine rejects it.
     */
    private boolean requestScreenVideo(String uri, int index) {
        if (mState != 2) {
            JRTCLog.error(TAG, "requestScreenVideo Not in the meeting");
            return false;
        }

        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 3;
        param.confId = mConfId;
        param.uri = uri;
        param.pictureSize = translateToMtcPictureSize(index);
        param.pictureHight = translateToMtcPictureSize(index);
        param.pictureWidth = translateToMtcPictureSize(index)*9/16;
        param.frameRate = 30;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "requestScreenVideo function call failed");
            return false;
        }
        JRTCLog.info(TAG, "requestScreenVideo");
        return true;
    }

    /**
     * Does nothing without a canvas. For a remote sharer it first sends index 0, which maps to
     * size 0, then stops and clears the canvas so a later start creates a new one.
     */
    @Override
    void stopScreenShareVideo() {
        JRTCLog.info(TAG, "stopScreenShareVideo channelId %s", mChannelId);
        if (mScreenShareCanvas != null) {
            if (mScreenUserId == null) {
                JRTCLog.error(TAG, "screenUserId is null");
            }
            if (mScreenUserId != null && !mUid.equals(mScreenUserId)) {
                requestScreenVideo(mScreenRenderId, 0);
            }
            mMediaDevice.stopVideo(mScreenShareCanvas);
            mScreenShareCanvas = null;
        }
    }

    /**
     * Opens or closes local screen capture, then sends ConfMedia type 8 for the screen capture
     * device with this user's id. Returns 2 when not joined, 0 when the engine accepts the request
     * and 5 otherwise.
     */
    @Override
    int enableScreenShare(boolean enable, JRTCEngine.ScreenShareParam param) {
        if (mState != 2) {
            JRTCLog.error(TAG, "Currently not joining the meeting");
            return 2;
        }
        if (!enable) {
            // Counts every channel in the engine with a non-empty mScreenUserId, this one
            // included. With two sharing channels the count is 2, so capture stays open for the
            // other one.
            int sharingScreenCount = 0;
            Collection<JRTCChannelImpl> channels = mJRTCEngine.mRtcChannels.values();
            for (JRTCChannelImpl ch : channels) {
                if (!TextUtils.isEmpty(ch.mScreenUserId)) {
                    sharingScreenCount++;
                }
            }
            //当只有一条链路共享屏幕时，才能关闭Capture
            if (sharingScreenCount <= 1) {
                enableScreenShare(enable);
            }
        } else {
            enableScreenShare(enable);
        }
        JRTCChannelParam.ConfMedia confMedia = new JRTCChannelParam.ConfMedia();
        confMedia.type = 8;
        confMedia.confId = mConfId;
        confMedia.on = enable;
        confMedia.camera = ZmfVideo.CaptureScreen;
        // Bitrate, frame rate and resolution are copied only when enabling with a non-null param;
        // otherwise the request carries the ConfMedia defaults.
        if (enable && param != null) {
            confMedia.screenShareBitrate = param.bitrate;
            confMedia.screenShareFrameRate = param.frameRate;
            confMedia.screenShareResolution = param.resolution;
        }
        confMedia.userId = mUid;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(confMedia);
        if (r.succ) {
            JRTCLog.info(TAG, "enableScreenShare " + enable);
            return 0;
        } else {
            JRTCLog.error(TAG, "enableScreenSharefunction call failed");
            // When the conference request fails, the capture opened or kept above is closed,
            // unless another channel is still sharing.
            boolean otherSharing = false;
            // Unlike the count above, this check skips the current channel, so the capture closes
            // on failure unless some other channel still has a sharer.
            for (JRTCChannelImpl ch : mJRTCEngine.mRtcChannels.values()) {
                if (ch != this && !TextUtils.isEmpty(ch.mScreenUserId)) {
                    otherSharing = true;
                }
            }
            if (!otherSharing) {
                enableScreenShare(false);
            }
            return 5;
        }
    }

    /**
     * Opens screen capture with the mScreenCaptureWidth, mScreenCaptureHeight and
     * mScreenCaptureFrameRate values, or closes it. Returns whether ZmfEngine accepted the
     * request; the caller in this class ignores that result.
     */
    protected boolean enableScreenShare(boolean enable) {
        JRTCParam.CameraDeal param;
        JRTCResult r;
        if (enable) {
            param = new JRTCParam.CameraDeal();
            param.type = 0;
            param.camera = ZmfVideo.CaptureScreen;
            param.width = mScreenCaptureWidth;
            param.height = mScreenCaptureHeight;
            param.framerate = mScreenCaptureFrameRate;
            r = ZmfEngine.getInstance().dealCamera(param);
            if (r.succ) {
                JRTCLog.info(TAG, "Screen sharing Capture is successfully turned on");
                return true;
            } else {
                JRTCLog.error(TAG, "Screen sharing Capture failed to open");
                return false;
            }
        } else {
            param = new JRTCParam.CameraDeal();
            param.type = 1;
            param.camera = ZmfVideo.CaptureScreen;
            r = ZmfEngine.getInstance().dealCamera(param);
            if (r.succ) {
                JRTCLog.info(TAG, "Screen sharing Capture closed successfully");
                return true;
            } else {
                JRTCLog.error(TAG, "Screen sharing Capture close failed");
                return false;
            }
        }
    }

    /**
     * Setting the current state again returns early, with no side effects and no notification.
     * Otherwise the entry work for state 0 or 2 runs before listeners get the new and old states.
     */
    void setState(int state, boolean isDelyCallback) {
        int old = mState;
        if (mState == state) {
            return;
        }
        mState = state;
        if (mState == 0) {
            doWhenIdle();
        } else if (mState == 2) {
            doWhenJoin();
        }
        mJRTCEngine.notifySelfJoinStateChange(this, mState, old, isDelyCallback);
    }

    /**
     * Runs when the state becomes 2. It sends one publish request chosen from the self
     * participant's flags; when neither audio nor video is on, no request is sent.
     */
    private void doWhenJoin() {
        JRTCChannelParam.ConfMedia param;
        // With both audio and video on, a single type 2 request is sent. Otherwise the video-only
        // type 1 or audio-only type 0 request is sent, the same ones the publish methods use.
        if (mSelfParticipant.isVideo() && mSelfParticipant.isAudio()) {
            param = new JRTCChannelParam.ConfMedia();
            param.type = 2;
            param.confId = mConfId;
            param.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(param);
        } else if (mSelfParticipant.isVideo()) {
            param = new JRTCChannelParam.ConfMedia();
            param.type = 1;
            param.confId = mConfId;
            param.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(param);
        } else if (mSelfParticipant.isAudio()) {
            param = new JRTCChannelParam.ConfMedia();
            param.type = 0;
            param.confId = mConfId;
            param.on = true;
            MtcMediaChannelEngine.getInstance().confMedia(param);
        }
        // This can pass enableAudioOutput's state check only because mState is already 2 at this
        // point.
        enableAudioOutput(mChannelInfo.audioOutput);
        if (mMediaDevice != null) {
            bindCameraIfNeed();
            mMediaDevice.startAudio();
        } else {
            JRTCLog.error(TAG, "Destroyed");
        }
        MtcEngine.getInstance().setHasMediaChannel(true);
    }

    /**
     * Runs when the state becomes 0. It resets session fields and the password so the object can
     * join again.
     */
    private void doWhenIdle() {
        mPassword = DEFAULT_PASSWORD;
        mChannelNumber = -1;
        mSessionId = "";
        mTitle = "";
        mScreenUserId = null;
        mScreenRenderId = null;
        mDeliveryUri = null;
        // Remote videos are stopped before the list is cleared, since playVideoStream looks
        // participants up in that list.
        for (JRTCChannelParticipant p : mParticipants) {
            if (!p.isSelf()) {
                playVideoStream(p.getUserId(), false, pictureSize, 0);
            }
        }
        mParticipants.clear();
        mCustomProperty = "";
        mMapQuery.clear();
        if (mMediaDevice != null) {
            // Audio, the media channel flag and screen capture are shut down only when the
            // engine's channel map is empty at this point. The screen share canvas is always
            // stopped.
            if (mJRTCEngine.mRtcChannels.size() <= 0) {
                MtcEngine.getInstance().setHasMediaChannel(false);
                mMediaDevice.stopAudio();

                enableScreenShare(false);
            }
            stopScreenShareVideo();
        } else {
            JRTCLog.error(TAG, "Destroyed");
        }
    }

    /**
     * Returns null for an unknown uid or when render is false. index and scalingType are used only
     * when starting.
     */
    @Override
    JRTCVideoCanvas playVideoStream(String uid, boolean render, int index, int scalingType) {
        JRTCChannelParticipant p = getParticipant(uid);
        if (p == null) {
            JRTCLog.error(TAG, "participant not find");
            return null;
        }
        if (render) {
            return p.startVideo(scalingType, index);
        } else {
            p.stopVideo();
            return null;
        }
    }

    /**
     * Sends the binding request only when joined, the self participant publishes video and a
     * camera or video file is open. The result means the request was sent, not that the engine
     * accepted it.
     */
    boolean bindCameraIfNeed() {
        boolean r = false;
        if (mState == 2 && mSelfParticipant != null && mSelfParticipant.isVideo() &&
                (mMediaDevice.isCameraOpen() || mMediaDevice.isVideoFileOpen())) {
            JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
            param.type = 4;
            param.confId = mConfId;
            // An open video file takes priority over the camera when both are open.
            if (mMediaDevice.isVideoFileOpen()) {
                param.camera = mMediaDevice.getVideoFileId();
            } else {
                param.camera = mMediaDevice.getCamera().cameraId;
            }
            MtcMediaChannelEngine.getInstance().confMedia(param);
            r = true;
        }
        JRTCLog.info(TAG, "bindCamera " + r);
        return r;
    }

    /**
     * Returns 2 when not joined, so the flag is not stored then; doWhenJoin later applies whatever
     * mChannelInfo.audioOutput holds.
     */
    @Override
    int enableAudioOutput(boolean b) {
        if (mState != 2) {
            JRTCLog.info(TAG, "enableAudioOutput Not in the meeting");
            return 2;
        }
        if (mSelfParticipant == null) {
            JRTCLog.error(TAG, "enableAudioOutput No self object");
            return 5;
        }

        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 5;
        param.confId = mConfId;
        param.on = b;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "enableAudioOutput function call failed");
            return 5;
        }
        mChannelInfo.audioOutput = b;
        mJRTCEngine.notifyChannelUpdate(this, true);
        JRTCLog.info(TAG, "enableAudioOutput");
        return 0;
    }

    /**
     * Rejects an empty uid and the local user's own uid. The request is sent even for a uid not in
     * mParticipants; only a known participant gets its flag updated and reported.
     */
    @Override
    int subscribeParticipantAudio(String uid, boolean subscribe) {
        if (mState != 2) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, not joined");
            return 2;
        }
        if (TextUtils.isEmpty(uid)) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, uid null");
            return 5;
        }
        if (TextUtils.equals(mUid, uid)) {
            JRTCLog.error(TAG, "subscribeParticipantAudio failed, can not subscribe self");
            return 5;
        }
        JRTCChannelParam.ConfMedia param = new JRTCChannelParam.ConfMedia();
        param.type = 10;
        param.confId = mConfId;
        param.userId = uid;
        param.on = subscribe;
        JRTCResult r = MtcMediaChannelEngine.getInstance().confMedia(param);
        if (!r.succ) {
            JRTCLog.error(TAG, "subscribeParticipantAudio function call failed");
            return 5;
        }
        JRTCLog.info(TAG, String.format("subscribeParticipantAudio userId:%s subscribe:%b", uid, subscribe));
        JRTCChannelParticipant participant = getParticipant(uid);
        if (participant != null) {
            participant.setAudioSubscribe(subscribe);
            mJRTCEngine.notifyUserUpdate(this, participant, true);
        }
        return 0;
    }

    /**
     * Builds a fresh snapshot; when there is no self participant, only uid is filled and the other
     * fields keep their defaults.
     */
    UserInfo getSelfUser() {
        UserInfo self = new UserInfo();
        self.uid = mUid;
        if (mSelfParticipant != null) {
            self.publishLocalAudio = mSelfParticipant.isAudio();
            self.publishLocalVideo = mSelfParticipant.isVideo();
            self.pictureSize = mSelfParticipant.getPictureSize();
            self.netStatus = mSelfParticipant.getNetStatus();
        }
        return self;
    }

    /**
     * Same snapshot as getSelfUser for any participant; p must be non-null.
     */
    UserInfo getUserInfo(JRTCChannelParticipant p) {
        UserInfo user = new UserInfo();
        user.uid = p.getUserId();
        user.publishLocalAudio = p.isAudio();
        user.publishLocalVideo = p.isVideo();
        user.pictureSize = p.getPictureSize();
        user.netStatus = p.getNetStatus();
        return user;
    }

    /**
     * Maps index n in 1 to 4 to n*0x100, for example 3 to 0x300. Any other value, including 0,
     * maps to 0.
     */
    private int translateToMtcPictureSize(int size) {
        if (size == 1) {
            return 0x100;
        } else if (size == 2) {
            return 0x200;
        } else if (size == 3) {
            return 0x300;
        }else if (size == 4) {
            return 0x400;
        }
        return 0;
    }
}
