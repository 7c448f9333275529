package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jiguang.core.Globals;
import cn.jpush.android.util.AndroidUtil;

/**
 * Whether the app is set up for push (its app key), and the category of the push part's broadcasts: the app's
 * package. Keeps the application context for the core once it is.
 */
public final class PushConfig {
    public static String intentCategory;

    private PushConfig() {
    }

    public static boolean isReady(Context context) {
        if (!AndroidUtil.isConfigValid(context)) {
            return false;
        }
        intentCategory = context.getPackageName();
        if (Globals.appContext == null) {
            Globals.appContext = context.getApplicationContext();
        }
        return true;
    }
}
