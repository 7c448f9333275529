package com.brasavel.capsule.bean;

/**
 * A non-zero status means an update exists; download is its address.
 */
public class CheckUpdateBean {
    private int status;
    private String download;
    private String content;

    public int getStatus() {
        return status;
    }

    public String getDownload() {
        return download;
    }

    public String getContent() {
        return content;
    }
}
