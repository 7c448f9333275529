package com.zenrimex.cloud.jrtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Routes the call audio on Android: speaker, receiver, wired headset or Bluetooth, and tells its
 * callback the route ({@link JRTCEngine.AudioRouteType}) whenever it changes.
 */
class AndroidAudioManager {

    interface ICallback {
        void onAudioRouteChange(int audioType);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private final ICallback mCallback;
    private boolean mStarted;
    private boolean mSpeakerOn;
    private int mAudioType = JRTCEngine.AUDIO_ROUTE_RECEIVER;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    AndroidAudioManager(Context context, ICallback callback) {
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mCallback = callback;
    }

    /**
     * Puts the system in the given audio mode and the speaker in the given state, and follows
     * headsets being plugged in and out until {@link #stop()}.
     */
    void start(boolean speakerOn, int audioMode) {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mAudioManager.setMode(audioMode);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        mContext.registerReceiver(mReceiver, filter);
        setSpeakerphoneOn(speakerOn);
    }

    void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        mContext.unregisterReceiver(mReceiver);
        mAudioManager.setSpeakerphoneOn(false);
    }

    /** Switches the system speakerphone. */
    void setSpeakerphoneOn(boolean on) {
        mSpeakerOn = on;
        mAudioManager.setSpeakerphoneOn(on);
        update();
    }

    /** Records the app's own speaker choice when the app routes the audio itself. */
    void onSetSpeaker(boolean on) {
        mSpeakerOn = on;
        update();
    }

    int getAudioType() {
        return mAudioType;
    }

    @SuppressWarnings("deprecation")
    private void update() {
        int type;
        if (mAudioManager.isBluetoothScoOn()) {
            type = JRTCEngine.AUDIO_ROUTE_BLUETOOTH;
        } else if (mAudioManager.isWiredHeadsetOn()) {
            type = JRTCEngine.AUDIO_ROUTE_HEADSET;
        } else if (mSpeakerOn) {
            type = JRTCEngine.AUDIO_ROUTE_SPEAKER;
        } else {
            type = JRTCEngine.AUDIO_ROUTE_RECEIVER;
        }
        if (type != mAudioType) {
            mAudioType = type;
            mCallback.onAudioRouteChange(type);
        }
    }
}
