package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

/**
 * Opens what an opened push points at: a web address in the browser, anything else in the app.
 */
public final class PushApi {
    private PushApi() {
    }

    public static void handleOpen(Context context, String target) {
        Intent intent;
        if (URLUtil.isNetworkUrl(target)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
            intent.putExtra(JPushInterface.EXTRA_EXTRA, target);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
