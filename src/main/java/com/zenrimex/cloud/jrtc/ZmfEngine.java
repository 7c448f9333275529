package com.zenrimex.cloud.jrtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.justalk.cloud.zmf.ZmfVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The media side of the engine over Zmf: opens and closes the cameras that ZmfVideo lists (and
 * the screen capture), starts and stops the audio devices, and keeps which view renders which
 * video source. No frames flow on this machine, so nothing is rendered into the views and there is
 * nothing to snapshot; the cameras have no zoom, flash or exposure control.
 */
class ZmfEngine {

    interface ZmfNotifyListener {
        void onZmfNotify(String name, int cookie, String info);
    }

    private static ZmfEngine sInstance;
    private final List<ZmfNotifyListener> mListeners = new ArrayList<>();
    private final Set<String> mOpenCameras = new HashSet<>();
    private final Map<SurfaceView, String> mRenders = new HashMap<>();
    private Context mContext;
    private boolean mAudioStarted;

    static synchronized ZmfEngine getInstance() {
        if (sInstance == null) {
            sInstance = new ZmfEngine();
        }
        return sInstance;
    }

    JRTCResult initialize(JRTCParam.Init init) {
        if (init.context == null) {
            return JRTCResult.fail("no context");
        }
        mContext = init.context.getApplicationContext();
        return JRTCResult.ok();
    }

    void uninitialize() {
        mOpenCameras.clear();
        mRenders.clear();
        mAudioStarted = false;
        mListeners.clear();
        mContext = null;
    }

    void addZmfNotifyListener(ZmfNotifyListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void removeZmfNotifyListener(ZmfNotifyListener listener) {
        mListeners.remove(listener);
    }

    private boolean isKnownCamera(String cameraId) {
        if (TextUtils.equals(cameraId, ZmfVideo.CaptureScreen)) {
            return true;
        }
        int count = ZmfVideo.cameraGetCount();
        for (int i = 0; i < count; i++) {
            String[] name = new String[2];
            ZmfVideo.cameraGetName(i, name);
            if (TextUtils.equals(name[0], cameraId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * START opens a known camera, STOP closes one (closing a closed source succeeds), SWITCH moves
     * the capture from the open switchedCamera to camera.
     */
    JRTCResult dealCamera(JRTCParam.CameraDeal deal) {
        if (mContext == null) {
            return JRTCResult.fail("not initialized");
        }
        switch (deal.type) {
            case JRTCParam.CameraDeal.START:
                if (!isKnownCamera(deal.camera)) {
                    return JRTCResult.fail("no such camera " + deal.camera);
                }
                mOpenCameras.add(deal.camera);
                return JRTCResult.ok();
            case JRTCParam.CameraDeal.STOP:
                if (TextUtils.isEmpty(deal.camera)) {
                    return JRTCResult.fail("no camera");
                }
                mOpenCameras.remove(deal.camera);
                return JRTCResult.ok();
            case JRTCParam.CameraDeal.SWITCH:
                if (!mOpenCameras.contains(deal.switchedCamera)) {
                    return JRTCResult.fail("camera not open " + deal.switchedCamera);
                }
                if (!isKnownCamera(deal.camera)) {
                    return JRTCResult.fail("no such camera " + deal.camera);
                }
                mOpenCameras.remove(deal.switchedCamera);
                mOpenCameras.add(deal.camera);
                return JRTCResult.ok();
            default:
                return JRTCResult.fail("unknown camera request " + deal.type);
        }
    }

    JRTCResult dealAudio(JRTCParam.AudioDeal deal) {
        if (mContext == null) {
            return JRTCResult.fail("not initialized");
        }
        if (deal.start == mAudioStarted) {
            return JRTCResult.fail(deal.start ? "audio already started" : "audio not started");
        }
        mAudioStarted = deal.start;
        return JRTCResult.ok();
    }

    /** START binds a source to a view, STOP unbinds it, REPLACE binds the view to another source. */
    JRTCResult dealRender(JRTCParam.RenderDeal deal) {
        if (deal.view == null || TextUtils.isEmpty(deal.videoSource)) {
            return JRTCResult.fail("no view or source");
        }
        switch (deal.type) {
            case JRTCParam.RenderDeal.START:
                mRenders.put(deal.view, deal.videoSource);
                return JRTCResult.ok();
            case JRTCParam.RenderDeal.STOP:
                return mRenders.remove(deal.view) != null ? JRTCResult.ok() : JRTCResult.fail("not rendering");
            case JRTCParam.RenderDeal.REPLACE:
                if (!TextUtils.equals(mRenders.get(deal.view), deal.oldVideoSource)) {
                    return JRTCResult.fail("not rendering " + deal.oldVideoSource);
                }
                mRenders.put(deal.view, deal.videoSource);
                return JRTCResult.ok();
            default:
                return JRTCResult.fail("unknown render request " + deal.type);
        }
    }

    private boolean isRendering(SurfaceView view, String videoSource) {
        return view != null && TextUtils.equals(mRenders.get(view), videoSource);
    }

    JRTCResult setCameraZoom(String cameraId, int zoom) {
        return JRTCResult.fail("camera has no zoom");
    }

    /** -1: the camera cannot zoom. */
    int getCameraMaxZoom(String cameraId) {
        return -1;
    }

    JRTCResult setCameraFocus(String videoSource, SurfaceView view, float x, float y) {
        if (!isRendering(view, videoSource) || !mOpenCameras.contains(videoSource)) {
            return JRTCResult.fail("camera not shown");
        }
        if (x < 0 || x > 1 || y < 0 || y > 1) {
            return JRTCResult.fail("focus point out of the view");
        }
        return JRTCResult.ok();
    }

    JRTCResult setExposureCompensation(String cameraId, int level) {
        return JRTCResult.fail("camera has no exposure control");
    }

    boolean isCameraFlashSupported(String cameraId) {
        return false;
    }

    JRTCResult enableFlash(String cameraId, boolean on) {
        return JRTCResult.fail("camera has no flash");
    }

    JRTCResult setVideoMirror(SurfaceView view, String videoSource, int mirror) {
        return isRendering(view, videoSource) ? JRTCResult.ok() : JRTCResult.fail("not rendering");
    }

    JRTCResult videoRenderEffect(JRTCParam.RenderEffect effect) {
        if (effect.enEffectType == 0) {
            return JRTCResult.fail("unknown effect");
        }
        return isRendering(effect.view, effect.videoSource) ? JRTCResult.ok() : JRTCResult.fail("not rendering");
    }

    JRTCResult videoRenderFreeze(JRTCParam.RenderFreeze freeze) {
        return isRendering(freeze.view, freeze.videoSource) ? JRTCResult.ok() : JRTCResult.fail("not rendering");
    }

    /** No frame has been rendered here, so there is nothing to save. */
    JRTCResult videoSnapshot(JRTCParam.Snapshot snapshot) {
        return JRTCResult.fail("no frame of " + snapshot.videoSource);
    }
}
