package com.brasavel.capsule.ui.setting.freshdesk.models.task;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A support task; status 2 is open, 3 pending, ...
 */
public class Result implements Serializable {
    private long id;
    private String subject;
    @SerializedName("description_text")
    private String descriptionText;
    @SerializedName("created_at")
    private String createdAt;
    private int status;

    public long getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }
}
