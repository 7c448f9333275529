/*
 * Keeps a boolean "new" flag for each holder and tab type in Hawk storage. Setting a flag sends
 * the ACTION_TAB_NEW_CHANGED broadcast so receivers can read the flags again through isTabNew.
 */
package com.brasavel.capsule.push;

import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

public class NotificationCenter {
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_MSG = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_SETTING = 3;
    public static final int TYPE_DISCOVER = 4;
    public static final String ACTION_TAB_NEW_CHANGED = "action_tab_new";

    public static boolean isTabNew(Context context, int type, long holderId) {
        // The key joins holderId and type with no separator, so holder 42 with TYPE_CHAT reads
        // "tab422". A key that was never set reads as false.
        return Hawk.get("tab" + holderId + type, false);
    }

    public static void setTabNew(Context context, int type, boolean isNew, long holderId) {
        Hawk.put("tab" + holderId + type, isNew);
        context.sendBroadcast(new Intent(ACTION_TAB_NEW_CHANGED));
    }
}
