package cn.jiguang.core.data;

/**
 * What the push core knows of this device: the uid that the push server gives it on registration, the address of
 * the server it is connected to, whether it reports statistics, and the app's package facts.
 */
public class CoreConfig {
    private static volatile long uid;
    private static volatile String ipAddress;
    private static volatile boolean reportEnabled = true;
    private static volatile String packageName;
    private static volatile String packageVersion;
    private static volatile String buildNumber;

    protected CoreConfig() {
    }

    public static long getUid() {
        return uid;
    }

    public static String getIpAddress() {
        return ipAddress;
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static long getReportTime() {
        return System.currentTimeMillis();
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void setPackageVersion(String version) {
        packageVersion = version;
    }

    public static void setBuildNumber(String number) {
        buildNumber = number;
    }
}
