package com.brasavel.utils;

public class EmojiFilter {

    private EmojiFilter() {
    }

    /**
     * True when the text is made only of the app's own sticker codes, each followed by a comma,
     * as the sticker grid inserts them ("101,105,"). Empty text is not.
     */
    public static boolean isWherecomEmoji(String text) {
        return text != null && text.matches("(\\d+,)+");
    }

    /**
     * True when the text holds a Unicode emoji or pictograph, which the watches cannot show.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
