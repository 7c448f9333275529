package com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions;

public class AllDevice {
    private String imei;

    public String getImei() {
        return imei;
    }
}
