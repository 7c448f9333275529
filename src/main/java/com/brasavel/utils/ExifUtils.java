package com.brasavel.utils;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    private ExifUtils() {
    }

    /**
     * Degrees (0, 90, 180 or 270) to turn the photo at path clockwise to show it upright, from its
     * EXIF orientation; 0 when it has none or cannot be read.
     */
    public static int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
