/*
 * Runnable that onResume queues on the executor; when run it passes its tracker and context to
 * SessionTracker.handleResume.
 */
package cn.jiguang.session.cache;

import android.content.Context;

final class ResumeTask
    implements Runnable
{

    final SessionTracker tracker;
    final Context context;

    ResumeTask(SessionTracker t, Context ctx)
    {
        tracker = t;
        context = ctx;

    }

    @Override
    public final void run()
    {
        SessionTracker.handleResume(tracker, context);
    }
}
