package com.brasavel.utils;

import android.util.Base64;

/**
 * Base64 for DES: its ciphertext travels as standard Base64 text on one line.
 */
public class MyBase64 {

    private MyBase64() {
    }

    public static String encodeBytes(byte[] source) {
        return Base64.encodeToString(source, Base64.NO_WRAP);
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.DEFAULT);
    }
}
