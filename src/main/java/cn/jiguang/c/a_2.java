package cn.jiguang.c;

import android.content.Context;

/**
 * The core's application context; while it is null the preferences helper (c.a.b) reloads its preferences.
 */
public final class a_2 {
	public static Context m;

	private a_2() {
	}
}
