package com.brasavel.utils;

import java.io.File;
import java.io.IOException;

public class BitmapUtil {
    private static final int QUALITY = 80;

    private BitmapUtil() {
    }

    /**
     * Writes a smaller JPEG copy of the picture (longest side about ImageUtils.IMAGE_MAX_WIDTH) to
     * the temporary folder and returns its path; the original path when the picture cannot be
     * read or the copy cannot be written.
     */
    public static String compressImage(String path) {
        try {
            File out = File.createTempFile("compressed", ".jpg");
            ImageUtils.compressImage(path, out.getPath(), ImageUtils.IMAGE_MAX_WIDTH,
                    ImageUtils.IMAGE_MAX_HEIGHT, QUALITY);
            if (out.length() > 0) {
                return out.getPath();
            }
            out.delete();
        } catch (IOException e) {
            FileLogger.e("compressImage " + path, e);
        }
        return path;
    }
}
