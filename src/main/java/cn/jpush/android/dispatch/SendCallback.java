package cn.jpush.android.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.ErrorCode;
import cn.jpush.android.service.TagAliasOperator;
import cn.jpush.proto.TagAliasMessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends alias and tags messages on the push connection and fails those that get no answer in time. The
 * connection to the push server is not part of this program, so a sent message waits until it times out.
 */
public final class SendCallback {
    private static SendCallback instance;
    private final Map<Long, TagAliasMessage> pending = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SendCallback() {
    }

    public static synchronized SendCallback getInstance(Context context) {
        if (instance == null) {
            instance = new SendCallback();
        }
        return instance;
    }

    public void send(TagAliasMessage message, int timeoutMillis) {
        pending.put(message.rid, message);
        handler.postDelayed(() -> onTimeout(message.rid), timeoutMillis);
    }

    public void onTimeout(long rid) {
        if (pending.remove(rid) != null) {
            TagAliasOperator.getInstance().onResult(rid, ErrorCode.TIMEOUT);
        }
    }
}
