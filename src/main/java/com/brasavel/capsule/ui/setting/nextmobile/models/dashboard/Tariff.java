package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

import com.google.gson.annotations.Expose;

/**
 * The SIM's current tariff as the dashboard names it.
 */
public class Tariff {

    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
