package com.zenrimex.cloud.jrtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * The client core of the engine: checks the SDK's start, writes the SDK log, keeps the push data
 * for the server, and hands the conference's notifications to its listeners on the main thread,
 * in order.
 */
class MtcEngine {

    interface MtcNotifyListener {
        void onNotify(String name, int cookie, String info);
    }

    private static final String TAG = "JRTC";
    private static final String USER_URI_PREFIX = "user:";
    private static final int LOG_KEEP = 500;

    private static MtcEngine sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MtcNotifyListener> mListeners = new ArrayList<>();
    private final ArrayDeque<String> mLogs = new ArrayDeque<>();
    private final List<String> mPushInfos = new ArrayList<>();
    private boolean mInitialized;
    private int mLogLevel = 2;
    private boolean mHasMediaChannel;
    private int mCookie;

    static synchronized MtcEngine getInstance() {
        if (sInstance == null) {
            sInstance = new MtcEngine();
        }
        return sInstance;
    }

    /**
     * Needs a context and an app key. The log level is 0 (none), 1 (errors), 2 (and info) or 3
     * (and debug).
     */
    JRTCResult initialize(JRTCParam.Init init) {
        if (init.context == null) {
            return JRTCResult.fail("context is null");
        }
        if (TextUtils.isEmpty(init.appKey)) {
            return JRTCResult.fail("app key is empty");
        }
        mLogLevel = init.sdkLogLevel;
        mInitialized = true;
        return JRTCResult.ok();
    }

    void uninitialize() {
        mInitialized = false;
        mHasMediaChannel = false;
        mPushInfos.clear();
        mListeners.clear();
    }

    boolean isInitialized() {
        return mInitialized;
    }

    void addMtcNotifyListener(MtcNotifyListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void removeMtcNotifyListener(MtcNotifyListener listener) {
        mListeners.remove(listener);
    }

    /** Delivers a notification to the listeners later, on the main thread. */
    void notify(final String name, final String info) {
        final int cookie = ++mCookie;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MtcNotifyListener listener : new ArrayList<>(mListeners)) {
                    listener.onNotify(name, cookie, info);
                }
            }
        });
    }

    void log(JRTCParam.Log log) {
        boolean write;
        if (log.type == JRTCParam.Log.ERROR) {
            write = mLogLevel >= 1;
        } else if (log.type == JRTCParam.Log.INFO) {
            write = mLogLevel >= 2;
        } else {
            write = mLogLevel >= 3;
        }
        if (!write) {
            return;
        }
        if (log.type == JRTCParam.Log.ERROR) {
            Log.e(TAG, log.log);
        } else if (log.type == JRTCParam.Log.INFO) {
            Log.i(TAG, log.log);
        } else {
            Log.d(TAG, log.log);
        }
        synchronized (mLogs) {
            if (mLogs.size() >= LOG_KEEP) {
                mLogs.removeFirst();
            }
            mLogs.addLast(log.log);
        }
    }

    /**
     * Posts the kept log lines as text to the url; true when the server answers 2xx. It blocks, so
     * call it off the main thread.
     */
    boolean uploadLog(String url) {
        StringBuilder text = new StringBuilder();
        synchronized (mLogs) {
            for (String line : mLogs) {
                text.append(line).append('\n');
            }
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (Exception e) {
            Log.e(TAG, "uploadLog " + e);
            return false;
        }
    }

    /** Push settings (JSON) that the server uses to reach this device. */
    void addPushInfo(JRTCParam.Push push) {
        if (!TextUtils.isEmpty(push.data)) {
            mPushInfos.add(push.data);
        }
    }

    String userIdToUserUri(String userId) {
        return USER_URI_PREFIX + userId;
    }

    String userUriToUserId(String uri) {
        if (uri != null && uri.startsWith(USER_URI_PREFIX)) {
            return uri.substring(USER_URI_PREFIX.length());
        }
        return uri;
    }

    void netChange(JRTCParam.Net net) {
        Log.i(TAG, "net change " + net.oldNetType + "->" + net.newNetType + (mHasMediaChannel ? " in a channel" : ""));
    }

    void setHasMediaChannel(boolean hasMediaChannel) {
        mHasMediaChannel = hasMediaChannel;
    }
}
