package cn.jiguang.core.settings;

import cn.jiguang.core.data.CoreConfig;

public final class CoreSettings {
    private CoreSettings() {
    }

    public static boolean isReportEnabled() {
        return CoreConfig.isReportEnabled();
    }
}
