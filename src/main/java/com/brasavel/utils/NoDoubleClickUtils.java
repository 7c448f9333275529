/*
 * Detects repeated clicks by comparing each call's time with the previous call's time, which one
 * static field keeps for all callers.
 */
package com.brasavel.utils;

public class NoDoubleClickUtils {

    private static long lastClickTime;

    public static void initLastClickTime() {
        lastClickTime = 0;
    }


    public synchronized static boolean isDoubleClick(int SPACE_TIME) {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }
        // This is updated on every call, so a steady series of clicks inside SPACE_TIME keeps
        // reporting double clicks.
        lastClickTime = currentTime;
        return isClick;
    }

}
