// Stand-in for the push SDK's cn.jpush.android.service.ServiceInterface (not served by any registry): the push
// service's switches, and setting the alias and tags. With no push server here, the service keeps the alias and
// tags on the device and answers the request at once.
package cn.jpush.android.service;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.tagalias.TagAliasStore;

import java.util.ArrayList;

public final class ServiceInterface {
    private ServiceInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_service", Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("push_stopped", false);
    }

    public static boolean isMessageBlocked(Context context) {
        return prefs(context).getBoolean("message_blocked", false);
    }

    public static void setAliasAndTags(Context context, String alias, ArrayList<String> tags, long rid) {
        TagAliasStore.save(context, alias, tags);
        TagAliasOperator.getInstance().onResult(rid, 0);
    }
}
