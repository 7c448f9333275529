package com.zenrimex.cloud.jrtc;

/**
 * 频道信息，随 {@link JRTCEventHandler#onChannelUpdate(String, ChannelInfo)} 回调。
 * <p>
 * Channel state as handed to onChannelUpdate.
 */
public class ChannelInfo {

    /** Whether the remote audio is played. */
    public boolean audioOutput;

    /** True while the local video is not published. */
    public boolean muteLocalVideoStream;

    /** True while the local audio is muted. */
    public boolean muteLocalAudioStream;

    /** The user who shares a screen in this channel, or null. */
    public String screenUserId;
}
