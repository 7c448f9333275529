package com.brasavel.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Android 8.0 throws "Only fullscreen opaque activities can request orientation" for a translucent
 * or floating activity with a fixed orientation. Callers clear the orientation before
 * super.onCreate when isTranslucentOrFloating is true.
 */
public class OreoFixUtil {

    private OreoFixUtil() {
    }

    /**
     * Reads the platform's Window styleable for the activity's theme; false when it cannot be read.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        try {
            int[] styleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = activity.obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            boolean result = (boolean) m.invoke(null, ta);
            ta.recycle();
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets the activity's requested orientation to unspecified; false when it cannot be reached.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
