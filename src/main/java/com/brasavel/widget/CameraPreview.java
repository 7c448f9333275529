/*
 * Scans barcodes from the camera preview shown on this surface, using a ZBar image scanner.
 * Surface callbacks drive the camera: creation opens it, a size change restarts the preview in
 * portrait and starts autofocus, and destruction releases it. Each preview frame goes to the
 * scanner, and when the callback accepts the symbols the preview stops until resume() is called.
 * Autofocus repeats by posting this view as a Runnable one second after each focus finishes, so
 * the stop paths in surfaceChanged, surfaceDestroyed and pause first remove that pending post.
 */
package com.brasavel.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lidroid.xutils.util.LogUtils;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.SymbolSet;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback, Runnable {
    private SurfaceHolder mHolder;
    private Camera mCamera;
    /**
     * True between startPreview and the matching stop; run() and pause() check it so autofocus and
     * stopPreview are only issued on a running preview.
     */
    private boolean previewing;
    ImageScanner scanner;
    private ScanCodeCallback callBack;

    static {
        // Loaded once when the class is initialised, before any ImageScanner is built in the
        // constructor.
        System.loadLibrary("iconv");
    }

    public CameraPreview(Context context, ScanCodeCallback callBack) {
        super(context);
        this.callBack = callBack;

        scanner = new ImageScanner();
        // Symbol type 0 makes the density setting apply to every symbology the scanner supports,
        // with the same value on both axes.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        mHolder = getHolder();
        // Registering here means the surface callbacks below own the camera lifecycle; nothing
        // opens the camera before the surface exists.
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = getCameraInstance();
        LogUtils.e("camera:" + mCamera);
        // A failed open is reported once and leaves mCamera null, which every later method checks
        // before using it.
        if (mCamera == null) {
            callBack.onCameraError();
            return;
        }
        try {
            mCamera.setPreviewCallback(this);
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            // On failure the camera is released at once so the device is not held while mCamera is
            // null.
            mCamera.release();
            mCamera = null;
            callBack.onCameraError();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cancels any queued autofocus run() so it cannot fire on the camera released below.
        removeCallbacks(this);
        if (mCamera != null) {
            try {
                // Clearing the frame callback first keeps onPreviewFrame from arriving during
                // release.
                mCamera.setPreviewCallback(null);
            } catch (Exception e) {
                callBack.onCameraError();
            }
            mCamera.release();
            mCamera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        removeCallbacks(this);
        if (mCamera == null) {
            return;
        }
        if (mHolder.getSurface() == null) {
            return;
        }
        try {
            // The preview must be stopped before orientation and display change; the catch covers
            // a preview that never started.
            mCamera.stopPreview();
            previewing = false;
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }
        try {
            // Rotates only the on-screen image for a portrait screen; the frame bytes given to
            // onPreviewFrame keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            previewing = true;
            // Starts the focus loop: onAutoFocus posts run(), which calls autoFocus again.
            mCamera.autoFocus(this);
        } catch (Exception e) {
            callBack.onCameraError();
        }
    }

    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            // Camera.open() 需添加权限 <uses-permission android:name="android.permission.CAMERA"/>
            // 如果返回null，需要检查相机是否被其它程序占用
            c = Camera.open();
        } catch (Exception ignored) {

        }
        // Returns null instead of throwing when the camera cannot be opened, so callers must test
        // for null.
        return c;
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        // Size is read from the current parameters on each frame, so it matches the buffer after
        // any preview size change.
        Camera.Parameters parameters = camera.getParameters();
        int width = parameters.getPreviewSize().width;
        int height = parameters.getPreviewSize().height;

        // Y800 makes the scanner read the buffer as an 8-bit grayscale plane of width × height
        // bytes.
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(data);

        // scanImage returns the number of symbols found; zero means nothing decoded and the frame
        // is dropped.
        if (scanner.scanImage(barcode) != 0) {
            SymbolSet symbols = scanner.getResults();
            // A true return ends scanning: with the callback cleared and previewing false, run()
            // stops re-arming autofocus.
            if (callBack.onScanSymbols(symbols)) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                previewing = false;
                mCamera.cancelAutoFocus();
            }
        }
    }

    public void onAutoFocus(boolean success, Camera camera) {
        // Posts the next focus whether or not this one succeeded.
        postDelayed(this, 1000);
    }

    /**
     * Runs on the UI thread via postDelayed; once the camera is gone or the preview stopped it
     * does nothing, which ends the loop.
     */
    public void run() {
        try {
            if (mCamera != null && previewing) {
                mCamera.autoFocus(this);
            }
        } catch (Exception e) {
            LogUtils.e("AutoFocusFailed", e);
            callBack.onCameraError();
        }
    }

    /**
     * Undoes pause() or a finished scan by reattaching the frame callback, restarting a stopped
     * preview and re-arming autofocus; removing the queued post first avoids two focus loops.
     */
    public void resume() {
        removeCallbacks(this);
        if (mCamera != null) {
            mCamera.setPreviewCallback(this);
            if (!previewing) {
                mCamera.startPreview();
                previewing = true;
            }
            mCamera.autoFocus(this);
        }
    }

    /**
     * Keeps the camera open so resume() can restart the preview.
     */
    public void pause() {
        removeCallbacks(this);
        if (mCamera != null && previewing) {
            mCamera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Frees the camera without removing a queued focus post; run() then sees mCamera null and does
     * nothing.
     */
    public void release() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Returning true from onScanSymbols stops scanning after a result, false keeps scanning later
     * frames; onCameraError is called when opening, preview setup or autofocus fails.
     */
    public interface ScanCodeCallback {
        boolean onScanSymbols(SymbolSet symbols);

        void onCameraError();
    }
}
