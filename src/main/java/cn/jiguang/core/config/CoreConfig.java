package cn.jiguang.core.config;

/**
 * The push core's state (cn.jiguang.core.data.CoreConfig) with the checks made before reporting.
 */
public final class CoreConfig extends cn.jiguang.core.data.CoreConfig {
    private CoreConfig() {
    }

    public static boolean isRegistered() {
        return getUid() > 0;
    }

    public static boolean canReport() {
        return isRegistered() && isReportEnabled();
    }

    public static long currentTime() {
        return getReportTime();
    }
}
