package com.zenrimex.cloud.jrtc;

/**
 * Told by {@link JRTCNet} when the network type changes; the types are {@link JRTCEngine.NetType}.
 */
interface JRTCNetCallback {

    void onNetChange(int newNetType, int oldNetType);
}
