package com.zenrimex.cloud.jrtc;

class JRTCAdvancedImpl extends JRTCAdvanced {

    private JRTCMediaDevice mMediaDevice;

    JRTCAdvancedImpl(JRTCMediaDevice mediaDevice) {
        mMediaDevice = mediaDevice;
    }

    @Override
    void destroy() {
        mMediaDevice = null;
    }
}
