/*
 * A lazily created process-wide singleton that starts a looping alarm sound and a repeating
 * vibration together and stops them. starPlayMusic sets both flags and starts vibration whenever
 * it gets a context, but plays the bundled sound only in normal ringer mode. stopRingtone releases
 * the player and also calls stopVibrate, while stopVibrate alone leaves the sound playing.
 * isPlaying reports the two flags, not the player's real state.
 */
package com.brasavel.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class RingModelManager {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile RingModelManager ringModelInstance;
    public MediaPlayer player;
    public Vibrator vibrator;
    public AudioManager mAudioManager;

    private RingModelManager() {
    }

    public static RingModelManager getInstance() {
        if (ringModelInstance == null) {
            synchronized (RingModelManager.class) {
                if (ringModelInstance == null) {
                    ringModelInstance = new RingModelManager();
                }
            }
        }
        return ringModelInstance;
    }


    public boolean vibrateFlag = false;
    public boolean ringToneFlag = false;

    public boolean isPlaying() {
        return vibrateFlag || ringToneFlag;
    }

    /**
     * 开启铃声
     * @param mContext
     */
    public void starPlayMusic(Context mContext) {
        // Both flags are set even when mContext is null, in which case nothing is started.
        vibrateFlag = true;
        ringToneFlag = true;
        if (player == null) {
            player = new MediaPlayer();
        }
        if (mContext != null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = mAudioManager.getRingerMode();
            //开启震动模式
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Wait 1000 ms, vibrate 1400 ms; repeat index 0 loops this pattern until cancel() is
            // called.
            long[] pattern = {1000, 1400};
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            vibrator.vibrate(pattern, 0, audioAttributes);

            // Silent or vibrate-only ringer modes skip the sound and leave only the vibration
            // running.
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                //获取媒体音量
                int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                //播放音乐时候设置音量
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                // The asset descriptor is closed after prepare and start; any failure is only
                // printed, and the vibration keeps running.
                try (AssetFileDescriptor file = mContext.getAssets().openFd("callalarm.wav")) {
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(file.getFileDescriptor(),
                            file.getStartOffset(), file.getLength());
                    // 设置循环播放
                    player.setLooping(true);
                    // prepare runs synchronously and must finish before start.
                    player.prepare();
                    player.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void stopVibrate() {
        vibrateFlag = false;
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public void stopRingtone() {
        ringToneFlag = false;
        if (player != null) {
            // A released player cannot be reused, so it is nulled and the next starPlayMusic
            // builds a new one.
            player.release();
            player = null;
        }
        stopVibrate();
    }
}
