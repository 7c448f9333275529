package cn.jiguang.c.a;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.c.CoreContext;

/**
 * Preference 工具
 */
public final class b {
	private static final String[] z;

	// decodes the string table, each char xor-ed with a key that cycles over five values
	static {
		String[] strings = new String[4];
		char[] encodeChars;
		int state = -1;
		String lastName = "";
		int count = 0;
		decode:
		while (true) {
			encodeChars = lastName.toCharArray();
			int l = encodeChars.length;
			int i = 0;
			do {
				int k = i % 5;
				encodeChars[i] = (char) (encodeChars[i] ^ (k == 0 ? 120 : k == 1 ? 91 : k == 2 ? 50 : k == 3 ? 93 : 101));
				i++;
			} while (i < l);

			String intern = (new String(encodeChars)).intern();
			switch (state) {
				case 0:
					strings[count] = intern;
					state = 1;
					lastName = "";
					count = 2;
					break;
				case 1:
					strings[count] = intern;
					state = 2;
					lastName = "";
					count = 3;
					break;
				case 2:
					strings[count] = intern;
					z = strings;
					break decode;
				default:
					strings[count] = intern;
					state = 0;
					lastName = "";
					count = 1;
					break;
			}
		}
	}

	private static SharedPreferences a = null;

	/**
	 * Store string value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified string
	 * @param value The string to store for the given key
	 */
	public static void a(Context context, String key, String value) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		b(context);
		SharedPreferences.Editor editor = a.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Get the string value for the given key.
	 *
	 * @param context Context
	 * @param key The key name to search the specified string value
	 * @param defValue The default string to return for the given key
	 * @return The string for the given name if it exists, else return the default string.
	 */
	public static String b(Context context, String key, String defValue) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		b(context);
		return a.getString(key, defValue);
	}

	/**
	 * Store integer value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified integer
	 * @param value The int value to store for the given key
	 */
	public static void a(Context context, String key, int value) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		b(context);
		SharedPreferences.Editor editor = a.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	/**
	 * Get the int value for the given key.
	 *
	 * @param context Context
	 * @param key The key name to search the specified int value
	 * @param defValue The default int value to return for the given key
	 * @return The stored value for the given name if it exists, else return the default int.
	 */
	public static int b(Context context, String key, int defValue) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		b(context);
		return a.getInt(key, defValue);
	}

	/**
	 * Store long value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified long value
	 * @param value The long value to store for the given key
	 */
	public static void a(Context context, String key, long value) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		b(context);
		SharedPreferences.Editor editor = a.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Get the long value for the given key.
	 *
	 * @param context Context
	 * @param key The key name to search the specified long value
	 * @param defValue The default long value to return for the given key
	 * @return The stored value for the given name if it exists, else return the default long.
	 */
	public static long b(Context context, String key, long defValue) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		b(context);
		return a.getLong(key, defValue);
	}

	/**
	 * Store boolean value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified boolean
	 * @param value The boolean value to store for the given key
	 */
	public static void a(Context context, String key, boolean value) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		b(context);
		SharedPreferences.Editor editor = a.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Get the boolean value for the given key.
	 *
	 * @param context Context
	 * @param key The key name to search the specified boolean value
	 * @param defValue The default boolean value to return for the given key
	 * @return The stored value for the given name if it exists, else return the default boolean.
	 */
	public static boolean b(Context context, String key,
			boolean defValue) {
		if (!a(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		b(context);
		return a.getBoolean(key, defValue);
	}

	private static boolean a(Context context) {
		if (context == null) {
			cn.jiguang.d.Logger.warnAlways(z[1],
					z[3]);
			return false;
		}
		return true;
	}

	// loads the preferences on first use, and again while CoreContext.appContext is null
	private static void b(Context context) {
		if (null == a
				|| CoreContext.appContext == null) {
			a = context.getSharedPreferences(z[2],
					Context.MODE_MULTI_PROCESS);
		}
	}
}
