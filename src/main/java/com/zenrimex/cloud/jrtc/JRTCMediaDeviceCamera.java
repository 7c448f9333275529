package com.zenrimex.cloud.jrtc;

/**
 * 摄像头。
 * <p>
 * A camera of the device.
 */
public class JRTCMediaDeviceCamera {

    /** Camera id. */
    public String cameraId;

    /** Camera name. */
    public String cameraName;

    /** {@link JRTCEngine.CameraType}: front, back or other. */
    public int cameraType;
}
