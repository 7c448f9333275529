package com.zenrimex.cloud.jrtc;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the engine's notifications on the app's main thread, in the order they were posted.
 */
class JRTCClientThreadImpl {

    private static JRTCClientThreadImpl sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    static synchronized JRTCClientThreadImpl getInstance() {
        if (sInstance == null) {
            sInstance = new JRTCClientThreadImpl();
        }
        return sInstance;
    }

    /**
     * With async false on the main thread the runnable runs at once; otherwise it is queued on the
     * main thread.
     */
    void post(Runnable runnable, boolean async) {
        if (!async && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
