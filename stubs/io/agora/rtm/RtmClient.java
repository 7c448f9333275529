// Stand-in for the Agora RTM SDK's io.agora.rtm.RtmClient (not served by any registry): the signalling
// client. Users log in to a signalling service on this machine (one process); call invitations reach
// the users logged in there. Results and events come later on the main thread.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {

    static final int ERR_FAILURE = 1;
    static final int ERR_NOT_LOGGED_IN = 101;
    static final int ERR_INVALID_ARGUMENT = 102;
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;
    private static final int CONNECTION_STATE_ABORTED = 5;
    private static final int CONNECTION_CHANGE_REASON_LOGOUT = 6;
    private static final int CONNECTION_CHANGE_REASON_REMOTE_LOGIN = 8;

    /** Logged-in users of this machine. */
    static final Map<String, RtmClient> sOnline = new HashMap<>();
    static final Handler sHandler = new Handler(Looper.getMainLooper());

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("context and app id are required");
        }
        return new RtmClient(listener);
    }

    static <T> void succeed(final ResultCallback<T> callback) {
        if (callback != null) {
            sHandler.post(() -> callback.onSuccess(null));
        }
    }

    static <T> void fail(final ResultCallback<T> callback, int code, String description) {
        if (callback != null) {
            final ErrorInfo info = new ErrorInfo(code, description);
            sHandler.post(() -> callback.onFailure(info));
        }
    }

    /**
     * The token is not checked here; the user id must not be empty. A user logged in on another
     * client is logged out there (its connection is aborted), as a second login of one user does.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        final RtmClient previous;
        synchronized (sOnline) {
            if (TextUtils.isEmpty(userId) || this.userId != null) {
                fail(callback, ERR_INVALID_ARGUMENT, "cannot log in as " + userId);
                return;
            }
            previous = sOnline.put(userId, this);
            if (previous != null) {
                previous.userId = null;
            }
            this.userId = userId;
        }
        if (previous != null) {
            sHandler.post(() -> previous.listener.onConnectionStateChanged(CONNECTION_STATE_ABORTED, CONNECTION_CHANGE_REASON_REMOTE_LOGIN));
        }
        sHandler.post(() -> listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS));
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (sOnline) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            sOnline.remove(userId);
            userId = null;
        }
        sHandler.post(() -> listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGE_REASON_LOGOUT));
        succeed(callback);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /** Leaves the service; the client is not used afterwards. */
    public void release() {
        synchronized (sOnline) {
            if (userId != null && sOnline.get(userId) == this) {
                sOnline.remove(userId);
            }
            userId = null;
        }
    }
}
