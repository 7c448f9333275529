/*
 * Implements the engine facade of a real-time audio/video conferencing SDK. Application calls go
 * in three directions: they are forwarded to per-channel JRTCChannelImpl objects held in
 * mRtcChannels, to the shared JRTCMediaDevice, or to singleton engines and the logger. In the
 * other direction, onNotify, onZmfNotify and the network and frame callbacks receive events from
 * those singletons. They update channel and participant state, then fan out to every registered
 * JRTCEventHandler. Most notifications are posted to JRTCClientThreadImpl and re-check the
 * channel's mState when they run, because the state may have changed since they were queued. The
 * constructor must succeed before any other call, and destroy tears the singletons down in
 * reverse.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.text.TextUtils;

import com.justalk.cloud.zmf.ZmfAudio;
import com.justalk.cloud.zmf.ZmfVideo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single listener that the native engines, the network monitor and the audio and video
 * frame hooks call back into. It therefore sits between all native events and the application's
 * JRTCEventHandler list.
 */
class JRTCEngineImpl extends JRTCEngine implements ZmfEngine.ZmfNotifyListener, MtcEngine.MtcNotifyListener, JRTCNetCallback, ZmfAudio.InputCallback, ZmfAudio.OutputCallback, ZmfVideo.CaptureCallback, ZmfVideo.RenderCallback {
    /**
     * Built in the constructor from mMediaDevice, destroyed and set to null in destroy, and
     * returned as-is by getAdvanced.
     */
    JRTCAdvanced mAdvanced;
    private JRTCAudioFrameCallback mAudioFrameCallback;
    /**
     * Joined or joining channels keyed by channelId, kept in insertion order. An entry is added
     * only after a channel's joinChannel returns 0. It is removed by notifyLeave at once, or by
     * notifyJoin's posted task when the join fails.
     */
    protected LinkedHashMap<String, JRTCChannelImpl> mRtcChannels = new LinkedHashMap<>();
    /**
     * Every handler receives each event. The constructor adds exactly one, and destroy clears the
     * list, so later posted tasks find no handlers to call.
     */
    private List<JRTCEventHandler> mCallbacks = new ArrayList();
    JRTCMediaDevice mMediaDevice;
    /**
     * Set only through setMediaConfig, which also hands the same object to mMediaDevice so both
     * see one configuration.
     */
    JRTCMediaConfig mMediaConfig;
    private JRTCVideoFrameCallback mVideoFrameCallback;
    /**
     * Handles returned when the capture and render hooks are registered. They are needed later to
     * remove exactly those registrations when the video frame callback is cleared.
     */
    private int mCaptureHandle;
    private int mRenderHandle;

    /**
     * Canvas from the most recent camera start. Stopping the camera passes this same reference
     * back to the media device.
     */
    private JRTCVideoCanvas localCanvas;

    /**
     * Validates arguments in order: context, then handler, then app key, each failing with a
     * RuntimeException. It then builds a JRTCParam.Init from the supplied or default config and
     * initializes the network monitor and the native engine. A failed native init throws with the
     * engine's strValue text, and in that case no listeners are registered and no handler is
     * stored.
     */
    JRTCEngineImpl(Context context, String appId, JRTCEventHandler callback, JRTCEngineConfig jrtcEngineConfig) {
        if (context == null) {
            throw new RuntimeException("JRTCEngine Context cannot be null!");
        } else if (callback == null) {
            throw new RuntimeException("JRTCEngine JRTCEventHandler cannot be null!");
        } else if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("JRTCEngine app key cannot be empty!");
        } else {
            // Only the application context is kept, so the engine does not hold an Activity alive.
            // The caller's context is still used for the default config and the media device.
            this.mContext = context.getApplicationContext();
            // A null config is replaced by a fresh JRTCEngineConfig built from the context, so
            // every field read below has a value.
            if (jrtcEngineConfig == null) {
                jrtcEngineConfig = new JRTCEngineConfig(context);
            }
            JRTCParam.Init init = new JRTCParam.Init();
            init.context = this.mContext;
            init.needLoadLibrary = jrtcEngineConfig.needLoadLibrary;
            init.sdkInfoDir = jrtcEngineConfig.sdkInfoDir;
            init.sdkLogDir = jrtcEngineConfig.sdkLogDir;
            // The public log level is mapped through translateToMtcSdkLog. For example, level 2
            // stays 2, and any value outside 0 to 2 becomes 3.
            init.sdkLogLevel = translateToMtcSdkLog(jrtcEngineConfig.sdkLogLevel);
            init.appKey = appId;
            init.serverAddress = jrtcEngineConfig.serverAddress;
            // The network monitor is initialized before the native engine. Its listener is only
            // attached at the end, after init has succeeded.
            JRTCNet.getInstance().initialize(this.mContext);
            JRTCResult initialize = MtcEngine.getInstance().initialize(init);
            if (!initialize.succ) {
                JRTCLog.error(TAG, "SDK initialized failed");
                throw new RuntimeException("JRTCEngine " + initialize.strValue);
            }
            JRTCLog.info(TAG, "SDK initialized successfully");
            this.mCallbacks.add(callback);
            // The media device must exist before JRTCAdvancedImpl, which wraps it.
            this.mMediaDevice = new JRTCMediaDeviceImpl(context, this);
            this.mAdvanced = new JRTCAdvancedImpl(this.mMediaDevice);
            // Native engine, media and network listeners are attached last. No event can therefore
            // reach this object before mCallbacks and mMediaDevice are set.
            MtcEngine.getInstance().addMtcNotifyListener(this);
            ZmfEngine.getInstance().addZmfNotifyListener(this);
            JRTCNet.getInstance().addCallback(this);
        }
    }

    /**
     * Does anything only while the static sJRTCEngine is set. Clearing it inside the body makes a
     * second call a no-op. Each channel is asked to leave, local state and helpers are dropped,
     * and then each singleton has this listener removed before it is uninitialized, so no
     * notification arrives during teardown.
     */
    @Override
    public void destroy() {
        if (sJRTCEngine != null) {
            for (JRTCChannelImpl jRtcChannelImpl : this.mRtcChannels.values()) {
                jRtcChannelImpl.leaveChannel();
            }
            this.mCallbacks.clear();
            this.mRtcChannels.clear();
            this.mAdvanced.destroy();
            this.mMediaDevice.destroy();
            this.mAdvanced = null;
            this.mMediaDevice = null;
            sJRTCEngine = null;
            MtcEngine.getInstance().removeMtcNotifyListener(this);
            MtcEngine.getInstance().uninitialize();
            JRTCNet.getInstance().removeCallback(this);
            JRTCNet.getInstance().uninitialize();
            ZmfEngine.getInstance().removeZmfNotifyListener(this);
            ZmfEngine.getInstance().uninitialize();
        }
    }

    @Override
    public String getSdkVersion() {
        return "3.0.1";
    }

    /**
     * Lookup by exact channelId. Returns null for an unknown id, which every per-channel
     * forwarding method below turns into error code 5 or a null result.
     */
    @Override
    JRTCChannel getChannel(String channelId) {
        return this.mRtcChannels.get(channelId);
    }

    /**
     * Returns 1003 when channelId is already in mRtcChannels, 5 when the new channel's own
     * joinChannel returns anything but 0, and 0 on success. An empty channelId or uid throws
     * instead of returning a code. appId is passed through without checks. A channel is stored
     * only on success, so a failed attempt leaves no entry and can be retried with the same id.
     */
    @Override
    public int joinChannel(String channelId, String uid, String appId, JRTCChannelConfig jrtcJchannelConfig) {
        if (TextUtils.isEmpty(channelId)) {
            throw new RuntimeException("JRTCEngine channelId cannot be null!");
        } else if (TextUtils.isEmpty(uid)) {
            throw new RuntimeException("JRTCEngine uid cannot be null!");
        } else if (this.mRtcChannels.containsKey(channelId)) {
            JRTCLog.error(TAG, "JRTCEngine channel already join!");
            return 1003;
        } else {
            // The channel is given the static engine instance rather than this reference, together
            // with the shared media device. All channels render and capture through the same
            // device.
            JRTCChannelImpl jRtcChannelImpl = new JRTCChannelImpl(appId, uid, channelId, (JRTCEngineImpl) sJRTCEngine, this.mMediaDevice);
            if (jRtcChannelImpl.joinChannel(jrtcJchannelConfig) == 0) {
                this.mRtcChannels.put(channelId, jRtcChannelImpl);
                return 0;
            }
            return 5;
        }
    }

    /**
     * Forwards to the channel's own leaveChannel and returns its code, or 5 for an unknown id. The
     * map entry is not removed here. Removal happens in notifyLeave.
     */
    @Override
    public int leaveChannel(String channelId) {
        int leaveChannel;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            leaveChannel = 5;
        } else {
            leaveChannel = jRtcChannel.leaveChannel();
        }
        return leaveChannel;
    }

    /**
     * With start true, the camera is opened at the given profile, and the resulting canvas is
     * remembered and returned. With start false, the remembered canvas is stopped and the same
     * reference is returned. The camera and profile arguments are ignored in that case.
     */
    @Override
    public JRTCVideoCanvas startLocalVideoDevice(JRTCMediaDeviceCamera camera, int jrtcVideoProfile, boolean start) {
        if (start) {
            this.localCanvas = this.mMediaDevice.startCameraVideo(camera, jrtcVideoProfile);
        } else {
            this.mMediaDevice.stopVideo(this.localCanvas);
        }
        return this.localCanvas;
    }

    /**
     * Same forwarding pattern as the other per-channel calls: look up the channel, return 5 if
     * absent, otherwise return the channel's result.
     */
    @Override
    public int publishLocalAudioStream(String channelId, boolean publish) {
        int publishAudioStream;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            publishAudioStream = 5;
        } else {
            publishAudioStream = jRtcChannel.publishAudioStream(publish);
        }
        return publishAudioStream;
    }

    @Override
    public int publishLocalVideoStream(String channelId, boolean publish) {
        int publishVideoStream;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            publishVideoStream = 5;
        } else {
            publishVideoStream = jRtcChannel.publishVideoStream(publish);
        }
        return publishVideoStream;
    }

    @Override
    public int playRemoteAudioStream(String channelId, String userId, boolean play) {
        int subscribeParticipantAudio;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            subscribeParticipantAudio = 5;
        } else {
            subscribeParticipantAudio = jRtcChannel.subscribeParticipantAudio(userId, play);
        }
        return subscribeParticipantAudio;
    }

    /**
     * Returns the canvas the channel creates for the remote user, sized width by height. Returns
     * null when the channel id is unknown, so callers must check for null rather than for an error
     * code.
     */
    @Override
    public JRTCVideoCanvas playRemoteVideoStream(String str, String userId, boolean play, int width, int height) {
        JRTCChannel jRtcChannel = getChannel(str);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            return null;
        }
        return jRtcChannel.playVideoStream(userId, play, width, height);
    }

    @Override
    public int muteLocalAudioStream(String channelId, boolean mute) {
        int muteLocalAudioStream;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            muteLocalAudioStream = 5;
        } else {
            muteLocalAudioStream = jRtcChannel.muteLocalAudioStream(mute);
        }
        return muteLocalAudioStream;
    }

    /**
     * Muting is expressed as publishing the inverse. For example, mute true calls
     * publishVideoStream(false), and mute false calls publishVideoStream(true).
     */
    @Override
    public int muteLocalVideoStream(String channelId, boolean mute) {
        int muteLocalVideoStream;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            muteLocalVideoStream = 5;
        } else {
            muteLocalVideoStream = jRtcChannel.publishVideoStream(!mute);
        }
        return muteLocalVideoStream;
    }

    /**
     * Returns the channel's statistics string, or null for an unknown channel.
     */
    @Override
    public String getStatistics(String channelId) {
        String statistics;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            statistics = null;
        } else {
            statistics = jRtcChannel.getStatistics();
        }
        return statistics;
    }

    @Override
    public int sendMessage(String channelId, String type, String content) {
        int sendMessage;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            sendMessage = 5;
        } else {
            sendMessage = jRtcChannel.sendMessage(type, content);
        }
        return sendMessage;
    }

    @Override
    public int enableScreenShare(String channelId, boolean enable, ScreenShareParam param) {
        int enableScreenShare;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            enableScreenShare = 5;
        } else {
            enableScreenShare = jRtcChannel.enableScreenShare(enable, param);
        }
        return enableScreenShare;
    }

    /**
     * Starting returns the channel's screen-share canvas. Stopping always returns null, as does an
     * unknown channel.
     */
    @Override
    public JRTCVideoCanvas startScreenShareVideo(String channelId, int width, int height, boolean start) {
        JRTCChannel channel = getChannel(channelId);
        if (channel == null) {
            JRTCLog.error(TAG, "channel not find");
            return null;
        } else if (start) {
            return channel.startScreenShareVideo(width, height);
        } else {
            channel.stopScreenShareVideo();
            return null;
        }
    }

    /**
     * Maps the logger's boolean upload result onto the engine's codes: true gives 0 and false
     * gives 5.
     */
    @Override
    public int uploadLog(String addMsg) {
        return JRTCLog.uploadLog(addMsg) ? 0 : 5;
    }

    @Override
    public void info(String tag, String format, Object... args) {
        JRTCLog.info(tag, format, args);
    }

    @Override
    public void error(String tag, String format, Object... args) {
        JRTCLog.error(tag, format, args);
    }

    @Override
    public void debug(String tag, String format, Object... args) {
        JRTCLog.debug(tag, format, args);
    }

    @Override
    public int getNetType() {
        return JRTCNet.getInstance().getNetType();
    }

    @Override
    public boolean hasNet() {
        return JRTCNet.getInstance().hasNet();
    }

    /**
     * Both push calls build a new JRTCPush each time and return 0 whatever that object does with
     * the data.
     */
    @Override
    public int addPushInfo(JRTCPushTemplate jrtcPushTemplate) {
        JRTCPush.create().addPushInfo(jrtcPushTemplate);
        return 0;
    }

    @Override
    public int addPushTemplate(String appId) {
        JRTCPush.create().addPushTemplate(appId);
        return 0;
    }

    @Override
    public JRTCAdvanced getAdvanced() {
        return this.mAdvanced;
    }

    /**
     * Has three cases. A null argument clears the field and unregisters from both audio input and
     * output. A non-null argument when one is already set only swaps the reference, so the hooks
     * are not registered twice. The first non-null argument registers both hooks and then stores
     * the callback. Frames that arrive between registration and assignment see a null field and
     * are dropped by the checks in onAudioInputFrame and onAudioOutputFrame.
     */
    @Override
    public void setAudioFrameCallback(JRTCAudioFrameCallback jrtcAudioFrameCallback) {
        if (jrtcAudioFrameCallback == null) {
            this.mAudioFrameCallback = null;
            ZmfAudio.inputRemoveCallback(this);
            ZmfAudio.outputRemoveCallback(this);
            JRTCLog.info(TAG, "setAudioFrameCallback null");
        } else if (this.mAudioFrameCallback != null) {
            this.mAudioFrameCallback = jrtcAudioFrameCallback;
            JRTCLog.info(TAG, "setAudioFrameCallback, callback exit");
        } else {
            ZmfAudio.inputAddCallback(this);
            ZmfAudio.outputAddCallback(this);
            this.mAudioFrameCallback = jrtcAudioFrameCallback;
            JRTCLog.info(TAG, "setAudioFrameCallback");
        }
    }

    /**
     * Follows the same three cases as the audio setter. Registering stores the returned capture
     * and render handles, because removal needs those handles. The removal results are logged for
     * diagnosis. Replacing an existing callback keeps the old handles and registrations.
     */
    @Override
    public void setVideoFrameCallback(JRTCVideoFrameCallback jrtcVideoFrameCallback) {
        if (jrtcVideoFrameCallback == null) {
            this.mVideoFrameCallback = null;
            JRTCLog.info(TAG, String.format(Locale.getDefault(), "setVideoFrameCallback captureRemoveResult:%d renderRemoveResult:%d", Integer.valueOf(ZmfVideo.captureRemoveCallback(this.mCaptureHandle)), Integer.valueOf(ZmfVideo.renderRemoveCallback(this.mRenderHandle))));
        } else if (this.mVideoFrameCallback != null) {
            this.mVideoFrameCallback = jrtcVideoFrameCallback;
            JRTCLog.info(TAG, "setVideoFrameCallback, callback exit");
        } else {
            this.mCaptureHandle = ZmfVideo.captureAddCallback(this);
            this.mRenderHandle = ZmfVideo.renderAddCallback(this);
            this.mVideoFrameCallback = jrtcVideoFrameCallback;
            JRTCLog.info(TAG, String.format(Locale.getDefault(), "setVideoFrameCallback captureHandle:%d renderHandle:%d", Integer.valueOf(this.mCaptureHandle), Integer.valueOf(this.mRenderHandle)));
        }
    }

    /**
     * The camera, speaker, focus, zoom, torch, exposure and audio-route calls that follow all
     * delegate directly to the shared media device. They return its result unchanged, independent
     * of any channel.
     */
    @Override
    public JRTCMediaDeviceCamera getCamera() {
        return this.mMediaDevice.getCamera();
    }

    @Override
    public List<JRTCMediaDeviceCamera> getAllCameras() {
        return this.mMediaDevice.getCameras();
    }

    @Override
    public int switchCamera(JRTCMediaDeviceCamera camera) {
        return this.mMediaDevice.switchCamera(camera);
    }

    @Override
    public int enableAudioOutput(String channelId, boolean enable) {
        int enableAudioOutput;
        JRTCChannel jRtcChannel = getChannel(channelId);
        if (jRtcChannel == null) {
            JRTCLog.error(TAG, "channel not find");
            enableAudioOutput = 5;
        } else {
            enableAudioOutput = jRtcChannel.enableAudioOutput(enable);
        }
        return enableAudioOutput;
    }

    @Override
    public int enableSpeaker(boolean enable) {
        return this.mMediaDevice.enableSpeaker(enable);
    }

    @Override
    public int setCameraFocus(float x, float y) {
        return this.mMediaDevice.setCameraFocus(x, y);
    }

    @Override
    public int getCameraMaxZoom() {
        return this.mMediaDevice.getCameraMaxZoom();
    }

    @Override
    public int setCameraZoom(int zoom) {
        return this.mMediaDevice.setCameraZoom(zoom);
    }

    @Override
    public boolean isCameraTorchSupported() {
        return this.mMediaDevice.isCameraTorchSupported();
    }

    @Override
    public int setCameraTorchOn(boolean on) {
        return this.mMediaDevice.setCameraTorchOn(on);
    }

    @Override
    public int setCameraExposureLevel(int level) {
        return this.mMediaDevice.setCameraExposureLevel(level);
    }

    @Override
    public int getAudioRoute() {
        return this.mMediaDevice.getAudioRouteType();
    }

    /**
     * Returns 5 for a null config and leaves the current one in place. Otherwise the same object
     * is stored here and on the media device, and 0 is returned.
     */
    @Override
    public int setMediaConfig(JRTCMediaConfig config) {
        if (config == null) {
            JRTCLog.error(TAG, "setMediaConfig mediaConfig cannot be null");
            return 5;
        }
        this.mMediaConfig = config;
        this.mMediaDevice.mediaConfig = config;
        return 0;
    }

    /**
     * Parses each native notification into a JRTCChannelNotify.Conf and dispatches on its type. In
     * each branch the target channel is found by confId. Most branches also require the event's
     * number to equal the channel's mChannelNumber, which is only filled in by the join-success
     * branch. This way, events for a stale conference instance are ignored or logged. Unknown
     * types fall through with only the log line above.
     */
    @Override
    public void onNotify(String name, int cookie, String info) {
        JRTCLog.info(TAG, "name=%s cookie:%d info=%s", name, Integer.valueOf(cookie), info == null ? "" : info);
        JRTCChannelNotify.Conf conf = new JRTCChannelNotify().new Conf(name, info);
        // Join success. The channel is filled from joinOk, and participants are built from the
        // reported list. Entries whose translated role is 3 are not added as members; instead
        // their uri is kept as mDeliveryUri. The member whose userId equals the channel's mUid
        // becomes mSelfParticipant.
        if (conf.type == 1) {
            JRTCChannelImpl jRtcChannelImp = getConfChannel(conf.joinOk.confId);
            if (jRtcChannelImp != null) {
                jRtcChannelImp.mChannelNumber = conf.joinOk.number;
                jRtcChannelImp.mScreenUserId = conf.joinOk.screenUserId;
                jRtcChannelImp.mScreenRenderId = conf.joinOk.screenRenderId;
                jRtcChannelImp.mTitle = conf.joinOk.title;
                jRtcChannelImp.mSessionId = conf.joinOk.sessionId;
                jRtcChannelImp.mMaxResolution = conf.joinOk.qualityGrade;
                jRtcChannelImp.mChannelInfo.screenUserId = jRtcChannelImp.mScreenUserId;
                for (JRTCChannelNotify.Conf.Partp partp : conf.joinOk.partps) {
                    // For example, a role with bit 256 set and neither 1024 nor 512 translates to
                    // 3 and is filtered here. A role with bit 1024 set translates to 1 even if 256
                    // is also set.
                    if (translateFromMtcRole(partp.role) == 3) {
                        jRtcChannelImp.mDeliveryUri = partp.uri;
                        JRTCLog.info(TAG, "filter delivery");
                    } else {
                        JRTCChannelParticipant member = new JRTCChannelParticipant(TextUtils.equals(partp.userId, jRtcChannelImp.mUid), jRtcChannelImp, this.mMediaDevice);
                        member.setUserId(partp.userId);
                        member.setRenderId(partp.uri);
                        member.setAudio(hasAudioFromMtcRoleState(partp.state));
                        member.setVideo(hasVideoFromMtcRoleState(partp.state));
                        member.setType(translateFromMtcRole(partp.role));
                        jRtcChannelImp.mParticipants.add(member);
                        if (member.isSelf()) {
                            jRtcChannelImp.mSelfParticipant = member;
                        }
                    }
                }
                jRtcChannelImp.mCustomProperty = conf.joinOk.customProperty;
                // The join notice is posted before the channel update and the other-joined
                // notices. Those later tasks require state 2, which notifyJoin's task sets on
                // success, so they rely on running after it.
                notifyJoin(jRtcChannelImp, true, 0, false);
                notifyChannelUpdate(jRtcChannelImp, false);
                for (JRTCChannelParticipant participant : jRtcChannelImp.mParticipants) {
                    if (!participant.isSelf()) {
                        notifyOtherJoined(jRtcChannelImp, participant, false);
                    }
                }
            } else {
                JRTCLog.info(TAG, "Join meeting id does not match");
            }
        } else if (conf.type == 2) {
            JRTCChannelImpl mtcChannel = getConfChannel(conf.joinFail.confId);
            if (mtcChannel != null) {
                notifyJoin(mtcChannel, false, translateFromMtcReason(conf.joinFail.reason), false);
            } else {
                JRTCLog.info(TAG, "Join meeting id does not match");
            }
        } else if (conf.type == 3) {
            JRTCChannelImpl mtcChannel = getConfChannel(conf.leave.confId);
            if (mtcChannel != null && conf.leave.number == mtcChannel.mChannelNumber) {
                notifyLeave(mtcChannel, translateFromMtcReason(conf.leave.reason), false);
            }
        } else if (conf.type == 6) {
            JRTCChannelImpl mtcChannel = getConfChannel(conf.addParticipant.confId);
            if (mtcChannel != null) {
                if (conf.addParticipant.number == mtcChannel.mChannelNumber) {
                    JRTCChannelNotify.Conf.Partp partp = conf.addParticipant.partp;
                    if (translateFromMtcRole(partp.role) == 3) {
                        mtcChannel.mDeliveryUri = partp.uri;
                        JRTCLog.info(TAG, "filter delivery");
                        dealDeliveryJoin(mtcChannel);
                        return;
                    }
                    JRTCChannelParticipant newMember = new JRTCChannelParticipant(false, mtcChannel, this.mMediaDevice);
                    newMember.setUserId(partp.userId);
                    newMember.setRenderId(partp.uri);
                    newMember.setAudio(hasAudioFromMtcRoleState(partp.state));
                    newMember.setVideo(hasVideoFromMtcRoleState(partp.state));
                    newMember.setType(translateFromMtcRole(partp.role));
                    mtcChannel.mParticipants.add(newMember);
                    notifyOtherJoined(mtcChannel, newMember, false);
                    return;
                }
                JRTCLog.error(TAG, "The conference number is wrong.");
            }
        } else if (conf.type == 7) {
            JRTCChannelImpl channelImp = getConfChannel(conf.removeParticipant.confId);
            if (channelImp != null) {
                if (conf.removeParticipant.number == channelImp.mChannelNumber) {
                    JRTCChannelNotify.Conf.Partp partp = conf.removeParticipant.partp;
                    JRTCChannelParticipant member = channelImp.getParticipant(partp.userId);
                    if (member != null) {
                        channelImp.mParticipants.remove(member);
                        notifyOtherLeft(channelImp, member, false);
                        return;
                    }
                    JRTCLog.error(TAG, "No such member");
                    return;
                }
                JRTCLog.error(TAG, "The conference number is wrong.");
            }
        } else if (conf.type == 8) {
            JRTCChannelImpl channelImp = getConfChannel(conf.participantChanged.confId);
            if (channelImp != null) {
                if (conf.participantChanged.number == channelImp.mChannelNumber) {
                    JRTCChannelNotify.Conf.ParticipantChanged partp = conf.participantChanged;
                    JRTCChannelParticipant member = channelImp.getParticipant(partp.userId);
                    if (member != null) {
                        member.setAudio(hasAudioFromMtcRoleState(partp.state));
                        member.setVideo(hasVideoFromMtcRoleState(partp.state));
                        member.setType(translateFromMtcRole(partp.role));
                        notifyUserUpdate(channelImp, member, false);
                        return;
                    }
                    JRTCLog.error(TAG, "No such member");
                    return;
                }
                JRTCLog.error(TAG, "The conference number is wrong.");
            }
        } else if (conf.type == 9) {
            JRTCChannelImpl channelImp = getConfChannel(conf.volumeChanged.confId);
            if (channelImp != null) {
                if (conf.volumeChanged.number == channelImp.mChannelNumber) {
                    JRTCChannelNotify.Conf.VolumeChanged volumn = conf.volumeChanged;
                    for (String userId : volumn.mapVolume.keySet()) {
                        JRTCChannelParticipant member = channelImp.getParticipant(userId);
                        if (member != null) {
                            int userVolume = translateFromMtcVolumeStatus(volumn.mapVolume.get(userId).intValue());
                            if (member.getVolumeStatus() != userVolume) {
                                member.setVolumeStatus(userVolume);
                                if (channelImp.mChannelConfig.volumeChangeNotify) {
                                    notifyVolumeChange(channelImp, member, false);
                                }
                            }
                        } else {
                            JRTCLog.error(TAG, "No such member");
                        }
                    }
                    return;
                }
                JRTCLog.error(TAG, "The conference number is wrong.");
            }
        } else if (conf.type == 10) {
            JRTCChannelImpl channelImp = getConfChannel(conf.errorEvent.confId);
            if (channelImp != null) {
                // The conference is left first, since notifyLeave drops the channel and may end
                // its state at once. The leave is reported with reason 1008, the same code that
                // server reason 2400 maps to.
                channelImp.leaveChannel();
                notifyLeave(channelImp, 1008, false);
            }
        } else if (conf.type == 11) {
            JRTCChannelImpl channelImp = getConfChannel(conf.propChange.confId);
            if (channelImp != null) {
                if (!TextUtils.equals(channelImp.mScreenUserId, conf.propChange.screenUserId)) {
                    if (TextUtils.equals(channelImp.mUid, channelImp.mScreenUserId)) {
                        int shareCount = 0;
                        // Counts sharers across all channels, including this one, which still
                        // holds the old sharer id at this point.
                        for (JRTCChannelImpl impl : this.mRtcChannels.values()) {
                            if (!TextUtils.isEmpty(impl.mScreenUserId)) {
                                shareCount++;
                            }
                        }
                        if (shareCount <= 1) {
                            channelImp.enableScreenShare(false);
                        }
                    }
                    channelImp.mScreenRenderId = conf.propChange.screenRenderId;
                    channelImp.mScreenUserId = conf.propChange.screenUserId;
                    channelImp.mChannelInfo.screenUserId = channelImp.mScreenUserId;
                }
                notifyChannelUpdate(channelImp, false);
            }
        } else if (conf.type == 12) {
            JRTCChannelImpl channelImp = getConfChannel(conf.messageReceived.confId);
            if (channelImp != null) {
                if (conf.messageReceived.number == channelImp.mChannelNumber) {
                    try {
                        JSONObject json = new JSONObject(conf.messageReceived.type);
                        String messageType = json.optString("MESSAGE_TYPE");
                        String sender = json.optString("MESSAGE_SENDER");
                        if (channelImp.getParticipant(sender) != null) {
                            notifyMessageReceived(channelImp, messageType, conf.messageReceived.content, sender, false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (channelImp.getParticipant(conf.messageReceived.fromUserId) != null && !TextUtils.isEmpty(conf.messageReceived.fromUserId)) {
                            notifyMessageReceived(channelImp, "text", conf.messageReceived.content, conf.messageReceived.fromUserId, false);
                        }
                    }
                } else {
                    JRTCLog.error(TAG, "The conference number is wrong.");
                }
            }
        } else if (conf.type == 17) {
            JRTCChannelImpl mtcChannel = getConfChannel(conf.netStatus.confId);
            if (mtcChannel != null) {
                if (conf.netStatus.number == mtcChannel.mChannelNumber) {
                    for (JRTCChannelNotify.Conf.PartpNetStatus partp : conf.netStatus.partpNetStatusList) {
                        JRTCChannelParticipant member = mtcChannel.getParticipant(partp.userId);
                        if (member != null) {
                            member.setNetStatus(partp.status);
                            notifyUserUpdate(mtcChannel, member, false);
                        }
                    }
                    return;
                }
                JRTCLog.error(TAG, "The conference number is wrong.");
            }
        }
    }

    /**
     * Linear scan over channels, returning the first whose mConfId matches, or null. Channels
     * already removed by notifyLeave are no longer found, so late events for them are dropped.
     */
    private JRTCChannelImpl getConfChannel(long confId) {
        for (JRTCChannelImpl impl : this.mRtcChannels.values()) {
            if (impl.mConfId == confId) {
                return impl;
            }
        }
        return null;
    }

    /**
     * Posts the join outcome, so it runs only if the channel is still in state 1 when the task
     * executes. Success moves it to 2. Failure removes it from the map and sets 0, so the same
     * channelId can be joined again. Handlers then get onSelfJoined with the channel's self user.
     */
    void notifyJoin(final JRTCChannelImpl jRtcChannel, final boolean result, final int reason, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyJoin", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 1) {
                    JRTCLog.error(JRTCEngine.TAG, "Notification join, the status is abnormal %d", Integer.valueOf(jRtcChannel.mState));
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "Join result: %b reason: %d", Boolean.valueOf(result), Integer.valueOf(reason));
                if (result) {
                    jRtcChannel.setState(2, true);
                } else {
                    JRTCEngineImpl.this.mRtcChannels.remove(jRtcChannel.mChannelId);
                    jRtcChannel.setState(0, true);
                }
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onSelfJoined(jRtcChannel.mChannelId, result, reason, jRtcChannel.getSelfUser());
                }
            }
        }, runOnMainThread);
    }

    /**
     * The channel is removed from the map synchronously, before posting. A new join with the same
     * id is therefore accepted at once, and getConfChannel stops matching it even while the posted
     * task is pending. The task skips channels already in state 0, otherwise it sets 0 and reports
     * onSelfLeft with the reason.
     */
    void notifyLeave(final JRTCChannelImpl jRtcChannel, final int reason, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyLeave", Boolean.valueOf(runOnMainThread));
        this.mRtcChannels.remove(jRtcChannel.mChannelId);
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState == 0) {
                    JRTCLog.error(JRTCEngine.TAG, "notify leave, the status is abnormal %d", Integer.valueOf(jRtcChannel.mState));
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "leave reason:%d", Integer.valueOf(reason));
                jRtcChannel.setState(0, true);
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onSelfLeft(jRtcChannel.mChannelId, reason);
                }
            }
        }, runOnMainThread);
    }

    /**
     * Unlike the other channel notices, this one has no state check. Every posted transition
     * reaches the handlers.
     */
    void notifySelfJoinStateChange(final JRTCChannelImpl jRtcChannel, final int newState, final int oldState, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifySelfJoinStateChange", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(JRTCEngine.TAG, "State change %d->%d", Integer.valueOf(oldState), Integer.valueOf(newState));
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onSelfJoinStateChange(jRtcChannel.mChannelId, newState, oldState);
                }
            }
        }, runOnMainThread);
    }

    /**
     * Sends the channel's shared mChannelInfo object, as it is when the task runs, and only while
     * the channel is in state 2.
     */
    void notifyChannelUpdate(final JRTCChannelImpl jRtcChannel, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyChannelUpdate", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "Attribute change, conference status is abnormal");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "Attribute change");
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onChannelUpdate(jRtcChannel.mChannelId, jRtcChannel.mChannelInfo);
                }
            }
        }, runOnMainThread);
    }

    /**
     * The user info is built from the member only when the task runs. Later changes to the member
     * before that point are included.
     */
    private void notifyOtherJoined(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant member, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyOtherJoined", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "User joins, the conference status is abnormal.");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "User joins %s", member.getUserId());
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onOtherJoined(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(member));
                }
            }
        }, runOnMainThread);
    }

    private void notifyOtherLeft(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant member, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyOtherLeft", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "The user leaves, the conference status is abnormal.");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "User leaves %s", member.getUserId());
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onOtherLeft(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(member));
                }
            }
        }, runOnMainThread);
    }

    /**
     * Besides requiring state 2, the task is dropped if the member is no longer in mParticipants.
     * An update queued before that member's removal is therefore never delivered.
     */
    void notifyUserUpdate(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant member, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyUserUpdate", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "User update, conference status is abnormal");
                    return;
                }
                if (!jRtcChannel.mParticipants.contains(member)) {
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "User update %s", member.getUserId());
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onUserUpdate(jRtcChannel.mChannelId, jRtcChannel.getUserInfo(member));
                }
            }
        }, runOnMainThread);
    }

    private void notifyMessageReceived(final JRTCChannelImpl jRtcChannel, final String type, final String content, final String fromUserId, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyMessageReceived", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "Received a message, the conference status is abnormal");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "Received message sent by: %s type: %s content: %s", fromUserId, type, content);
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onMessageReceived(jRtcChannel.mChannelId, fromUserId, type, content);
                }
            }
        }, runOnMainThread);
    }

    /**
     * The volume sent to handlers is read again when the task runs, not when it was queued. If a
     * newer bucket was stored in between, the newer value is reported.
     */
    private void notifyVolumeChange(final JRTCChannelImpl jRtcChannel, final JRTCChannelParticipant member, boolean runOnMainThread) {
        JRTCLog.info(TAG, "volume change %s volume:%d", member.getUserId(), Integer.valueOf(member.getVolumeStatus()));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (jRtcChannel.mState != 2) {
                    JRTCLog.error(JRTCEngine.TAG, "volume change, the conference status is abnormal");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "volume change %s volume:%d", member.getUserId(), Integer.valueOf(member.getVolumeStatus()));
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onVolumeChange(jRtcChannel.mChannelId, member.getUserId(), member.getVolumeStatus());
                }
            }
        }, runOnMainThread);
    }

    /**
     * A delivery participant joining is surfaced to the application only as a channel update.
     */
    private void dealDeliveryJoin(JRTCChannelImpl channel) {
        notifyChannelUpdate(channel, false);
    }

    /**
     * Media notifications. Types 1 to 3 carry a render id that is resolved to a canvas later, in
     * the posted task. Type 4 restarts audio on the media device directly on the notifying thread.
     */
    @Override
    public void onZmfNotify(String name, int cookie, String info) {
        JRTCLog.info(TAG, "name=%s cookie:%d info=%s", name, Integer.valueOf(cookie), info == null ? "" : info);
        JRTCNotify.Media media = new JRTCNotify().new Media(name, info);
        if (media.type == 1) {
            notifyRenderReceived(media.renderReceived.renderId, false);
        } else if (media.type == 2) {
            notifyRenderStart(media.renderStart.renderId, false);
        } else if (media.type == 3) {
            notifyVideoError(media.videoError.renderId, false);
        } else if (media.type == 4) {
            this.mMediaDevice.restartAudio();
        }
    }

    /**
     * Runs handlers synchronously on the calling thread, unlike the posted notices. There is no
     * channel or state check.
     */
    void notifyNeedKeyFrame() {
        JRTCLog.info(TAG, "need key frame");
        Iterator<JRTCEventHandler> it = this.mCallbacks.iterator();
        while (it.hasNext()) {
            JRTCEventHandler callback = it.next();
            callback.onNeedKeyFrame();
        }
    }

    /**
     * Before handlers learn of the camera change, every channel configured to publish local video
     * is asked to rebind the camera if needed. Channels that do not publish local video are left
     * alone.
     */
    void notifyCameraUpdate(boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyCameraUpdate", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(JRTCEngine.TAG, "Camera change");
                for (JRTCChannelImpl jRtcChannel : JRTCEngineImpl.this.mRtcChannels.values()) {
                    if (jRtcChannel.mChannelConfig.publishLocalVideo) {
                        jRtcChannel.bindCameraIfNeed();
                    }
                }
                for (JRTCEventHandler callback : JRTCEngineImpl.this.mCallbacks) {
                    callback.onCameraUpdate();
                }
            }
        }, runOnMainThread);
    }

    /**
     * The route type is reported as received, with no translation.
     */
    void notifyAudioOutputTypeChange(int type, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyAudioOutputTypeChange", Boolean.valueOf(runOnMainThread));
        final int audioType = type;
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCLog.info(JRTCEngine.TAG, "audio route change " + audioType);
                for (JRTCEventHandler callback : JRTCEngineImpl.this.mCallbacks) {
                    callback.onAudioOutputTypeChange(audioType);
                }
            }
        }, runOnMainThread);
    }

    /**
     * The renderId is resolved to a canvas inside the task, against the media device's current
     * canvases. A render that was removed before the task ran is logged and skipped. The start and
     * error notices below use the same lookup.
     */
    private void notifyRenderReceived(final String renderId, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyRenderReceived", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCVideoCanvas canvas = JRTCEngineImpl.this.mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(JRTCEngine.TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "Received rendering data " + renderId);
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onRenderReceived(canvas);
                }
            }
        }, runOnMainThread);
    }

    private void notifyRenderStart(final String renderId, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyRenderStart", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCVideoCanvas canvas = JRTCEngineImpl.this.mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(JRTCEngine.TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "Start of rendering");
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onRenderStart(canvas);
                }
            }
        }, runOnMainThread);
    }

    private void notifyVideoError(final String renderId, boolean runOnMainThread) {
        JRTCLog.info(TAG, "async:%b notifyVideoError", Boolean.valueOf(runOnMainThread));
        JRTCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JRTCVideoCanvas canvas = JRTCEngineImpl.this.mMediaDevice.getCanvasByRenderId(renderId);
                if (canvas == null) {
                    JRTCLog.error(JRTCEngine.TAG, "Render object not found");
                    return;
                }
                JRTCLog.info(JRTCEngine.TAG, "video error");
                for (JRTCEventHandler handler : JRTCEngineImpl.this.mCallbacks) {
                    handler.onVideoError(canvas);
                }
            }
        }, runOnMainThread);
    }

    /**
     * Network monitor types are translated before being passed to the native engine. For example,
     * 1 becomes 256, 2 becomes 0, 3 becomes 2304, and any other value becomes -2.
     */
    @Override
    public void onNetChange(int newNetType, int oldNetType) {
        JRTCLog.info(TAG, "onNetChange");
        JRTCParam.Net net = new JRTCParam.Net();
        net.type = 0;
        net.newNetType = translateToMtcNetType(newNetType);
        net.oldNetType = translateToMtcNetType(oldNetType);
        MtcEngine.getInstance().netChange(net);
    }

    /**
     * The field is read once into a local, so a concurrent setAudioFrameCallback(null) between the
     * null check and the call cannot cause a NullPointerException. The output and video frame
     * hooks use the same idiom.
     */
    @Override
    public void onAudioInputFrame(String inputId, int sampleRateHz, int channels, ByteBuffer byteBuffer, int delayMs, int micLevel, int clockDrift) {
        JRTCAudioFrameCallback audioFrameCallback = this.mAudioFrameCallback;
        if (audioFrameCallback != null) {
            audioFrameCallback.onAudioInputFrame(inputId, sampleRateHz, channels, byteBuffer, delayMs, micLevel, clockDrift);
        }
    }

    @Override
    public void onAudioOutputFrame(String outputId, int sampleRateHz, int channels, ByteBuffer byteBuffer) {
        JRTCAudioFrameCallback audioFrameCallback = this.mAudioFrameCallback;
        if (audioFrameCallback != null) {
            audioFrameCallback.onAudioOutputFrame(outputId, sampleRateHz, channels, byteBuffer);
        }
    }

    /**
     * Capture-side hook. Returns true whether or not an application callback is set.
     */
    @Override
    public boolean onFrame(String captureId, int face, int imageAngle, int captureOrient, int[] size, ByteBuffer byteBuffer) {
        JRTCVideoFrameCallback videoFrameCallback = this.mVideoFrameCallback;
        if (videoFrameCallback != null) {
            videoFrameCallback.onVideoCaptureFrame(captureId, face, imageAngle, captureOrient, size, byteBuffer);
        }
        return true;
    }

    /**
     * Render-side overload of onFrame. It passes the frame data unchanged to onVideoRenderFrame
     * and returns true whether or not a callback is set.
     */
    @Override
    public boolean onFrame(String renderId, int sourceType, int angle, int mirror, int width, int height, ByteBuffer byteBuffer, int length) {
        JRTCVideoFrameCallback videoFrameCallback = this.mVideoFrameCallback;
        if (videoFrameCallback != null) {
            videoFrameCallback.onVideoRenderFrame(renderId, sourceType, angle, mirror, width, height, byteBuffer, length);
        }
        return true;
    }

    /**
     * Tests bit 8 of the participant state. For example, 9 gives true and 4 gives false.
     */
    private boolean hasAudioFromMtcRoleState(int state) {
        return (state & 8) > 0;
    }

    private boolean hasVideoFromMtcRoleState(int state) {
        return (state & 4) > 0;
    }

    /**
     * Unlisted native reasons collapse to 100. For example, 2002 maps to 100, while 2108 maps to 3
     * and 0 stays 0.
     */
    private int translateFromMtcReason(int reason) {
        switch (reason) {
            case 0:
                return 0;
            case 2001:
                return 1009;
            case 2005:
                return 1004;
            case 2103:
                return 1001;
            case 2106:
                return 1005;
            case 2108:
                return 3;
            case 2400:
                return 1008;
            case 2601:
                return 3003;
            case 2602:
                return 3004;
            case 2603:
                return 3005;
            case 2604:
                return 3006;
            case 2605:
                return 3007;
            case 2606:
                return 3008;
            case 2607:
                return 3009;
            case 2608:
                return 3010;
            default:
                return 100;
        }
    }

    /**
     * Bits are checked in priority order: 1024 gives 1, then 512 gives 2, then 256 gives 3. A role
     * with none of these bits gives 0. For example, 768 (512 plus 256) gives 2.
     */
    private int translateFromMtcRole(int role) {
        if ((role & 1024) > 0) {
            return 1;
        }
        if ((role & 512) > 0) {
            return 2;
        }
        return ((role & 256) <= 0) ? 0 : 3;
    }

    /**
     * Buckets a raw level: 0 to 29 gives 0, 30 to 49 gives 1, 50 to 69 gives 2, 70 to 79 gives 3,
     * and anything else gives 4. Tracing 75: the first test fails, 75 is at least 50, not below 70
     * and not below 50, so it reaches the inner test, and 75 is below 80, giving 3. A negative
     * value such as -5 fails every range and gives 4.
     */
    private int translateFromMtcVolumeStatus(int volume) {
        if (volume >= 0 && volume < 30) {
            return 0;
        }
        if (volume < 30 || volume >= 50) {
            return (volume < 50 || volume >= 70) ? (volume < 70 || volume >= 80) ? 4 : 3 : 2;
        }
        return 1;
    }

    private int translateToMtcNetType(int type) {
        if (type == 2) {
            return 0;
        }
        if (type == 1) {
            return 256;
        }
        if (type == 3) {
            return 2304;
        }
        return -2;
    }

    /**
     * Levels 0, 1 and 2 pass through unchanged, and every other value, including negatives,
     * becomes 3.
     */
    private int translateToMtcSdkLog(int type) {
        if (type == 0) {
            return 0;
        }
        if (type == 1) {
            return 1;
        }
        return type == 2 ? 2 : 3;
    }
}
