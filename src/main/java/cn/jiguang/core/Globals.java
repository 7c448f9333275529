package cn.jiguang.core;

import android.content.Context;

/**
 * The application context of the push core, kept once the push part is found ready (PushConfig.isReady).
 */
public final class Globals {
    public static Context appContext;

    private Globals() {
    }
}
