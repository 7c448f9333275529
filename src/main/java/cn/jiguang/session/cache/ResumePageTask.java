/*
 * Runnable that keeps a tracker and a context and passes both to SessionTracker.handleResume when
 * it runs.
 */
package cn.jiguang.session.cache;

import android.content.Context;

final class ResumePageTask
    implements Runnable
{

    final SessionTracker tracker;
    final Context context;

    ResumePageTask(SessionTracker t, Context ctx)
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
