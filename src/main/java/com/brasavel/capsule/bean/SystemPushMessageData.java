package com.brasavel.capsule.bean;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A system notice of the app, stored by DBAdapter; cmd is the message type it shows as.
 */
public class SystemPushMessageData {
    @Id
    private long id;
    private String content;
    private long messageTime;
    private String messageUrl;
    private int cmd;

    public String getContent() {
        return content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public int getCmd() {
        return cmd;
    }
}
