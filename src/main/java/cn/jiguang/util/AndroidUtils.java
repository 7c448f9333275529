package cn.jiguang.util;

import android.content.Context;

import cn.jiguang.device.DeviceInfo2;

public final class AndroidUtils {
    private AndroidUtils() {
    }

    // the line that describes the device (DeviceInfo2), collected on first use
    public static String getDeviceInfo(Context context) {
        DeviceInfo2 info = DeviceInfo2.getInstance();
        info.initialize(context);
        return info.getDeviceInfo();
    }
}
