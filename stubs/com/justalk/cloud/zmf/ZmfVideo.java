// Stand-in for the JusTalk media engine's com.justalk.cloud.zmf.ZmfVideo (not served by any registry):
// lists the host's cameras (android.hardware.Camera; no USB cameras), and hands frames that the app
// feeds in to the capture callbacks. No camera is driven and nothing is rendered.
package com.justalk.cloud.zmf;

import android.hardware.Camera;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("deprecation")
public class ZmfVideo {

    /** Capture id of the screen. */
    public static final String CaptureScreen = "ZmfScreenCapture";

    public interface CaptureCallback {
        boolean onFrame(String captureId, int face, int imageAngle, int captureOrient, int[] size, ByteBuffer buffer);
    }

    public interface RenderCallback {
        boolean onFrame(String renderId, int sourceType, int angle, int mirror, int width, int height, ByteBuffer buffer, int length);
    }

    private static final Map<Integer, CaptureCallback> sCaptures = new ConcurrentHashMap<>();
    private static final Map<Integer, RenderCallback> sRenders = new ConcurrentHashMap<>();
    private static int sLastHandle;

    /** Returns the handle for captureRemoveCallback. */
    public static synchronized int captureAddCallback(CaptureCallback callback) {
        sCaptures.put(++sLastHandle, callback);
        return sLastHandle;
    }

    /** Returns the handle for renderRemoveCallback. */
    public static synchronized int renderAddCallback(RenderCallback callback) {
        sRenders.put(++sLastHandle, callback);
        return sLastHandle;
    }

    /** 0 when the handle was registered, -1 otherwise. */
    public static int captureRemoveCallback(int handle) {
        return sCaptures.remove(handle) != null ? 0 : -1;
    }

    public static int renderRemoveCallback(int handle) {
        return sRenders.remove(handle) != null ? 0 : -1;
    }

    public static int cameraGetCount() {
        return Camera.getNumberOfCameras();
    }

    /** name[0]: the camera id, name[1]: its name. */
    public static void cameraGetName(int index, String[] name) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        name[0] = String.valueOf(index);
        name[1] = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front camera " : "Back camera ") + index;
    }

    public static int UVCCameraGetCount() {
        return 0;
    }

    public static void UVCCameraGetName(int index, String[] name) {
        throw new IndexOutOfBoundsException("no USB camera " + index);
    }

    /** orient[0]: 1 front, 2 back, 0 unknown; orient[1]: the sensor's orientation in degrees. */
    public static void captureGetOrient(String cameraId, int[] orient) {
        int index;
        try {
            index = Integer.parseInt(cameraId);
        } catch (NumberFormatException e) {
            orient[0] = 0;
            return;
        }
        if (index < 0 || index >= Camera.getNumberOfCameras()) {
            orient[0] = 0;
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        orient[0] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 2;
        orient[1] = info.orientation;
    }

    /** The capture follows the device's rotation, or keeps a fixed angle; no camera is driven. */
    public static void captureListenRotation(int interval, int angle) {
    }

    /**
     * Copies a frame of width x height pixels into dst as I420 (w*h luma, then two quarter-size
     * chroma planes); src is taken as I420 already. size gets the output width and height.
     */
    public static void convertToI420(ByteBuffer dst, int codec, ByteBuffer src, int width, int height, int rotation, int[] size) {
        int length = width * height * 3 / 2;
        ByteBuffer in = src.duplicate();
        in.position(0);
        in.limit(Math.min(length, in.capacity()));
        dst.clear();
        dst.put(in);
        boolean turned = rotation == 90 || rotation == 270;
        size[0] = turned ? height : width;
        size[1] = turned ? width : height;
    }

    /** A frame fed in by the app for the capture fileId: handed to the capture callbacks. */
    public static void onVideoCapture(String fileId, int captureId, int timestamp, int timestamp2, int[] size, ByteBuffer buffer, String type, int[] tag) {
        for (CaptureCallback callback : sCaptures.values()) {
            callback.onFrame(fileId, 0, 0, 0, size, buffer);
        }
    }
}
