package cn.jiguang.d;

/**
 * The log of the core's short-named classes, handed on to the push part's (cn.jpush.android.util.Logger).
 */
public final class Logger {
	private Logger() {
	}

	public static void verbose(String tag, String msg) {
		cn.jpush.android.util.Logger.verbose(tag, msg);
	}

	public static void debug(String tag, String msg) {
		cn.jpush.android.util.Logger.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		cn.jpush.android.util.Logger.info(tag, msg);
	}

	public static void warn(String tag, String msg) {
		cn.jpush.android.util.Logger.warn(tag, msg);
	}

	public static void warnAlways(String tag, String msg) {
		cn.jpush.android.util.Logger.warnAlways(tag, msg);
	}

	public static void error(String tag, String msg) {
		cn.jpush.android.util.Logger.error(tag, msg);
	}
}
