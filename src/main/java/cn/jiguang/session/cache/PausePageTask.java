package cn.jiguang.session.cache;

import android.content.Context;

final class PausePageTask implements Runnable {
    final SessionTracker tracker;
    final Context context;

    PausePageTask(SessionTracker t, Context ctx) {
        tracker = t;
        context = ctx;
    }

    @Override
    public final void run() {
        SessionTracker.handlePause(tracker, context);
    }
}
