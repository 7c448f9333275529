package cn.jiguang.c;

import android.content.Context;

/**
 * The core's application context; while it is null the preferences helper (c.a.PreferenceUtils) reloads its preferences.
 */
public final class CoreContext {
	public static Context appContext;

	private CoreContext() {
	}
}
