package com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions;

public class Device {
    private String imei;
    private String name;

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }
}
