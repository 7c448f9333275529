package com.zenrimex.cloud.jrtc;

/**
 * 媒体配置。
 * <p>
 * Media configuration: capture size, audio devices and audio processing, audio routing.
 */
public class JRTCMediaConfig {

    public int captureWidth = 640;
    public int captureHeight = 360;
    public int captureFrameRate = 24;

    /** Echo cancellation mode. */
    public int aecMode;
    /** Gain control mode. */
    public int agcMode;

    public String audioInputDevice;
    public String audioOutputDevice;
    public int audioInputSamplingRate;
    public int audioOutputSamplingRate;
    public int audioInputChannelNumber;
    public int audioOutputChannelNumber;

    /** The engine drives the microphone; false lets the app feed audio through inputCustomAudioData. */
    public boolean autoStartAudioInputDevice = true;
    /** The engine drives the speaker; false lets the app pull audio through getAudioOutputData. */
    public boolean autoStartAudioOutputDevice = true;

    /** The engine routes the audio (speaker, receiver, headset) itself. */
    public boolean defaultAudioRouter = true;
    /** The speaker is on when audio starts. */
    public boolean defaultSpeakerOn = true;
    /** android.media.AudioManager mode while audio runs. */
    public int androidAudioMode = android.media.AudioManager.MODE_IN_COMMUNICATION;
}
