package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

/**
 * A remaining-service entry of the dashboard; a renewal entry carries its renewal date.
 */
public class Each {
    private String type;
    private boolean additional;
    private String renewal;

    public String getType() {
        return type;
    }

    public boolean getAdditional() {
        return additional;
    }

    public String getRenewal() {
        return renewal;
    }
}
