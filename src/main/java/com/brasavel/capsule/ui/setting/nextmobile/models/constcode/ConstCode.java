package com.brasavel.capsule.ui.setting.nextmobile.models.constcode;

public class ConstCode {
    private String constcode;
    private String msisdn;

    public String getConstcode() {
        return constcode;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
