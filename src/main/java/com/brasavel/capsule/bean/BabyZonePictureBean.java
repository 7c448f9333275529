package com.brasavel.capsule.bean;

import java.io.Serializable;

public class BabyZonePictureBean implements Serializable {
    private long paipaiId;
    private String fileId;
    private String title;
    private String url;
    private String thumbnailUrl;
    private int zanNum;
    private boolean upvote;
    private boolean spaceAdmin;

    public long getPaipaiId() {
        return paipaiId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isUpvote() {
        return upvote;
    }

    public void setUpvote(boolean upvote) {
        this.upvote = upvote;
    }

    public boolean isSpaceAdmin() {
        return spaceAdmin;
    }
}
