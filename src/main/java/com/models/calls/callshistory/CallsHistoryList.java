package com.models.calls.callshistory;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class CallsHistoryList {
    @SerializedName("history")
    private ArrayList<History> history;

    public ArrayList<History> getHistory() {
        return history;
    }
}
