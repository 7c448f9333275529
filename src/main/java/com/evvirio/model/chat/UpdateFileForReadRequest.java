package com.evvirio.model.chat;

import com.google.gson.annotations.SerializedName;

public class UpdateFileForReadRequest {
    @SerializedName("FileId")
    private Long fileId;

    public UpdateFileForReadRequest(Long fileId) {
        this.fileId = fileId;
    }
}
