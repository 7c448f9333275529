/*
 * Static helper that wakes and brightens the screen and disables the keyguard in lightUpScreen,
 * then undoes both in releaseScreen. The wake lock and keyguard lock live in static fields between
 * the two calls, so releaseScreen acts on the locks from the most recent lightUpScreen.
 */
package com.brasavel.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public class ScreenManager {
    public static PowerManager pm = null;
    public static PowerManager.WakeLock wl = null;
    public static KeyguardManager km = null;
    public static KeyguardManager.KeyguardLock kl = null;
    public static Context mContext;

    public static void lightUpScreen(Context mContext) {
        ScreenManager.mContext = mContext;
        if (mContext != null) {
            pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            //唤醒并点亮屏幕
            wl = pm.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.FULL_WAKE_LOCK,
                    "ELARI SafeFamily:liveTAG");
            // Acquired without a timeout, so the screen stays on until releaseScreen releases this
            // lock.
            wl.acquire();
            km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
            kl = km.newKeyguardLock("unLock");
            kl.disableKeyguard();
        }

    }

    public static void releaseScreen() {
        if (pm != null) {
            pm = null;
        }
        if (wl != null) {
            wl.release();
            wl = null;
        }
        if (kl != null) {
            // Restores the lock screen that disableKeyguard turned off in lightUpScreen.
            kl.reenableKeyguard();
        }
    }
}
