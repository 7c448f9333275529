package com.zenrimex.cloud.jrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device's network and tells its callbacks when the type ({@link JRTCEngine.NetType})
 * changes.
 */
class JRTCNet {

    private static JRTCNet sInstance;
    private final List<JRTCNetCallback> mCallbacks = new ArrayList<>();
    private Context mContext;
    private int mNetType = JRTCEngine.UNAVAILABLE;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int old = mNetType;
            mNetType = readNetType();
            if (old != mNetType) {
                for (JRTCNetCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onNetChange(mNetType, old);
                }
            }
        }
    };

    static synchronized JRTCNet getInstance() {
        if (sInstance == null) {
            sInstance = new JRTCNet();
        }
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    void initialize(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mNetType = readNetType();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void uninitialize() {
        if (mContext == null) {
            return;
        }
        mContext.unregisterReceiver(mReceiver);
        mContext = null;
        mCallbacks.clear();
    }

    void addCallback(JRTCNetCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    void removeCallback(JRTCNetCallback callback) {
        mCallbacks.remove(callback);
    }

    int getNetType() {
        return mNetType;
    }

    boolean hasNet() {
        return mNetType != JRTCEngine.UNAVAILABLE;
    }

    @SuppressWarnings("deprecation")
    private int readNetType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return JRTCEngine.UNAVAILABLE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return JRTCEngine.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return JRTCEngine.MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return JRTCEngine.ETHERNET;
            default:
                return JRTCEngine.UNKNOWN;
        }
    }
}
