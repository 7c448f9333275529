/*
 * Declares the abstract contract that a media backend fills in. It covers camera control, starting
 * camera, file and peer video as JRTCVideoCanvas objects, per-canvas mirror, effect, freeze and
 * snapshot operations, audio start, stop and routing, and raw audio exchange through ByteBuffers.
 * Subclasses share the media configuration and default camera held in the two fields.
 */
package com.zenrimex.cloud.jrtc;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;
import java.util.List;

abstract class JRTCMediaDevice {

    /**
     * These have the same values as JRTCEngine's CAMERA_ constants, so camera types pass between
     * the two classes unchanged as long as both sets are edited together.
     */
    public static final int CAMERA_NONE = 0x00000000;
    public static final int CAMERA_FRONT = 0x00000001;
    public static final int CAMERA_BACK = 0x00000002;
    public static final int CAMERA_UNKNOWN = 0x00000003;
    public static final int CAMERA_EXTERAL = 0x00000004;


    /**
     * 渲染窗口对应的摄像头类型。
     * <p>
     * Camera type corresponds to render view.
     */
    @IntDef({CAMERA_NONE, CAMERA_FRONT, CAMERA_BACK, CAMERA_UNKNOWN, CAMERA_EXTERAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {
    }

    /**
     * Package-private, so other classes in this package can read or replace it directly without a
     * setter.
     */
    JRTCMediaConfig mediaConfig;
    public JRTCMediaDeviceCamera defaultCamera;

    abstract int setCameraFocus(float x, float y);
    abstract int setCameraExposureLevel(int level);
    abstract int setCameraZoom(int zoom);
    abstract int getCameraMaxZoom();
    abstract boolean isCameraTorchSupported();
    abstract int setCameraTorchOn(boolean on);
    abstract int startVideoFile();
    abstract int stopVideoFile();
    abstract int getAudioRouteType();
    abstract int enableSpeaker(boolean enable);
    abstract boolean isCameraOpen();
    abstract boolean startAudio();
    abstract boolean stopAudio();
    /**
     * Takes a JRTCAdvanced.RenderMirrorType rather than an int from JRTCEngine's MirrorType set.
     */
    abstract int renderMirror(JRTCVideoCanvas jrtcVideoCanvas, JRTCAdvanced.RenderMirrorType type);
    abstract int switchCamera(JRTCMediaDeviceCamera camera);
    abstract int takeSnapshot(JRTCVideoCanvas jrtcVideoCanvas, int quality, int strategy, String filePath);
    /**
     * Looks up a canvas from a render id string, the kind that JRTCNotify.Media extracts from
     * render and video-error events.
     */
    abstract JRTCVideoCanvas getCanvasByRenderId(String renderId);
    abstract void restartAudio();
    abstract int renderEffect(JRTCVideoCanvas jrtcVideoCanvas, String effectId, String action, Object[] params);
    abstract boolean isVideoFileOpen();
    abstract String getVideoFileId();
    abstract int renderFreeze(JRTCVideoCanvas jrtcVideoCanvas, boolean freeze);
    abstract int setVideoFileFrame(byte[] buf, int width, int height, int size, int format, int degree, boolean mirror);
    abstract JRTCVideoCanvas startVideo(String jrtcPartyId, int reason);
    abstract void stopVideo(JRTCVideoCanvas jrtcVideoCanvas);
    abstract JRTCVideoCanvas startCameraVideo(JRTCMediaDeviceCamera camera, int displayResolution);
    abstract int setVideoAngle(int degree);
    abstract List<JRTCMediaDeviceCamera> getCameras();
    abstract void stopAllVideos();
    abstract void destroy();
    /**
     * These two are public while the other abstract members are package-private. Both move raw
     * audio through a ByteBuffer at a caller-given sample rate and channel count, and report the
     * outcome as a boolean.
     */
    public abstract boolean getAudioOutputData(int sampleRate, int nInChannel, ByteBuffer audioData);
    public abstract boolean inputCustomAudioData(int sampleRate, int nOutChannel, ByteBuffer audioData, int nLen, int outBitpersample, int delayMs);

    abstract JRTCMediaDeviceCamera getCamera();
}
