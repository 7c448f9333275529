package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.jiguang.tagalias.TagAliasSyncThread;
import cn.jpush.android.dispatch.SendCallback;
import cn.jpush.android.dispatch.TagAliasHelper;

/**
 * The push service's side of the app: runs the alias and tags actions that come to it in bundles, and on the
 * core's event syncs the tags that changed since the last report.
 */
public final class ServiceBinder {
    public static IBinder binder;
    private static ServiceBinder instance;
    private final Context context;

    private ServiceBinder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceBinder getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceBinder(context);
        }
        return instance;
    }

    public static void handleBundle(Bundle bundle) {
        Context context = instance.context;
        TagAliasHelper.handleTagAliasAction(context, bundle, SendCallback.getInstance(context));
    }

    public void runAction(Bundle bundle, Handler handler) {
        if (handler == null) {
            handleBundle(bundle);
        } else {
            handler.post(() -> handleBundle(bundle));
        }
    }

    public void handleEvent() {
        new TagAliasSyncThread(context, null).start();
    }
}
