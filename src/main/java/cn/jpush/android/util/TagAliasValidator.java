package cn.jpush.android.util;

import cn.jpush.android.api.ErrorCode;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * An alias or a tag is letters, digits, Chinese characters, _ and @!#$&*+=.| only, at most 40 bytes in UTF-8.
 * The checks return 0 or the ErrorCode of the fault.
 */
public final class TagAliasValidator {
    private static final Pattern VALID = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");
    private static final int MAX_BYTES = 40;

    private TagAliasValidator() {
    }

    private static boolean isValid(String s) {
        return s != null && VALID.matcher(s).matches() && s.getBytes(StandardCharsets.UTF_8).length <= MAX_BYTES;
    }

    public static boolean isValidTag(String tag) {
        return isValid(tag);
    }

    // "" clears the alias
    public static int checkAlias(String alias) {
        return alias.isEmpty() || isValid(alias) ? 0 : ErrorCode.INVALID_ALIAS;
    }

    public static int checkTags(Set<String> tags) {
        for (String tag : tags) {
            if (!isValid(tag)) {
                return ErrorCode.INVALID_TAGS;
            }
        }
        return 0;
    }
}
