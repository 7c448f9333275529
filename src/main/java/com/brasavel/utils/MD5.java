package com.brasavel.utils;

/**
 * MD5 of the login password, as the server expects it: 32 lowercase hex characters.
 */
public class MD5 {

    private MD5() {
    }

    public static String MD5Hash(String text) {
        return CommonUtils.Md5(text);
    }
}
