// Stand-in for the push SDK's cn.jpush.android.service.TagAliasOperator (not served by any registry): holds the
// pending alias and tags requests and hands each its answer, on the main thread once init has run.
package cn.jpush.android.service;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.TagAliasRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TagAliasOperator {
    private static final TagAliasOperator INSTANCE = new TagAliasOperator();
    private final Map<Long, TagAliasRequest> requests = new ConcurrentHashMap<>();
    private Handler main;

    public static TagAliasOperator getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (main == null) {
            main = new Handler(context.getMainLooper());
        }
    }

    public void addRequest(Long rid, TagAliasRequest request) {
        requests.put(rid, request);
    }

    public void onResult(long rid, int code) {
        TagAliasRequest request = requests.remove(rid);
        if (request == null || request.callback == null) {
            return;
        }
        Runnable answer = () -> request.callback.gotResult(code, request.alias, request.tags);
        if (main != null) {
            main.post(answer);
        } else {
            answer.run();
        }
    }
}
