package com.zenrimex.cloud.jrtc;

/**
 * 频道配置。
 * <p>
 * Channel configuration for {@link JRTCEngine#joinChannel(String, String, String, JRTCChannelConfig)}.
 */
public class JRTCChannelConfig {

    /** Publish the local audio once joined. */
    public boolean publishLocalAudio = true;

    /** Publish the local video once joined. */
    public boolean publishLocalVideo = true;

    /** Largest number of users in the channel. */
    public int capacity = 16;

    /** {@link JRTCEngine.MaxResolution}. */
    public int maxResolution = JRTCEngine.MAX_RESOLUTION_360p;

    /** Video degradation mode. */
    public int degradationMode;

    /** Heartbeat interval, in seconds. */
    public int heartbeatTime = 20;

    /** Heartbeat timeout, in seconds. */
    public int heartbeatTimeout = 60;

    /** Video frame rate. */
    public int frameRate = 24;

    /** Custom video resolution, as "width*height", or null. */
    public String customVideoResolution;

    /** Width to height ratio of the video. */
    public float videoRatio = 16f / 9f;

    /** Default bitrate, 0 leaves it to the engine. */
    public int defaultBitrate;

    /** Report volume changes through onVolumeChange. */
    public boolean volumeChangeNotify;

    /** License key of the channel, or null. */
    public String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }
}
