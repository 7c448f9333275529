package com.models.calls.callsleft;

import com.google.gson.annotations.SerializedName;

/**
 * The remote calls left; a negative count means no limit.
 */
public class Callsleft {
    @SerializedName("error")
    private Long error;
    @SerializedName("calls_last")
    private Long callsLast;

    public Long getError() {
        return error;
    }

    public Long getCallsLast() {
        return callsLast;
    }
}
