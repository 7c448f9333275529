/*
 * Produces the current date or the current time as text, using patterns from a string table built
 * once when the class loads. The static block XORs each character of every table entry with a key
 * picked by its position modulo 5, keeps the first two results as the patterns and exposes the
 * third through the public field.
 */
package cn.jiguang.device;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    private static final String[] strings;
    public static String value;

    static {
        // Decodes the obfuscated string table; the last entry is the public value
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int mod = position % 5;
                // The key repeats every five characters: remainder 0 uses 60, 1 uses 32, 2 uses
                // 115, 3 uses 108 and 4 uses 76, so position 7 (7 % 5 = 2) is XORed with 115.
                chars[position] = (char) (chars[position] ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 76 : 108 : 115 : 32 : 60));
                position++;
            } while (position < chars.length);
            decoded[index] = new String(chars).intern();
        }
        strings = new String[] {decoded[0], decoded[1]};
        value = decoded[2];
    }

    public static String getDateString() {
        // A new SimpleDateFormat is built on each call, so concurrent callers never share
        // formatter state.
        SimpleDateFormat format = new SimpleDateFormat(strings[0]);
        return format.format(new Date());
    }

    public static String getTimeString() {
        SimpleDateFormat format = new SimpleDateFormat(strings[1]);
        return format.format(new Date());
    }
}
