package cn.jiguang.logging;

/**
 * The device statistics' log: the same levels as the push part's (cn.jpush.android.util.Logger).
 */
public final class Logger extends cn.jpush.android.util.Logger {
    private Logger() {
    }
}
