package cn.jiguang.session.cache;

import android.content.Context;

final class FlushTask implements Runnable {
    final SessionTracker tracker;
    final Context context;

    FlushTask(SessionTracker t, Context ctx) {
        tracker = t;
        context = ctx;
    }

    @Override
    public final void run() {
        SessionTracker.handlePause(tracker, context);
    }
}
