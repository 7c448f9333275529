package com.oblevan.intlib;

import android.content.Context;

import com.oblevan.intlib.NotificationViewer.NotificationViewer_Default;
import com.oblevan.intlib.NotificationViewer.NotificationViewer_External;

/** Picks the viewer as RestServicer picks the sender: the external library when it is installed. */
public class NotificationViewerGetter {
    public NotificationViewer_Default getNotificationViewer(Context context) {
        return LibServicer.isExternalLibAccessible(context)
                ? new NotificationViewer_External() : new NotificationViewer_Default();
    }
}
