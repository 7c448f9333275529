package cn.jpush.android.util;

import android.content.Context;

import cn.jiguang.util.AppKeyUtil;
import cn.jiguang.util.StringUtils;

public final class AndroidUtil {
    private AndroidUtil() {
    }

    // the app is set up for push when its manifest names an app key
    public static boolean isConfigValid(Context context) {
        return !StringUtils.isEmpty(AppKeyUtil.getAppKey(context));
    }
}
