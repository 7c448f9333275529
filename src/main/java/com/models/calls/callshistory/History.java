package com.models.calls.callshistory;

import com.google.gson.annotations.SerializedName;

/**
 * A remote call of the device; callType 0 is listening in, others auto-answer.
 */
public class History {
    @SerializedName("account")
    private String account;
    @SerializedName("call_date")
    private String callDate;
    @SerializedName("call_type")
    private int callType;

    public String getAccount() {
        return account;
    }

    public String getCallDate() {
        return callDate;
    }

    public int getCallType() {
        return callType;
    }
}
