package com.brasavel.capsule.bean;

public class NotifyDetail {
    private long notifyId;
    private String notifyTitle;
    private String notifyContent;
    private String notifyUrl;
    private long notifyTime;

    public long getNotifyId() {
        return notifyId;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public long getNotifyTime() {
        return notifyTime;
    }
}
