package com.evvirio.model.sport;

import com.google.gson.annotations.SerializedName;

/**
 * The day's steps; distance (km) and calories come as decimal text.
 */
public class GetStepsResponse {
    @SerializedName("Step")
    private int step;
    @SerializedName("Distance")
    private String distance;
    @SerializedName("Cariello")
    private String cariello;

    public int getStep() {
        return step;
    }

    public String getDistance() {
        return distance;
    }

    public String getCariello() {
        return cariello;
    }
}
