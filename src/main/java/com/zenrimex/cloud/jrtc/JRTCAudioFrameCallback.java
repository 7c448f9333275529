package com.zenrimex.cloud.jrtc;

import java.nio.ByteBuffer;

/**
 * 音频帧回调。
 * <p>
 * Receives the audio frames that go to and come from the audio devices.
 */
public interface JRTCAudioFrameCallback {

    void onAudioInputFrame(String inputId, int sampleRateHz, int channels, ByteBuffer buffer, int delayMs, int micLevel, int clockDrift);

    void onAudioOutputFrame(String outputId, int sampleRateHz, int channels, ByteBuffer buffer);
}
