package com.zenrimex.cloud.jrtc;

import android.view.SurfaceView;

/**
 * 视频画布。
 * <p>
 * A view that renders one video source: a camera, a video file, the screen or a remote user.
 */
public class JRTCVideoCanvas {

    private String mVideoSource;
    private final int mRenderMode;
    private final SurfaceView mVideoView;
    private boolean mRendering;

    JRTCVideoCanvas(String videoSource, int renderMode) {
        mVideoSource = videoSource;
        mRenderMode = renderMode;
        mVideoView = new SurfaceView(JRTCEngine.sJRTCEngine.mContext);
    }

    /** The view to add to the layout. */
    public SurfaceView getVideoView() {
        return mVideoView;
    }

    /** Id of the source this canvas renders. */
    public String getVideoSource() {
        return mVideoSource;
    }

    void resume() {
        if (mRendering) {
            return;
        }
        JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
        deal.type = JRTCParam.RenderDeal.START;
        deal.videoSource = mVideoSource;
        deal.renderType = mRenderMode;
        deal.view = mVideoView;
        mRendering = ZmfEngine.getInstance().dealRender(deal).succ;
    }

    void pause() {
        if (!mRendering) {
            return;
        }
        JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
        deal.type = JRTCParam.RenderDeal.STOP;
        deal.videoSource = mVideoSource;
        deal.view = mVideoView;
        ZmfEngine.getInstance().dealRender(deal);
        mRendering = false;
    }

    /** Renders another camera in the same view. */
    void switchCamera(String cameraId) {
        JRTCParam.RenderDeal deal = new JRTCParam.RenderDeal();
        deal.type = JRTCParam.RenderDeal.REPLACE;
        deal.oldVideoSource = mVideoSource;
        deal.videoSource = cameraId;
        deal.view = mVideoView;
        if (!mRendering || ZmfEngine.getInstance().dealRender(deal).succ) {
            mVideoSource = cameraId;
        }
    }
}
