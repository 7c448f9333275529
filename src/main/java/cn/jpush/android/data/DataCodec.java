package cn.jpush.android.data;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The data of an opened push's link is URL-safe Base64 of UTF-8 text; null when it is not.
 */
public final class DataCodec {
    private DataCodec() {
    }

    public static String decode(Context context, String data) {
        try {
            return new String(Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
