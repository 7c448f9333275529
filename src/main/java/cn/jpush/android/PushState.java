package cn.jpush.android;

import android.content.Context;

import cn.jpush.android.dispatch.PushConfig;

/**
 * Whether the push part can work, and the application context it works in once it can.
 */
public final class PushState {
    public static Context appContext;

    private PushState() {
    }

    public static boolean isReady(Context context) {
        if (context == null || !PushConfig.isReady(context)) {
            return false;
        }
        appContext = context.getApplicationContext();
        return true;
    }
}
