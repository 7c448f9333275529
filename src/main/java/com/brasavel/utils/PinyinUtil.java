package com.brasavel.utils;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
	public static final String REGEX_ENGLISH = "[A-Za-z]+";
	public static final String REGEX_CHINESE = "[\\u4E00-\\u9FA5]+";

	private final static String TAG = "PinyinUtil";

	/**
	 * Built lazily on first use and shared by all calls: lowercase, tones dropped.
	 */
	private static HanyuPinyinOutputFormat format = null;

	/**
	 * pinyin4j writes ü as "u:", and it is rewritten as "v".
	 */
	private static final String LETTER_V = "u:";

	private static HanyuPinyinOutputFormat getFormat() {
		if (format == null) {
			format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		}

		return format;
	}

	/**
	 * 汉字转为汉语拼音
	 */
	public static String getPinYin(String chineses, String separator) {
		// Null or empty input gives null; otherwise the input is trimmed first.
		if (TextUtils.isEmpty(chineses)) {
			return null;
		}
		char[] nameChar = chineses.trim().toCharArray();
		StringBuffer sb = new StringBuffer("");

		try {
			for (int i = 0; i < nameChar.length; i++) {
				// Only characters U+4E00–U+9FA5 are converted, using their first reading, and each
				// is followed by the separator. With separator "-", "中国" gives "zhong-guo-". All
				// other characters, and those with no reading, are copied as they are.
				String[] pinyins = Character.toString(nameChar[i]).matches(REGEX_CHINESE)
						? PinyinHelper.toHanyuPinyinStringArray(nameChar[i], getFormat()) : null;
				if (pinyins != null && pinyins.length > 0) {
					sb.append(pinyins[0]);
					sb.append(separator);

				} else {
					sb.append(nameChar[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			// After a format error, the pinyin built so far is still returned.
			LogUtils.e("getPinYin(" + chineses + ")", e);
		}

		String pinyin = sb.toString();
		if (!TextUtils.isEmpty(pinyin) && pinyin.contains(LETTER_V)) {
			pinyin = pinyin.replace(LETTER_V, "v");
		}
		return pinyin;
	}

	/**
	 * 获取字符的首字母
	 */
	public static String getPinyinFirstLetter(String chineses) {
		// Null gives an empty string. For example, "李明" gives "lm". A character above 128 with no
		// reading is copied as it is.
		String convert = "";
		try {
			if (chineses == null) {
				return convert;
			}

			char[] nameCh = chineses.toCharArray();
			for (int i = 0; i < nameCh.length; i++) {
				if (nameCh[i] > 128) {
					try {
						String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(nameCh[i], getFormat());
						convert += pinyins != null && pinyins.length > 0 ? pinyins[0].charAt(0) : nameCh[i];
					} catch (BadHanyuPinyinOutputFormatCombination e) {
						LogUtils.e(e + "");
					}
				} else {
					convert += nameCh[i];
				}
			}

		} catch (Exception e) {

		}
		return convert;
	}

}
