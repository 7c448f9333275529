package com.brasavel.capsule.bean;

import java.io.Serializable;

public class PaipaiPictureBean implements Serializable {
    private String paipaiId;
    private String fileId;
    private String name;
    private String title;
    private String desc;
    private String url;

    public String getPaipaiId() {
        return paipaiId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
