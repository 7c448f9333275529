package com.brasavel.utils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 解析工具类
 */
public final class ParseUtils {

	/**
	 * 转型double
	 *
	 * @param source
	 *            转型源(null)
	 * @return 转型
	 */
	public static double parseDouble(final String source) {
		// A null or unparsable source gives -1.0, which cannot be told apart from a parsed "-1".
		// Double.parseDouble ignores surrounding whitespace and accepts "NaN".
		if (source == null) {
			return -1.0;
		}

		try {
			return Double.parseDouble(source);
		} catch (final NumberFormatException e) {
		}

		return -1.0;
	}

	/**
	 * 转型整形
	 *
	 * @param source
	 *            转型源(null)
	 * @return 转型
	 */
	public static int parseInt(final String source) {
		return parseInt(source, -1);
	}

	/**
	 * 转型整形
	 *
	 * @param source
	 *            转型源(null)
	 * @param def
	 *            默认值
	 * @return 转型
	 */
	public static int parseInt(final String source, final int def) {
		// Integer.valueOf does not trim, so " 5" and out-of-range text such as "2147483648" return
		// def.
		if (source == null) {
			return def;
		}

		try {
			return Integer.valueOf(source);
		} catch (final NumberFormatException e) {
		}

		return def;
	}

	/**
	 * 转型长整形
	 *
	 * @param source
	 *            转型源(null)
	 * @return 转型
	 */
	public static long parseLong(final String source) {
		// A null, unparsable or out-of-range source gives -1, the same as a parsed "-1".
		if (source == null) {
			return -1;
		}

		try {
			return Long.parseLong(source);
		} catch (final NumberFormatException e) {
		}

		return -1;
	}

	/**
	 * 转型字符
	 *
	 * @param object
	 *            转型源(null)
	 * @return 转型
	 */
	public static String parseString(final Object object) {
		return parseString(object, null);
	}

	/**
	 * 转型字符
	 *
	 * @param object
	 *            转型源
	 * @param def
	 *            默认值
	 * @return 转型
	 */
	public static String parseString(final Object object, final String def) {
		// Any non-null object goes through String.valueOf; only null falls back to def.
		if (object == null) {
			return def;
		}

		return String.valueOf(object);
	}

	/**
	 * 转型URL
	 *
	 * @param url_string
	 *            转型源(null)
	 * @return 转型
	 */
	public static URL parseURL(final String url_string) {
		// Returns null for a null or malformed URL, so callers must check for null.
		if (url_string == null) {
			return null;
		}

		try {
			return new URL(url_string);
		} catch (final MalformedURLException e) {
		}

		return null;
	}
}
