package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands the push part's own intents on to the app's receivers, one after another off the caller's thread.
 */
public final class IntentDispatcher {
    private static ExecutorService executor;

    private IntentDispatcher() {
    }

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public static void dispatch(Context context, Intent intent) {
        init();
        Context app = context.getApplicationContext();
        Intent forward = new Intent(intent);
        forward.setPackage(app.getPackageName());
        forward.addCategory(app.getPackageName());
        executor.execute(() -> app.sendBroadcast(forward));
    }
}
