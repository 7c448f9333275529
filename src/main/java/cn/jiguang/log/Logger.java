package cn.jiguang.log;

/**
 * The core's log: the same levels as the push part's (cn.jpush.android.util.Logger).
 */
public final class Logger extends cn.jpush.android.util.Logger {
    private Logger() {
    }
}
