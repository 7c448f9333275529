/*
 * Holds one nullable Long that Gson reads from the JSON key "Model", with a plain getter and
 * setter.
 */
package com.login.model.response;

import com.google.gson.annotations.SerializedName;

public class BluetoothInfo {
    @SerializedName("Model")
    private Long model;

    public Long getModel ()
    {
        return model;
    }

    public void setModel (Long model)
    {
        this.model = model;
    }


}
