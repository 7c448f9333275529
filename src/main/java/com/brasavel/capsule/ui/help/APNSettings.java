/*
 * Holds one operator's name and the code text that HelpActivity sends by SMS, both filled by Gson
 * from the JSON keys shown.
 */
package com.brasavel.capsule.ui.help;

import com.google.gson.annotations.SerializedName;

public class APNSettings {
    @SerializedName("operator")
    private String operator;
    @SerializedName("code")
    private String code;

    public APNSettings(String operator, String code) {
        this.operator = operator;
        this.code = code;
    }

    public String getOperator() {
        return operator;
    }

    public String getCode() {
        return code;
    }
}
