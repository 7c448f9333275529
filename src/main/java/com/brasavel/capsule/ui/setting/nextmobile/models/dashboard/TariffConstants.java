/*
 * Shared values for tariff handling: a tariff code, renewal labels and names, two numeric limits
 * and a payment-name string. The fields are static but not final, so any code can reassign them.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

public class TariffConstants {
    //    41 – годовой тариф
    public static String CODE_YEAR_TARIFF = "41";

    public static String RENEWAL_LEBEL = "internet";

    public static String RENEWAL_NAME_LEBEL_1 = "GPRS-ElariYear";
    public static String RENEWAL_NAME_LEBEL_2 = "GPRS-Elari";

    public static Double INTERNET_LIMIT = 0.03;
    public static Double CALLS_LIMIT = 10d;

    public static String TARIFF_PAY_VALUE_NAME = "абонентская плата";
}
