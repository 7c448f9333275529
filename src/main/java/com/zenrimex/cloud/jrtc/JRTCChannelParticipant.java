package com.zenrimex.cloud.jrtc;

/**
 * A user in a channel, local or remote, with the media state the conference reports and the
 * canvas that shows its video here.
 */
class JRTCChannelParticipant {

    private final boolean mSelf;
    private final JRTCChannelImpl mChannel;
    private final JRTCMediaDevice mMediaDevice;
    private String mUserId;
    private String mRenderId;
    private boolean mAudio;
    private boolean mVideo;
    private boolean mAudioSubscribe = true;
    private int mType;
    private int mVolumeStatus;
    private int mNetStatus = JRTCEngine.NET_STATUS_NORMAL;
    private int mPictureSize;
    private JRTCVideoCanvas mCanvas;

    JRTCChannelParticipant(boolean self, JRTCChannelImpl channel, JRTCMediaDevice mediaDevice) {
        mSelf = self;
        mChannel = channel;
        mMediaDevice = mediaDevice;
    }

    boolean isSelf() {
        return mSelf;
    }

    String getUserId() {
        return mUserId;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }

    String getRenderId() {
        return mRenderId;
    }

    void setRenderId(String renderId) {
        mRenderId = renderId;
    }

    boolean isAudio() {
        return mAudio;
    }

    void setAudio(boolean audio) {
        mAudio = audio;
    }

    boolean isVideo() {
        return mVideo;
    }

    void setVideo(boolean video) {
        mVideo = video;
    }

    void setAudioSubscribe(boolean subscribe) {
        mAudioSubscribe = subscribe;
    }

    void setType(int type) {
        mType = type;
    }

    int getVolumeStatus() {
        return mVolumeStatus;
    }

    void setVolumeStatus(int volumeStatus) {
        mVolumeStatus = volumeStatus;
    }

    int getNetStatus() {
        return mNetStatus;
    }

    void setNetStatus(int netStatus) {
        mNetStatus = netStatus;
    }

    int getPictureSize() {
        return mPictureSize;
    }

    void setPictureSize(int pictureSize) {
        mPictureSize = pictureSize;
    }

    /**
     * Shows this user's video: the canvas is opened once and the stream is requested at the given
     * size index while the user publishes video.
     */
    JRTCVideoCanvas startVideo(int scalingType, int pictureSize) {
        if (mCanvas == null) {
            mCanvas = mMediaDevice.startVideo(mRenderId, scalingType);
        }
        if (mVideo) {
            mChannel.requestVideo(this, pictureSize);
        }
        return mCanvas;
    }

    /**
     * Closes the canvas and, while joined, asks the conference to stop sending the stream.
     */
    void stopVideo() {
        if (mCanvas == null) {
            return;
        }
        if (mVideo && mChannel.mState == JRTCEngine.STATE_JOINED) {
            mChannel.requestVideo(this, JRTCEngine.PICTURESIZE_NONE);
        }
        mMediaDevice.stopVideo(mCanvas);
        mCanvas = null;
    }
}
