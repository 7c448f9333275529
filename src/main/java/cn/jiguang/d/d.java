package cn.jiguang.d;

import cn.jpush.android.util.Logger;

/**
 * The log of the core's short-named classes, one letter a level, from verbose (a) to error (i).
 */
public final class d {
	private d() {
	}

	public static void a(String tag, String msg) {
		Logger.verbose(tag, msg);
	}

	public static void c(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	public static void e(String tag, String msg) {
		Logger.info(tag, msg);
	}

	public static void g(String tag, String msg) {
		Logger.warn(tag, msg);
	}

	public static void h(String tag, String msg) {
		Logger.warnAlways(tag, msg);
	}

	public static void i(String tag, String msg) {
		Logger.error(tag, msg);
	}
}
