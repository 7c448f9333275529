package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jiguang.api.JResponse;
import cn.jpush.android.data.PushMessage;
import cn.jpush.protocol.MessageResponse2;

/**
 * Takes a push message that the server sent and hands it to the app; returns the id of the request it answers.
 */
final class ResponseHandler {
    private ResponseHandler() {
    }

    static long handle(Context context, long rid, JResponse response) {
        if (response instanceof MessageResponse2) {
            MessageResponse2 m = (MessageResponse2) response;
            PushMessage message = MessageStore.create(context, m.getContent(), "tcp", null, null);
            if (message != null) {
                MessageStore.process(context, message);
            }
        }
        return response.getRid();
    }
}
