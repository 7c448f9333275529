/*
 * Serializable contact whose name is stored as hex text. setName writes each character as four hex
 * digits, and getName reads them back group by group. toString joins the fields with "|" in the
 * order name, n1, n2, number, n3. The static helpers convert between hex text, bytes and
 * characters.
 */
package com.brasavel.capsule.ui.setting.apex.contacts;

import android.util.Log;

import java.io.Serializable;

public class ContactModel implements Serializable {
    public int id;
    public String n1 = "8";
    public String n2 = "1";
    public String name;
    public String n3 = "0";
    public String number;

    @Override
    public String toString() {
        // The name here is the stored hex form, not the readable text.
        return name + "|" + n1 + "|" + n2 + "|" + number + "|" + n3;
    }

    public String getName() {
        String name = "";

        // Needs name to be set. Each four-digit group is decoded from its last three digits, so
        // "0041" gives 'A'. A group that fails to parse, such as a short trailing group, is
        // printed and skipped.
        for (int i = 0; i < this.name.length(); i = i + 4) {
            try {
                name = name + (char) (Integer.parseInt(this.name.substring(i + 1, i + 4), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("nametet", name + "\n" + this.name);
        return name;
    }

    public void setName(String n) {
        StringBuilder builder = new StringBuilder();
        char[] names = n.toCharArray();
        String sh;
        for (int i = 0; i < n.length(); i++) {
            // Pads each character's hex to four digits, so 'A' (0x41) becomes "0041". A char never
            // needs more than four digits.
            sh = Integer.toHexString(names[i]);
            switch (sh.length()) {
                case 1:
                    sh = "000" + sh;
                    break;
                case 2:
                    sh = "00" + sh;
                    break;
                case 3:
                    sh = "0" + sh;
                    break;
                case 4:
                    break;
                default:
                    break;
            }

            builder.append(sh);
        }
        this.name = builder.toString();

        Log.d("nametet", n + "\n" + this.name);
    }


    /**
     * The first loop needs a length divisible by 4 and only feeds the log. The second loop turns
     * each pair of digits into a byte, so "0041" gives {0x00, 0x41}.
     */
    public static byte[] hexStringToByteArray(String str) {
        StringBuilder builder = new StringBuilder();
        char[] names = str.toCharArray();
        for (int i = 0; i < names.length; i = i + 4) {
            builder.append("" + names[i + 1] + names[i + 2] + names[i + 3]);
        }

        Log.d("apex_api", builder.toString());

        int len = str.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                    + Character.digit(str.charAt(i + 1), 16));
        }
        return data;
    }

    final protected static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Two uppercase digits per byte; masking with 0xFF keeps negative bytes in range, so -1 gives
     * "FF".
     */
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    private static int hexToInt(char ch) {
        if ('a' <= ch && ch <= 'f') {
            return ch - 'a' + 10;
        }
        if ('A' <= ch && ch <= 'F') {
            return ch - 'A' + 10;
        }
        if ('0' <= ch && ch <= '9') {
            return ch - '0';
        }
        // Any character outside 0-9, a-f and A-F is rejected.
        throw new IllegalArgumentException(String.valueOf(ch));
    }

    // convert HEX string to ASCII string
    private static String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");

        // Reads digit pairs, so an odd-length input throws at the last substring.
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }

        return output.toString();
    }

    // convert ASCII string to HEX string
    private static String asciiToHex(String asciiStr) {
        char[] chars = asciiStr.toCharArray();
        StringBuilder hex = new StringBuilder();
        for (char ch : chars) {
            // Digits are not padded, so a character below 0x10 gives a single digit, such as '\n'
            // giving "a".
            hex.append(Integer.toHexString((int) ch));
        }

        return hex.toString();
    }

}
