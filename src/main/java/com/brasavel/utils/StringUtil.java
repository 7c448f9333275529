package com.brasavel.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * Null, empty and whitespace-only text count as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isValid(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Removes all whitespace, line breaks included.
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * A 15-digit IMEI or a 16-character bind code of letters and digits.
     */
    public static boolean isIMEIOrBindCode(String code) {
        return code != null && (code.matches("\\d{15}") || code.matches("[0-9A-Za-z]{16}"));
    }

    /**
     * Leap year in the Gregorian calendar.
     */
    public static boolean isRunNian(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Two digits at least: "5" gives "05", "12" stays "12".
     */
    public static String getFormatValue(String value) {
        return value.length() < 2 ? "0" + value : value;
    }

    public static String getFormatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static int toInt(Object value, int def) {
        BigDecimal number = toNumber(value);
        return number == null ? def : number.intValue();
    }

    public static long toLong(Object value, long def) {
        BigDecimal number = toNumber(value);
        return number == null ? def : number.longValue();
    }

    public static double toDouble(Object value, double def) {
        BigDecimal number = toNumber(value);
        return number == null ? def : number.doubleValue();
    }

    /**
     * A number, or text holding one ("12", " 12.0 "); anything else gives null.
     */
    private static BigDecimal toNumber(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
