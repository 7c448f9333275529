package com.brasavel.capsule.ui.dialogs.getcountrydialog.dao;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("name")
    private String name;
    @SerializedName("alpha2")
    private String alpha2;
    private boolean isChecked;

    public String getName() {
        return name;
    }

    public String getAlpha2() {
        return alpha2;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
