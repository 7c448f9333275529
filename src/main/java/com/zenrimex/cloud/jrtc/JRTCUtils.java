package com.zenrimex.cloud.jrtc;

import android.content.Context;

import java.io.File;

class JRTCUtils {

    /**
     * The SDK's own directory in the app's files; null when the app has no files directory.
     */
    static String getSdkInfoDir(Context context) {
        File files = context.getFilesDir();
        if (files == null) {
            return null;
        }
        File dir = new File(files, "jrtc");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
