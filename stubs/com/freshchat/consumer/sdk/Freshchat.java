// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.Freshchat (not served by any registry): the support
// chat, a sign-in and chat service that is not rebuilt here. It keeps the config, the user and the push token it is
// given; showConversations opens SupportChatActivity, a plain screen of this stand-in naming the user; a push whose
// data says "source" = "freshchat" is the chat's, and handling it posts a notification that opens that screen.
package com.freshchat.consumer.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

public class Freshchat {

    private static final String CHANNEL = "support_chat";
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;
    private String pushToken;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public static void showConversations(Context context) {
        context.startActivity(new Intent(context, SupportChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Support chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent open = new Intent(context, SupportChatActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(CHANNEL.hashCode(), builder.setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Support chat")
                .setContentText(message.getData().get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("init must come first");
        }
        this.user = user;
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("init must come first");
        }
        this.externalId = externalId;
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    FreshchatConfig getConfig() {
        return config;
    }
}
