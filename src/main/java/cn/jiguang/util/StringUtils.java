package cn.jiguang.util;

public class StringUtils {
    protected StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
