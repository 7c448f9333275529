package com.brasavel.capsule.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one day.
 */
public class BabyPictureBean {
    private long holderId;
    private String day;
    private int dayNum;
    private int dayMoreFlag;
    private boolean upvote;
    private ArrayList<DayPictureBean> fileList;

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getDayNum() {
        return dayNum;
    }

    public int getDayMoreFlag() {
        return dayMoreFlag;
    }

    public void setDayMoreFlag(int dayMoreFlag) {
        this.dayMoreFlag = dayMoreFlag;
    }

    public boolean isUpvote() {
        return upvote;
    }

    public void setUpvote(boolean upvote) {
        this.upvote = upvote;
    }

    public ArrayList<DayPictureBean> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<DayPictureBean> fileList) {
        this.fileList = fileList;
    }
}
