package com.zenrimex.cloud.jrtc;

import java.nio.ByteBuffer;

/**
 * 视频帧回调。
 * <p>
 * Receives the captured and the rendered video frames.
 */
public interface JRTCVideoFrameCallback {

    void onVideoCaptureFrame(String captureId, int face, int imageAngle, int captureOrient, int[] size, ByteBuffer buffer);

    void onVideoRenderFrame(String renderId, int sourceType, int angle, int mirror, int width, int height, ByteBuffer buffer, int length);
}
