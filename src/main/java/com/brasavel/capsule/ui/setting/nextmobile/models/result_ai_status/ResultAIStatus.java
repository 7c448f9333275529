package com.brasavel.capsule.ui.setting.nextmobile.models.result_ai_status;

public class ResultAIStatus {
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
