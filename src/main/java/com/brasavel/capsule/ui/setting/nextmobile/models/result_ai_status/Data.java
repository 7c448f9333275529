/*
 * Gson model for one result entry: a card identifier read from the JSON key "ICCID", an activation
 * state id and a title. Each value is reached only through its own getter and setter.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.result_ai_status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Gson fills this camel-case field from the upper-case JSON key. The other two fields match
     * their JSON keys by name.
     */
    @SerializedName("ICCID")
    private String iCCID;
    @Expose
    private Long activationstateid;
    @Expose
    private String title;

    public Long getActivationstateid() {
        return activationstateid;
    }

    public void setActivationstateid(Long activationstateid) {
        this.activationstateid = activationstateid;
    }

    public String getICCID() {
        return iCCID;
    }

    public void setICCID(String iCCID) {
        this.iCCID = iCCID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
