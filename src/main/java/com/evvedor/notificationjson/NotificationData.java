package com.evvedor.notificationjson;

/** The part of an "IntLibPush" payload that the app reads itself: the tag that shows it once. */
public class NotificationData {
    private String pushTag;

    public String getPushTag() {
        return pushTag;
    }
}
