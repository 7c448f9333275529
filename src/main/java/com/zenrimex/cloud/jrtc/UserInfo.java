package com.zenrimex.cloud.jrtc;

/**
 * 用户信息。
 * <p>
 * A user of a channel, as handed to the {@link JRTCEventHandler} callbacks.
 */
public class UserInfo {

    /** User id. */
    public String uid;

    /** Whether the user publishes audio. */
    public boolean publishLocalAudio;

    /** Whether the user publishes video. */
    public boolean publishLocalVideo;

    /** Size index of the requested video, {@link JRTCEngine.PictureSize}. */
    public int pictureSize;

    /** Network status, {@link JRTCEngine.NetStatus}. */
    public int netStatus;
}
