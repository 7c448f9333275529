/*
 * Manages local media for the engine: it lists and controls cameras, runs a video file source that
 * is fed frames from outside, starts and stops audio and its routing, and performs render
 * operations on video canvases, passing each to ZmfEngine, ZmfVideo or ZmfAudio. Camera and video
 * file capture exclude each other: opening one closes the other, and each change is reported
 * through notifyCameraUpdate. Canvases made by startVideo and startCameraVideo are kept in three
 * lists by source, and stopVideo closes a source once its last canvas is removed. Methods mostly
 * return 0 for success, 3 for a bad argument, 3002 when no camera or canvas is available and 5 for
 * other failures.
 */
package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.justalk.cloud.zmf.ZmfAudio;
import com.justalk.cloud.zmf.ZmfVideo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

class JRTCMediaDeviceImpl extends JRTCMediaDevice {

    static final String TAG = JRTCMediaDeviceImpl.class.getSimpleName();

    /**
     * True only between a successful native open in startCamera and the next stopCamera;
     * switchCamera and the early return in startCamera depend on it.
     */
    private boolean mCameraOpen;
    /**
     * Set by startVideoFile without any native open; setVideoFileFrame rejects frames while it is
     * false.
     */
    private boolean mVideoFileOpen;
    /**
     * Set by startAudio even when the native start fails, and cleared by stopAudio; restartAudio
     * does nothing while it is false.
     */
    private boolean mAudioStart;
    /**
     * Canvases that render the local camera; stopVideo closes the camera when the last one is
     * removed.
     */
    private List<JRTCVideoCanvas> mCameraCanvas = new ArrayList<>();
    /**
     * Canvases that render the video file source; stopVideo closes that source when the last one
     * is removed.
     */
    private List<JRTCVideoCanvas> mVideoFileCanvas = new ArrayList<>();
    /**
     * Canvases for any other render id; removing them never stops a source.
     */
    private List<JRTCVideoCanvas> mOtherCanvas = new ArrayList<>();
    private JRTCEngineImpl mJRTCEngine;
    /**
     * Camera that the open, close, zoom, focus, exposure and torch calls act on; stopCamera resets
     * it to defaultCamera.
     */
    private JRTCMediaDeviceCamera mCamera;
    /**
     * Cameras found by the last refreshCameras, native ones first and external ones after;
     * getCameras returns this same list, so callers see it cleared and refilled on the next
     * refresh.
     */
    private List<JRTCMediaDeviceCamera> mCameraDevices = new ArrayList<>();
    /**
     * Render id of the video file source; startVideo compares against it to send a canvas to the
     * file source.
     */
    private String mVideoFileId;
    /**
     * Frame buffer handed to ZmfVideo.onVideoCapture; it is kept between frames and only
     * reallocated when too small.
     */
    private ByteBuffer mVideoFileFrameBuffer;
    /**
     * Copy of an incoming raw frame, made before conversion to I420.
     */
    private ByteBuffer mOriginalVideoFileFrameBuffer;
    /**
     * Last angle given to setVideoAngle; -2 is the value that makes setVideoAngle listen for
     * rotation instead of using a fixed angle.
     */
    private int mVideoAngle;
    /**
     * Platform audio service, used only to set the mode back to MODE_NORMAL in stopAudio.
     */
    private AudioManager mAudioManager;

    /**
     * Handles speaker and route switching; the engine is told about its route changes.
     */
    private AndroidAudioManager mAndroidAudioManager;

    /**
     * Initializes the shared ZmfEngine singleton with the context first, then lists the cameras,
     * so defaultCamera and mCamera are chosen as soon as the object exists.
     */
    JRTCMediaDeviceImpl(Context context, JRTCEngineImpl engineImpl) {
        JRTCParam.Init init = new JRTCParam.Init();
        init.context = context;
        ZmfEngine.getInstance().initialize(init);
        mJRTCEngine = engineImpl;
        mCameraOpen = false;
        mVideoFileOpen = false;
        mAudioStart = false;
        mVideoAngle = -2;
        refreshCameras();

        mVideoFileId = "6e946949562a5cee94987c91ae53162b";

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAndroidAudioManager = new AndroidAudioManager(context, new AndroidAudioManager.ICallback() {
            @Override
            public void onAudioRouteChange(int audioType) {
                // The audioType argument is not used; the current type is read back from the
                // manager and passed with false.
                mJRTCEngine.notifyAudioOutputTypeChange(mAndroidAudioManager.getAudioType(), false);
            }
        });
        // mediaConfig is not declared in this class; it is created last and read by the audio and
        // camera start paths.
        mediaConfig = new JRTCMediaConfig();
    }

    @Override
    boolean isCameraOpen() {
        return mCameraOpen;
    }

    /**
     * Rebuilds the device list and keeps defaultCamera if its id is still listed. Otherwise the
     * first listed camera becomes both default and current, because every listed camera has type
     * 1, 2 or 3 and each branch returns. An empty list leaves both fields as they were.
     */
    private void refreshCameras() {
        JRTCLog.info(TAG, "refreshCameras");
        mCameraDevices.clear();
        refreshNativeCameras();
        refreshExtCameras();
        if (mCameraDevices.size() > 0) {
            if (!hasCamera(defaultCamera)) {
                for (JRTCMediaDeviceCamera camera : mCameraDevices) {
                    if (camera.cameraType == 1) {
                        defaultCamera = camera;
                        mCamera = camera;
                        return;
                    } else if (camera.cameraType == 2) {
                        defaultCamera = camera;
                        mCamera = camera;
                        return;
                    } else if (camera.cameraType == 3) {
                        defaultCamera = camera;
                        mCamera = camera;
                        return;
                    }
                }
            } else if (mCamera == null) {
                // While the default is still listed, a non-null mCamera is kept even if its own id
                // is no longer listed.
                mCamera = defaultCamera;
            }
        }
    }

    /**
     * Reads the id and name into a two-slot array and classifies the camera by the first
     * orientation value: 1 and 2 keep their value and anything else becomes 3.
     */
    private void refreshNativeCameras() {
        int count = ZmfVideo.cameraGetCount();
        for (int i = 0; i < count; i++) {
            String[] name = new String[2];
            ZmfVideo.cameraGetName(i, name);
            JRTCMediaDeviceCamera camera = new JRTCMediaDeviceCamera();
            camera.cameraId = name[0];
            camera.cameraName = name[1];
            int[] orient = new int[4];
            ZmfVideo.captureGetOrient(camera.cameraId, orient);
            if (orient[0] == 1) {
                camera.cameraType = 1;
            } else if (orient[0] == 2) {
                camera.cameraType = 2;
            } else {
                camera.cameraType = 3;
            }
            mCameraDevices.add(camera);
        }
    }

    /**
     * Works like refreshNativeCameras but for UVC cameras. They are appended after the native
     * ones, so a native camera wins the default pick when one exists.
     */
    private void refreshExtCameras() {
        int count = ZmfVideo.UVCCameraGetCount();
        for (int i = 0; i < count; i++) {
            String[] name = new String[2];
            ZmfVideo.UVCCameraGetName(i, name);
            JRTCMediaDeviceCamera camera = new JRTCMediaDeviceCamera();
            camera.cameraId = name[0];
            camera.cameraName = name[1];
            int[] orient = new int[4];
            ZmfVideo.captureGetOrient(camera.cameraId, orient);
            if (orient[0] == 1) {
                camera.cameraType = 1;
            } else if (orient[0] == 2) {
                camera.cameraType = 2;
            } else {
                camera.cameraType = 3;
            }
            mCameraDevices.add(camera);
        }
    }

    /**
     * Matches on cameraId only, using TextUtils.equals, so two null ids count as equal; a null
     * argument returns false.
     */
    boolean hasCamera(JRTCMediaDeviceCamera deviceCamera) {
        if (deviceCamera == null) {
            return false;
        }
        for (JRTCMediaDeviceCamera camera : mCameraDevices) {
            if (TextUtils.equals(camera.cameraId, deviceCamera.cameraId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected JRTCMediaDeviceCamera getCamera() {
        return mCamera;
    }

    @Override
    protected List<JRTCMediaDeviceCamera> getCameras() {
        // Refreshes first, so the list and the default camera reflect the devices present at the
        // time of the call.
        refreshCameras();
        return mCameraDevices;
    }

    /**
     * Checks in order that a camera is present, that zoom is not negative, that the lens supports
     * zoom and that zoom is within the maximum. For example, with a maximum of 10, a zoom of 12
     * returns 3 and a zoom of 10 goes to the engine.
     */
    @Override
    public int setCameraZoom(int zoom) {
        if (mCamera == null) {
            JRTCLog.error(TAG, "setCameraZoom mCamera = null");
            return 3002;
        }

        if (zoom < 0) {
            JRTCLog.error(TAG, "Wrong zoom parameters");
            return 3;
        }

        // mCamera is already known to be non-null, so this value comes from the engine rather than
        // from the 3002 fallback.
        int maxZoom = getCameraMaxZoom();
        if (maxZoom < 0) {
            JRTCLog.error(TAG, "The current lens does not support zoom");
            return 3002;
        }

        if (zoom > maxZoom) {
            JRTCLog.error(TAG, "Wrong zoom parameter, the maximum focal length is exceeded");
            return 3;
        }

        if (ZmfEngine.getInstance().setCameraZoom(mCamera.cameraId, zoom).succ) {
            JRTCLog.info(TAG, "Set zoom %d succ", zoom);
            return 0;
        } else {
            JRTCLog.info(TAG, "Set zoom failed!");
            return 5;
        }
    }

    @Override
    int getCameraMaxZoom() {
        if (mCamera == null) {
            JRTCLog.error(TAG, "getCameraMaxZoom mCamera = null");
            return 3002;
        }
        JRTCLog.info(TAG, "getCameraMaxZoom, camera info: " + mCamera.cameraName);

        return ZmfEngine.getInstance().getCameraMaxZoom(mCamera.cameraId);
    }

    /**
     * Focus needs the canvas that renders the current camera, found by its cameraId, so this
     * returns 3002 until startCameraVideo has created one.
     */
    @Override
    protected int setCameraFocus(float x, float y) {
        if (mCamera == null) {
            return 3002;
        }

        JRTCVideoCanvas canvas = getCanvasByRenderId(mCamera.cameraId);
        if (canvas == null) {
            return 3002;
        }

        if (ZmfEngine.getInstance().setCameraFocus(canvas.getVideoSource(), canvas.getVideoView(), x, y).succ) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    int setCameraExposureLevel(int level) {
        if (mCamera == null) {
            return 3002;
        }

        if (ZmfEngine.getInstance().setExposureCompensation(mCamera.cameraId, level).succ) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    boolean isCameraTorchSupported() {
        if (mCamera == null) {
            return false;
        }
        return ZmfEngine.getInstance().isCameraFlashSupported(mCamera.cameraId);
    }

    @Override
    int setCameraTorchOn(boolean isOn) {
        if (mCamera == null) {
            return 3002;
        }

        if (ZmfEngine.getInstance().enableFlash(mCamera.cameraId, isOn).succ) {
            return 0;
        } else {
            return 5;
        }
    }

    @Override
    boolean isVideoFileOpen() {
        return mVideoFileOpen;
    }

    @Override
    String getVideoFileId() {
        return mVideoFileId;
    }

    /**
     * Only changes state. The camera is closed first because the two sources exclude each other,
     * and no native open is sent; frames arrive later through setVideoFileFrame. A second call
     * returns 5 and changes nothing.
     */
    @Override
    int startVideoFile() {
        if (mVideoFileOpen) {
            JRTCLog.info(TAG, "Video file capture is turned on");
            return 5;
        }
        JRTCLog.info(TAG, "startVideoFile");
        stopCamera();
        mVideoFileOpen = true;
        mJRTCEngine.notifyCameraUpdate(true);
        return 0;
    }

    /**
     * Returns 0 when the file source is already closed, so stopAllVideos and startCamera can call
     * it without checking.
     */
    @Override
    int stopVideoFile() {
        if (!mVideoFileOpen) {
            JRTCLog.info(TAG, "Video file capture is off");
            return 0;
        }
        JRTCLog.info(TAG, "stopVideoFile");
        JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
        // 1: close
        cameraDeal.type = 1;
        cameraDeal.camera = mVideoFileId;
        ZmfEngine.getInstance().dealCamera(cameraDeal);
        mVideoFileOpen = false;
        // Releases the frame buffer reference; setVideoFileFrame allocates a new one on the next
        // frame.
        mVideoFileFrameBuffer = null;
        mJRTCEngine.notifyCameraUpdate(true);
        return 0;
    }

    @Override
    protected void stopAllVideos() {
        JRTCLog.info(TAG, "stopAllVideos");
        for (JRTCVideoCanvas videoCanvas : mCameraCanvas) {
            videoCanvas.pause();
        }
        mCameraCanvas.clear();
        for (JRTCVideoCanvas videoCanvas : mVideoFileCanvas) {
            videoCanvas.pause();
        }
        mVideoFileCanvas.clear();
        stopVideoFile();
        for (JRTCVideoCanvas videoCanvas : mOtherCanvas) {
            videoCanvas.pause();
        }
        mOtherCanvas.clear();
        if (mCameraOpen) {
            stopCamera();
        }
    }

    @Override
    protected boolean startAudio() {
        if (mAudioStart) {
            JRTCLog.info(TAG, "Audio is turned on");
        } else {
            JRTCParam.AudioDeal deal = new JRTCParam.AudioDeal();
            deal.start = true;
            deal.aecType = mediaConfig.aecMode;
            deal.agcType = mediaConfig.agcMode;
            deal.inputDevice = mediaConfig.audioInputDevice;
            deal.outputDevice = mediaConfig.audioOutputDevice;
            deal.inputSamplingRate = mediaConfig.audioInputSamplingRate;
            deal.outputSamplingRate = mediaConfig.audioOutputSamplingRate;
            deal.inputChannelNumber = mediaConfig.audioInputChannelNumber;
            deal.outputChannelNumber = mediaConfig.audioOutputChannelNumber;
            deal.autoStartAudioOutputDevice = mediaConfig.autoStartAudioOutputDevice;
            deal.autoStartAudioInputDevice = mediaConfig.autoStartAudioInputDevice;
            if (mediaConfig.defaultAudioRouter) {
                mAndroidAudioManager.start(mediaConfig.defaultSpeakerOn, mediaConfig.androidAudioMode);
            }
            if (ZmfEngine.getInstance().dealAudio(deal).succ) {
                JRTCLog.info(TAG, "Turn on the audio");
            } else {
                JRTCLog.info(TAG, "Turn on the audio failed");
            }
            mAudioStart = true;
        }
        return mAudioStart;
    }

    @Override
    protected int enableSpeaker(boolean enable) {
        if (mediaConfig.defaultAudioRouter) {
            mAndroidAudioManager.setSpeakerphoneOn(enable);
        } else {
            mAndroidAudioManager.onSetSpeaker(enable);
        }
        return 0;
    }

    @Override
    protected void restartAudio() {
        if (!mAudioStart) {
            return;
        }
        JRTCParam.AudioDeal deal = new JRTCParam.AudioDeal();
        deal.start = false;
        ZmfEngine.getInstance().dealAudio(deal);
        deal.start = true;
        deal.aecType = mediaConfig.aecMode;
        deal.agcType = mediaConfig.agcMode;
        deal.inputDevice = mediaConfig.audioInputDevice;
        deal.outputDevice = mediaConfig.audioOutputDevice;
        deal.inputSamplingRate = mediaConfig.audioInputSamplingRate;
        deal.outputSamplingRate = mediaConfig.audioOutputSamplingRate;
        deal.inputChannelNumber = mediaConfig.audioInputChannelNumber;
        deal.outputChannelNumber = mediaConfig.audioOutputChannelNumber;
        deal.autoStartAudioOutputDevice = mediaConfig.autoStartAudioOutputDevice;
        deal.autoStartAudioInputDevice = mediaConfig.autoStartAudioInputDevice;
        if (ZmfEngine.getInstance().dealAudio(deal).succ) {
            JRTCLog.info(TAG, "restart audio succ");
        } else {
            JRTCLog.info(TAG, "restart audio fail");
        }
    }

    @Override
    protected boolean stopAudio() {
        if (mAudioStart) {
            JRTCParam.AudioDeal deal = new JRTCParam.AudioDeal();
            deal.start = false;
            if (ZmfEngine.getInstance().dealAudio(deal).succ) {
                JRTCLog.info(TAG, "Turn off audio");
            } else {
                JRTCLog.info(TAG, "Turn off audio failed");
            }
            // The platform mode is reset whether or not the native stop succeeded.
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioStart = false;
            mAndroidAudioManager.stop();
        } else {
            JRTCLog.info(TAG, "Audio has been turned off");
        }
        return !mAudioStart;
    }

    @Override
    public boolean inputCustomAudioData(int sampleRate, int channel, ByteBuffer buffer, int sampleCount, int length, int bytesPerSample) {
        if (mediaConfig.autoStartAudioInputDevice) {
            JRTCLog.error(TAG, "onInput fail, auto start audio input");
            return false;
        }
        String id = "inputId";
        ZmfAudio.onInput(id, sampleRate, channel, buffer, sampleCount, length, bytesPerSample);
        return true;
    }

    @Override
    public boolean getAudioOutputData(int sampleRate, int channel, ByteBuffer buffer) {
        if (mediaConfig.autoStartAudioOutputDevice) {
            JRTCLog.error(TAG, "onOutput fail, auto start audio output");
            return false;
        }
        String id = "outputId";
        ZmfAudio.onOutput(id, sampleRate, channel, buffer);
        return true;
    }

    @Override
    protected JRTCVideoCanvas startVideo(String renderId, int renderMode) {
        JRTCLog.info(TAG, "startVideo " + renderId);
        JRTCVideoCanvas canvas = new JRTCVideoCanvas(renderId, renderMode);
        canvas.resume();
        if (TextUtils.equals(renderId, mVideoFileId)) {
            startVideoFile();
            mVideoFileCanvas.add(canvas);
        } else {
            mOtherCanvas.add(canvas);
        }
        return canvas;
    }

    @Override
    protected JRTCVideoCanvas startCameraVideo(JRTCMediaDeviceCamera camera, int renderMode) {
        if (camera != null) {
            mCamera = camera;
        }

        if (mCamera == null) {
            JRTCLog.error(TAG, "startCameraVideo camera = null");
            return null;
        }

        JRTCLog.info(TAG, "startCameraVideo");
        startCamera(mCamera);
        JRTCVideoCanvas canvas = new JRTCVideoCanvas(mCamera.cameraId, renderMode);
        canvas.resume();
        mCameraCanvas.add(canvas);
        return canvas;
    }

    @Override
    protected void stopVideo(JRTCVideoCanvas canvas) {
        if (canvas == null) {
            JRTCLog.error(TAG, "canvas is empty");
            return;
        }

        JRTCLog.info(TAG, "stopVideo");
        canvas.pause();
        if (mCameraCanvas.contains(canvas)) {
            mCameraCanvas.remove(canvas);
            if (mCameraCanvas.size() == 0) {
                JRTCLog.info(TAG, "No local video object");
                stopCamera();
            }
        } else if (mVideoFileCanvas.contains(canvas)) {
            mVideoFileCanvas.remove(canvas);
            if (mVideoFileCanvas.size() == 0) {
                JRTCLog.info(TAG, "Fileless video object");
                stopVideoFile();
            }
        } else {
            mOtherCanvas.remove(canvas);
        }
    }

    /**
     * Requires both a default and a current camera. If the camera is already open it returns true
     * without reopening it or changing mCamera. Otherwise it stops the file source, since the two
     * exclude each other, and opens the camera at the capture size and frame rate from
     * mediaConfig.
     */
    private boolean startCamera(JRTCMediaDeviceCamera camera) {
        if (defaultCamera == null) {
            JRTCLog.error(TAG, "no default camera");
            return false;
        }

        if (mCamera == null) {
            JRTCLog.error(TAG, "startCamera mCamera = null");
            return false;
        }

        if (mCameraOpen) {
            JRTCLog.info(TAG, "Camera is on");
            return true;
        }

        stopVideoFile();
        mCamera = camera;
        JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
        // 0: open
        cameraDeal.type = 0;
        cameraDeal.camera = mCamera.cameraId;

        cameraDeal.width = mediaConfig.captureWidth;
        cameraDeal.height = mediaConfig.captureHeight;

        cameraDeal.framerate = mediaConfig.captureFrameRate;
        if (ZmfEngine.getInstance().dealCamera(cameraDeal).succ) {
            JRTCLog.info(TAG, "open camera");
            mCameraOpen = true;
            mJRTCEngine.notifyCameraUpdate(true);
            return true;
        } else {
            JRTCLog.error(TAG, "open camera failed");
            return false;
        }
    }

    /**
     * Returns false only when the camera is open but there is no current camera. A failed native
     * close still marks the camera closed and sets mCamera back to defaultCamera, so the next
     * startCameraVideo(null) reopens the default.
     */
    private boolean stopCamera() {
        if (mCameraOpen) {
            JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
            // 1: close
            cameraDeal.type = 1;
            if (mCamera == null) {
                JRTCLog.error(TAG, "stopCamera mCamera = null");
                return false;
            }
            cameraDeal.camera = mCamera.cameraId;
            if (ZmfEngine.getInstance().dealCamera(cameraDeal).succ) {
                JRTCLog.info(TAG, "close camera");
            } else {
                JRTCLog.error(TAG, "close camera failed");
            }
            mCameraOpen = false;
            mCamera = defaultCamera;
            mJRTCEngine.notifyCameraUpdate(true);
        } else {
            JRTCLog.info(TAG, "camera is off");
        }
        return true;
    }

    @Override
    protected int switchCamera(JRTCMediaDeviceCamera camera) {
        if (!mCameraOpen) {
            JRTCLog.error(TAG, "Switching camera is not turned on");
            return 5;
        }
        JRTCParam.CameraDeal cameraDeal = new JRTCParam.CameraDeal();
        // 2: switch
        cameraDeal.type = 2;
        if (mCamera == null) {
            JRTCLog.error(TAG, "switchCamera mCamera = null");
            return 5;
        }
        cameraDeal.switchedCamera = mCamera.cameraId;
        cameraDeal.camera = camera.cameraId;
        if (mCameraDevices.size() == 0) {
            JRTCLog.error(TAG, "no camera");
            return 5;
        } else if (mCameraDevices.size() == 1) {
            JRTCLog.error(TAG, "Only one camera");
            return 5;
        }
        cameraDeal.width = mediaConfig.captureWidth;
        cameraDeal.height = mediaConfig.captureHeight;
        cameraDeal.framerate = mediaConfig.captureFrameRate;
        if (ZmfEngine.getInstance().dealCamera(cameraDeal).succ) {
            JRTCLog.debug(TAG, "Switching camera");
            mCamera = camera;
            for (JRTCVideoCanvas video : mCameraCanvas) {
                video.switchCamera(cameraDeal.camera);
            }
            mJRTCEngine.notifyCameraUpdate(true);
            return 0;
        } else {
            JRTCLog.error(TAG, "Switching camera failed");
            return 5;
        }
    }

    @Override
    int getAudioRouteType() {
        return mAndroidAudioManager.getAudioType();
    }

    @Override
    int setVideoAngle(int angle) {
        mVideoAngle = angle;
        if (angle == -2) {
            ZmfVideo.captureListenRotation(15, 0);
        } else {
            ZmfVideo.captureListenRotation(0, angle);
        }
        return 0;
    }

    @Override
    int renderMirror(JRTCVideoCanvas videoCanvas, JRTCAdvanced.RenderMirrorType renderMirror) {
        if (videoCanvas == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, videoCanvas==null");
            return 5;
        }
        if (renderMirror == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, renderMirror==null");
            return 5;
        }
        if (videoCanvas.getVideoView() == null) {
            JRTCLog.error(TAG, "setRenderMirror fail, surfaceView==null");
            return 5;
        }
        if (TextUtils.isEmpty(videoCanvas.getVideoSource())) {
            JRTCLog.error(TAG, "setRenderMirror fail, renderId is empty");
            return 5;
        }
        // Stays 0 for any enum constant not listed in the switch.
        int mirror = 0;
        switch (renderMirror) {
            case MIRROR_AUTO:
                mirror = 3;
                break;
            case MIRROR_VERTICAL:
                // 上下镜像
                mirror = 2;
                break;
            case MIRROR_HORIZONTAL:
                // 左右镜像
                mirror = 1;
                break;
            case MIRROR_FLIP_FROM_TOP:
                // 上下翻转
                mirror = 8;
                break;
            case MIRROR_FLIP_FROM_LEFT:
                // 左右翻转
                mirror = 4;
                break;
        }

        // Logged before the engine call, so this log line does not mean the mirror was applied.
        JRTCLog.info(TAG, "setRenderMirror success, mirror is :" + mirror);
        if (!ZmfEngine.getInstance()
                .setVideoMirror(videoCanvas.getVideoView(), videoCanvas.getVideoSource(), mirror).succ) {
            JRTCLog.error(TAG, "设置镜像失败");
            return 5;
        }
        return 0;
    }

    @Override
    int renderEffect(JRTCVideoCanvas videoCanvas, String effectName, String strJson, Object[] extra) {
        JRTCParam.RenderEffect effect = new JRTCParam.RenderEffect();
        effect.view = videoCanvas.getVideoView();
        effect.videoSource = videoCanvas.getVideoSource();
        effect.enEffectType = translateEffectTypeToMtc(effectName);
        effect.strJson = strJson;
        effect.extraObjs = extra;
        if (!ZmfEngine.getInstance().videoRenderEffect(effect).succ) {
            JRTCLog.error(TAG, "渲染特效失败");
            return 5;
        }
        return 0;
    }

    @Override
    int renderFreeze(JRTCVideoCanvas videoCanvas, boolean freeze) {
        JRTCParam.RenderFreeze renderFreeze = new JRTCParam.RenderFreeze();
        renderFreeze.view = videoCanvas.getVideoView();
        renderFreeze.videoSource = videoCanvas.getVideoSource();
        renderFreeze.enable = freeze;
        if (!ZmfEngine.getInstance().videoRenderFreeze(renderFreeze).succ) {
            JRTCLog.error(TAG, "冻结渲染失败");
            return 5;
        }
        return 0;
    }

    @Override
    int takeSnapshot(JRTCVideoCanvas videoCanvas, int width, int height, String filePath) {
        JRTCParam.Snapshot snapshot = new JRTCParam.Snapshot();
        snapshot.videoSource = videoCanvas.getVideoSource();
        snapshot.width = width;
        snapshot.height = height;
        snapshot.filePath = filePath;
        if (!ZmfEngine.getInstance().videoSnapshot(snapshot).succ) {
            JRTCLog.error(TAG, "截屏失败");
            return 5;
        }
        return 0;
    }

    /**
     * Blur, Grey, Mask and Magnifier map to 1 through 4, with case-sensitive matching; every other
     * name maps to 0, so "blur" gives 0.
     */
    private int translateEffectTypeToMtc(String effectName) {
        switch (effectName) {
            case "Blur":
                return 1;
            case "Grey":
                return 2;
            case "Mask":
                return 3;
            case "Magnifier":
                return 4;
            default:
                return 0;

        }

    }

    @Override
    protected JRTCVideoCanvas getCanvasByRenderId(String videoSource) {
        for (JRTCVideoCanvas canvas : mCameraCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), videoSource)) {
                return canvas;
            }
        }
        for (JRTCVideoCanvas canvas : mOtherCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), videoSource)) {
                return canvas;
            }
        }
        for (JRTCVideoCanvas canvas : mVideoFileCanvas) {
            if (TextUtils.equals(canvas.getVideoSource(), videoSource)) {
                return canvas;
            }
        }
        return null;
    }

    @Override
    int setVideoFileFrame(byte[] frame, int codec, int width, int height, int timestamp,
                          int caputreId, boolean isKeyFrame) {
        if (!mVideoFileOpen) {
            JRTCLog.error(TAG, "Video file capture is not open");
            return 5;
        }
        // 通过宽高判断是否需要旋转
        int rotation = 0;
        if (width < height) {
            rotation = 90;
        }
        int[] tag = null;
        String type = null;
        // 100: H264, 101: H264-SVC, other values are raw frames
        if (codec == 100 || codec == 101) {
            // Codec 100 gives "H264" and 101 gives "H264-SVC".
            type = 100 == codec ? "H264" : "H264-SVC";
            tag = new int[11];
            // tag[0] holds the encoded length, and slots 1 and 5 mark key frames; slots 7 to 10 of
            // the 11 stay 0.
            tag[0] = frame.length;
            tag[1] = isKeyFrame ? 64 : 0;
            tag[2] = 1;
            tag[3] = 1;
            tag[4] = 0;
            tag[5] = isKeyFrame ? 1 : 0;
            tag[6] = 0;
            if (mVideoFileFrameBuffer == null || mVideoFileFrameBuffer.array().length < frame.length) {
                mVideoFileFrameBuffer = ByteBuffer.allocateDirect(frame.length).order(ByteOrder.nativeOrder());
            }
            // Writing starts at position 0; the buffer may be larger than the frame.
            mVideoFileFrameBuffer.position(0);
            mVideoFileFrameBuffer.put(frame);
        } else {
            // Grows when the limit is smaller than the frame; clear() below resets position and
            // limit before the copy.
            if (mOriginalVideoFileFrameBuffer == null
                    || mOriginalVideoFileFrameBuffer.limit() < frame.length) {
                mOriginalVideoFileFrameBuffer = ByteBuffer.allocateDirect(frame.length).order(ByteOrder.nativeOrder());
            }
            // original video file frame, no rotation
            mOriginalVideoFileFrameBuffer.clear();
            mOriginalVideoFileFrameBuffer.put(frame);
            // Sized at four bytes per input pixel, so 640x480 needs 1,228,800 bytes.
            if (mVideoFileFrameBuffer == null || mVideoFileFrameBuffer.array().length < width * height * 4) {
                mVideoFileFrameBuffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            }
            // to rotation frame
            ZmfVideo.convertToI420(mVideoFileFrameBuffer, codec, mOriginalVideoFileFrameBuffer,
                    width, height, rotation, new int[]{width, height});
        }
        // Both timestamp arguments are timestamp + 360 - rotation: with timestamp 1000 that is
        // 1360 unrotated and 1270 rotated. Width and height are swapped when the frame is rotated.
        ZmfVideo.onVideoCapture(mVideoFileId, caputreId, timestamp + 360 - rotation,
                timestamp + 360 - rotation, rotation == 0 ? new int[]{width, height} : new int[]{height, width},
                mVideoFileFrameBuffer, type, tag);
        // tag[6] was set to 0 above, so a 1 here must have been written by onVideoCapture, and the
        // engine is then told a key frame is needed. Raw frames have no tag and never trigger
        // this.
        if (tag != null && tag[6] == 1) {
            mJRTCEngine.notifyNeedKeyFrame();
        }
        return 0;
    }

    @Override
    void destroy() {
        mCameraDevices.clear();
    }
}
