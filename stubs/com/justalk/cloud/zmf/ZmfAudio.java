// Stand-in for the JusTalk media engine's com.justalk.cloud.zmf.ZmfAudio (not served by any registry):
// the audio frame hooks. Audio the app feeds in goes to the input callbacks; the output callbacks are
// asked for the audio the app pulls out. No audio device is driven.
package com.justalk.cloud.zmf;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ZmfAudio {

    public interface InputCallback {
        void onAudioInputFrame(String inputId, int sampleRateHz, int channels, ByteBuffer buffer, int delayMs, int micLevel, int clockDrift);
    }

    public interface OutputCallback {
        void onAudioOutputFrame(String outputId, int sampleRateHz, int channels, ByteBuffer buffer);
    }

    private static final List<InputCallback> sInputs = new CopyOnWriteArrayList<>();
    private static final List<OutputCallback> sOutputs = new CopyOnWriteArrayList<>();

    public static void inputAddCallback(InputCallback callback) {
        if (!sInputs.contains(callback)) {
            sInputs.add(callback);
        }
    }

    public static void inputRemoveCallback(InputCallback callback) {
        sInputs.remove(callback);
    }

    public static void outputAddCallback(OutputCallback callback) {
        if (!sOutputs.contains(callback)) {
            sOutputs.add(callback);
        }
    }

    public static void outputRemoveCallback(OutputCallback callback) {
        sOutputs.remove(callback);
    }

    /** Audio from the app as if from a microphone: handed to the input callbacks. */
    public static void onInput(String inputId, int sampleRateHz, int channels, ByteBuffer buffer, int sampleCount, int length, int bytesPerSample) {
        for (InputCallback callback : sInputs) {
            callback.onAudioInputFrame(inputId, sampleRateHz, channels, buffer, 0, 0, 0);
        }
    }

    /** Audio for the app as if for a speaker: silence, then the output callbacks see the buffer. */
    public static void onOutput(String outputId, int sampleRateHz, int channels, ByteBuffer buffer) {
        ByteBuffer fill = buffer.duplicate();
        while (fill.hasRemaining()) {
            fill.put((byte) 0);
        }
        for (OutputCallback callback : sOutputs) {
            callback.onAudioOutputFrame(outputId, sampleRateHz, channels, buffer);
        }
    }
}
