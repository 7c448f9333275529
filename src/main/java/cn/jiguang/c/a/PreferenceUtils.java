package cn.jiguang.c.a;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jiguang.c.CoreContext;

/**
 * Preference 工具
 */
public final class PreferenceUtils {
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

	private static SharedPreferences preferences = null;

	/**
	 * Store string value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified string
	 * @param value The string to store for the given key
	 */
	public static void putString(Context context, String key, String value) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		loadPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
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
	public static String getString(Context context, String key, String defValue) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		loadPreferences(context);
		return preferences.getString(key, defValue);
	}

	/**
	 * Store integer value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified integer
	 * @param value The int value to store for the given key
	 */
	public static void putInt(Context context, String key, int value) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		loadPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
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
	public static int getInt(Context context, String key, int defValue) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		loadPreferences(context);
		return preferences.getInt(key, defValue);
	}

	/**
	 * Store long value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified long value
	 * @param value The long value to store for the given key
	 */
	public static void putLong(Context context, String key, long value) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		loadPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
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
	public static long getLong(Context context, String key, long defValue) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		loadPreferences(context);
		return preferences.getLong(key, defValue);
	}

	/**
	 * Store boolean value to the given key.
	 *
	 * @param context Context
	 * @param key The key name to store the specified boolean
	 * @param value The boolean value to store for the given key
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return;
		}

		loadPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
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
	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		if (!isContextValid(context)) {
			cn.jiguang.d.Logger.warn(z[1], z[0]);
			return defValue;
		}

		loadPreferences(context);
		return preferences.getBoolean(key, defValue);
	}

	private static boolean isContextValid(Context context) {
		if (context == null) {
			cn.jiguang.d.Logger.warnAlways(z[1],
					z[3]);
			return false;
		}
		return true;
	}

	// loads the preferences on first use, and again while CoreContext.appContext is null
	private static void loadPreferences(Context context) {
		if (null == preferences
				|| CoreContext.appContext == null) {
			preferences = context.getSharedPreferences(z[2],
					Context.MODE_MULTI_PROCESS);
		}
	}
}
