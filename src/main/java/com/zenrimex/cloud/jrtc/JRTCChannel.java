package com.zenrimex.cloud.jrtc;

/**
 * One media channel (conference) of the engine. Int results are 0 on success, otherwise a
 * {@link JRTCErrorCode}.
 */
abstract class JRTCChannel {

    abstract int joinChannel(JRTCChannelConfig config);

    abstract int leaveChannel();

    abstract int sendMessage(String message, String uid);

    abstract String getStatistics();

    abstract int publishAudioStream(boolean publish);

    abstract int publishVideoStream(boolean publish);

    abstract int muteLocalAudioStream(boolean mute);

    abstract int requestVideo(JRTCChannelParticipant participant, int pictureSize);

    abstract JRTCVideoCanvas startScreenShareVideo(int scalingType, int pictureSize);

    abstract void stopScreenShareVideo();

    abstract int enableScreenShare(boolean enable, JRTCEngine.ScreenShareParam param);

    abstract JRTCVideoCanvas playVideoStream(String uid, boolean render, int pictureSize, int scalingType);

    abstract int enableAudioOutput(boolean enable);

    abstract int subscribeParticipantAudio(String uid, boolean subscribe);
}
