/*
 * Gson model for a message statistics reply, pairing a by_date list of ByDate rows with a by_type
 * list of ByType rows and a byte error code. The ByDate rows sort newest day first through their
 * compareTo. Lists absent from the JSON stay null.
 */
package com.brasavel.capsule.ui.telegram.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageDetailsResponse {
    @SerializedName("by_date")
    private List<ByDate> byDate;
    @SerializedName("by_type")
    private List<ByType> byType;
    @Expose
    private byte error;
    public List<ByDate> getByDate() {
        return byDate;
    }

    public void setByDate(List<ByDate> byDate) {
        this.byDate = byDate;
    }


    public List<ByType> getByType() {
        return byType;
    }

    public void setByType(List<ByType> byType) {
        this.byType = byType;
    }

    public byte getError() {
        return error;
    }

    public void setError(byte error) {
        this.error = error;
    }

}
