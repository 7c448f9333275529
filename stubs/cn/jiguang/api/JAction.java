// Stand-in for the push SDK core's cn.jiguang.api.JAction (not served by any registry): the interface through
// which the core hands commands, messages and events to a plugged-in SDK part.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import java.nio.ByteBuffer;

public interface JAction {
    boolean isSupportedCMD(int command);

    long dispatchMessage(Context context, long rid, int command, Object header, ByteBuffer buffer);

    void dispatchTimeOutMessage(Context context, long id, long rid, int command);

    void handleMessage(Context context, long id, Object message);

    void onActionRun(Context context, long id, Bundle bundle, Object handler);

    void onEvent(Context context, long id, int event);

    IBinder getBinderByType(String type);

    String getSdkVersion();
}
