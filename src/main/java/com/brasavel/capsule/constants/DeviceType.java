/*
 * Maps device type codes, which are strings such as "17" or "RU_K01", to family and capability
 * checks. Each family is a private string array, and its predicate tests membership with
 * Arrays.asList(...).contains, which returns false for null or unknown codes. A few checks compare
 * constants directly. getApexDeviceByCode turns an integer into an Apex type code, and
 * isSupportDevice searches a comma-separated list. noSpyCountry is the only method that reads app
 * state, pulling a stored flag through SharedPreferencesHelper and the application context.
 */
package com.brasavel.capsule.constants;

import com.brasavel.capsule.base.App;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.Arrays;

public class DeviceType {
    public final static String DEVICE_TYPE_CANDY1 = "1";
    public final static String DEVICE_TYPE_K1 = "2";
    public final static String DEVICE_TYPE_K2 = "4";
    public final static String DEVICE_TYPE_K2C = "6";
    public final static String DEVICE_TYPE_K1_WIFI = "8";
    public final static String DEVICE_TYPE_STUDENTCARD = "11";
    public final static String DEVICE_TYPE_Q50 = "16";
    public final static String DEVICE_TYPE_K6 = "17";
    public final static String DEVICE_TYPE_K7 = "18";
    public final static String DEVICE_TYPE_K6S = "26";
    public final static String DEVICE_TYPE_K7C = "24";
    public final static String DEVICE_TYPE_K7S = "25";
    public final static String DEVICE_TYPE_K5S = "19";
    public final static String DEVICE_TYPE_K10 = "23";
    public final static String DEVICE_TYPE_K19 = "36";
    public final static String DEVICE_TYPE_S19 = "46";
    public final static String DEVICE_TYPE_S12 = "51";
    public final static String DEVICE_TYPE_S12PRO = "52";
    public final static String DEVICE_TYPE_S18 = "55";
    public final static String DEVICE_TYPE_APEX_RU_K01 = "RU_K01";
    public final static String DEVICE_TYPE_APEX_RU_Z6 = "RU_Z6";
    public final static String DEVICE_TYPE_APEX_BUBBLE = "RU_K03";
    public final static String DEVICE_NAME_APEX_RU_K01 = "FixiTime Fun";
    public final static String DEVICE_NAME_APEX_BUBBLE = "KidPhone Bubble";
    public final static String DEVICE_TYPE_CANDY2 = "3";
    public final static String DEVICE_TYPE_CANDY2C = "9";
    public final static String DEVICE_TYPE_K5 = "15";
    public final static String DEVICE_TYPE_S21 = "71";
    public final static String DEVICE_TYPE_K11 = "41";
    public final static String DEVICE_TYPE_K6NP = "43";
    public final static String DEVICE_TYPE_K15 = "42";
    public final static String DEVICE_TYPE_K16 = "44";
    public final static String DEVICE_TYPE_A15 = "45";
    public final static String DEVICE_TYPE_A10 = "61";
    public final static String DEVICE_TYPE_A17 = "60";
    public final static String DEVICE_TYPE_K10_PRO = "34";
    public final static String DEVICE_TYPE_X2800 = "70";
    public final static String DEVICE_TYPE_S17 = "54";
    public final static String DEVICE_TYPE_VELVIDOR = "kgm";
    public final static String DEVICE_K01S = "37";
    public final static String DEVICE_TYPE_K8W = "35";
    public final static String DEVICE_TYPE_K8C = "21";
    public final static String NO_DEVICE = "-1";


    /**
     * The membership lists hold literal codes that match the constants above; "17" and "26" are
     * DEVICE_TYPE_K6 and DEVICE_TYPE_K6S.
     */
    private static final String[] typesKidphone2 = {"17", "26"};

    public static boolean isKidphone2(String type) {
        return Arrays.asList(typesKidphone2).contains(type);
    }

    /**
     * Calls equals on the argument, so a null type throws here instead of returning false as the
     * array-based checks do.
     */
    public static boolean haskidGram(String type) {
        return type.equals(DEVICE_TYPE_S12PRO) || type.equals(DEVICE_TYPE_K11);
    }

    private static final String[] typesKidphone3g = {"21"};

    public static boolean isKidphone3g(String type) {
        return Arrays.asList(typesKidphone3g).contains(type);
    }

    /**
     * A code can sit in several lists; for example "21" makes both isKidphone3g and isSupportSms
     * true.
     */
    private static final String[] smsSupportType = {"21", "41", "36", "46", "51", "52", "55", "70", "71"};

    public static boolean isSupportSms(String type) {
        return Arrays.asList(smsSupportType).contains(type);
    }

    private static final String[] typesFixtime3 = {"18", "24"};

    public static boolean isFixtime3(String type) {
        return Arrays.asList(typesFixtime3).contains(type);
    }

    private static final String[] typesOther = {"1", "2", "3", "4", "6", "8", "9", "11",
            "15", "16", "25", "19", "23", "35"};

    public static boolean isOther(String type) {
        return Arrays.asList(typesOther).contains(type);
    }

    /**
     * Holds both type code constants and display name constants, so isApex accepts either form for
     * the same device.
     */
    private static final String[] typesApex =
            {DEVICE_TYPE_APEX_RU_K01, DEVICE_TYPE_APEX_RU_Z6, DEVICE_TYPE_APEX_BUBBLE,
                    DEVICE_NAME_APEX_RU_K01, DEVICE_NAME_APEX_BUBBLE};

    public static boolean isApex(String type) {
        return Arrays.asList(typesApex).contains(type);
    }

    private static final String[] S17Group =
            {DEVICE_TYPE_S17, DEVICE_TYPE_A10, DEVICE_TYPE_A17};

    public static boolean isS17Group(String imei) {
        return Arrays.asList(S17Group).contains(imei);
    }

    private static final String[] zenrimexGroup =
            {DEVICE_TYPE_A10, DEVICE_TYPE_A17};

    /**
     * Its codes "61" and "60" are also in S17Group, so any argument that passes this check passes
     * isS17Group too.
     */
    public static boolean isZenrimexGroup(String imei) {
        return Arrays.asList(zenrimexGroup).contains(imei);
    }

    /**
     * Integer 44 yields "RU_K01" and 46 yields "RU_K03"; every other value gives an empty string,
     * which isApex rejects.
     */
    public static String getApexDeviceByCode(int code) {
        switch (code) {
            case 44:
                return DeviceType.DEVICE_TYPE_APEX_RU_K01;
            case 46:
                return DeviceType.DEVICE_TYPE_APEX_BUBBLE;
            default:
                return "";
        }
    }


    public static boolean isSupportDevice(String deviceType) {
        String deviceTypes = "1,2,3,4,6,8,9,11,15,16,17,18,21,23,";
        // Appending a comma ties the match to the end of an entry, so "17" finds "17," at index 23
        // and returns true; a null argument becomes "null," and is not found.
        int index = deviceTypes.indexOf(deviceType + ",");
        return index >= 0;
    }

    public static boolean noSpyCountry(String code) {
        Boolean ret = false;
        // The stored flag is read only when the code is "286", so other codes never touch
        // preferences. Example: "286" with the flag true gives false and with it false gives true;
        // "262" gives true at once, and a null code matches nothing and gives false.
        if (isTurkish(code)) {
            SharedPreferencesHelper helper = new SharedPreferencesHelper(App.appContext);
            ret = helper.getBooleanCustomValue("IS_REMOUTE_CALL_ON");
        }
        // Turkey counts only while remote calling is switched off
        return (!ret && isTurkish(code)) || "262".equals(code) || "228".equals(code) || "208".equals(code) ||
                "204".equals(code) || "206".equals(code) || "270".equals(code);
    }

    public static boolean isTurkish(String code) {
        return "286".equals(code);
    }
}
