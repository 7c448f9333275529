package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

import com.google.gson.annotations.Expose;

/**
 * The remaining call minutes of the dashboard's groups; null when the key is missing from the JSON.
 */
public class Calls {

    @Expose
    private Double remain;

    public Double getRemain() {
        return remain;
    }
}
