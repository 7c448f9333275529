// Stand-in for the push SDK core's cn.jiguang.api.MultiSpHelper (not served by any registry): preferences
// shared between the app's processes.
package cn.jiguang.api;

import android.content.Context;

public final class MultiSpHelper {
    private MultiSpHelper() {
    }

    public static void commitLong(Context context, String key, long value) {
        context.getSharedPreferences("jcore_multi_sp", Context.MODE_MULTI_PROCESS).edit().putLong(key, value).commit();
    }
}
