package com.brasavel.capsule.ui.setting.nextmobile.models.tariff;

public class Parameter {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
