package cn.jiguang.util;

/**
 * StringUtils under the name that the device classes use.
 */
public final class StringUtil extends StringUtils {
    private StringUtil() {
    }
}
