/*
 * Maps a numeric device type code to a short model label wrapped in parentheses, for display. Each
 * code is matched by its own case in a switch, and there is no default case. Any code without a
 * case, such as 0, 5, 7, 10 or a negative value, returns null.
 */
package com.brasavel.utils;

public class DeviceTypeUtil {
    public static String getDeviceType(int type) {
        String deviceType = null;
        // The listed codes are 1-4, 6, 8, 9, 11, 15-19, 21, 23-26, 34-36, 41-46, 51, 52, 54 and
        // 55.
        switch (type) {
            case 1:
                deviceType = "(CANDY1)";
                break;
            case 2:
                deviceType = "(K1)";
                break;
            case 3:
                deviceType = "(CANDY2)";
                break;
            // The order of case labels does not affect matching, so a new code can go anywhere.
            // Repeating an existing label would not compile.
            case 9:
                deviceType = "(CANDY2C)";
                break;
            case 8:
                deviceType = "(K1_WIFI)";
                break;
            case 6:
                deviceType = "(K2C)";
                break;
            case 4:
                deviceType = "(K2)";
                break;
            case 11:
                deviceType = "(STUDENTCARD)";
                break;
            case 21:
                deviceType = "(K8C)";
                break;
            case 15:
                deviceType = "(K5)";
                break;
            case 16:
                deviceType = "(Q50)";
                break;
            case 51:
                deviceType = "(S12)";
                break;
            case 17:
                deviceType = "(K6)";
                break;
            case 19:
                deviceType = "(K5S)";
                break;
            case 26:
                deviceType = "(K6S)";
                break;
            case 18:
                deviceType = "(K7)";
                break;
            case 25:
                deviceType = "(K7S)";
                break;
            case 24:
                deviceType = "(K7C)";
                break;
            case 23:
                deviceType = "(K10)";
                break;
            case 34:
                deviceType = "(K10_PRO)";
                break;
            case 35:
                deviceType = "(K8W)";
                break;
            case 52:
                deviceType = "(S12PRO)";
                break;
            case 42:
                deviceType = "(K15)";
                break;
            case 43:
                deviceType = "(K6NP)";
                break;
            case 41:
                deviceType = "(K11)";
                break;
            case 36:
                deviceType = "(K19)";
                break;
            case 44:
                deviceType = "(K16)";
                break;
            case 45:
                deviceType = "(A15)";
                break;
            case 46:
                deviceType = "(S19)";
                break;
            case 54:
                deviceType = "(S17)";
                break;
            case 55:
                deviceType = "(S18)";
                break;
        }
        // deviceType keeps its null start value when no case matched.
        return deviceType;
    }
}
