package com.brasavel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The login sends the password as its MD5: 32 lowercase hex characters of the UTF-8 text. */
public class MD5Test {

    @Test
    public void hashesTheLoginPasswordAsLowercaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5.MD5Hash("123456"));
        assertEquals("44623f15ca2811ba33ff051670494986", MD5.MD5Hash("Пароль1"));
    }
}
