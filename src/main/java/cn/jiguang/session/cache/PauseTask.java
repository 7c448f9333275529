package cn.jiguang.session.cache;

import android.content.Context;

final class PauseTask implements Runnable {
    final SessionTracker tracker;
    final Context context;

    PauseTask(SessionTracker t, Context ctx) {
        tracker = t;
        context = ctx;
    }

    @Override
    public final void run() {
        SessionTracker.handlePause(tracker, context);
    }
}
