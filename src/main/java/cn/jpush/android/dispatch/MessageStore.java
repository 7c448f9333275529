package cn.jpush.android.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.PushMessage;

/**
 * Makes push messages and hands them to the app in a broadcast of its own package.
 */
final class MessageStore {
    static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    private MessageStore() {
    }

    static PushMessage create(Context context, String message, String source, String attachment, String extra) {
        return TextUtils.isEmpty(message) ? null : new PushMessage(message, source, attachment, extra);
    }

    static void process(Context context, PushMessage message) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message.message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, message.extra);
        context.sendBroadcast(intent);
    }
}
