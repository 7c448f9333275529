package com.velvidor.model;

import androidx.room.Embedded;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Velvidor server's device info answer: error 0 is success, data the child's profile. Stored
 * embedded in HolderBeanVelvidor.
 */
public class DevInfo implements Serializable {
    @SerializedName("error")
    private Long error;
    @SerializedName("data")
    @Embedded
    private Data data;

    public Long getError() {
        return error;
    }

    public void setError(Long error) {
        this.error = error;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
