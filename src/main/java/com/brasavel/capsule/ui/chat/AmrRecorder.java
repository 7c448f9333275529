/*
 * Records microphone audio to an AMR-NB file in a chosen directory and reports state changes and
 * sound levels to a listener. Callers drive it through startRecord, stopRecord and reset: mState
 * moves from idle to recording, then to record-end or error, and startRecord refuses to run until
 * reset has set it back to idle. While recording, updateMicStatus samples the amplitude and
 * re-posts itself on a main-looper handler every mSampleGapTime until stop or reset removes it.
 * getAmrDuration is a separate static helper that counts frames in a finished file.
 */
package com.brasavel.capsule.ui.chat;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AmrRecorder {


    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_RECORD_END = 2;
    public static final int STATE_ERROR = -1;

    private int mState = STATE_IDLE;

    private String dir;// 路径

    private String recordPath;

    private MediaRecorder mRecorder;


    private AmrNameGenerator mNameGenerator;

    private RecordListener mListener;

    /**
     * Bound to the main looper, so mic samples and listener calls run on the main thread.
     */
    private Handler mHandler;

    private int mDBBase;

    private int mSampleGapTime;

    /**
     * Re-posted by updateMicStatus, forming a polling loop that ends only through removeCallbacks
     * or a null listener.
     */
    private Runnable mUpdateRunable = new Runnable() {

        @Override
        public void run() {
            updateMicStatus();
        }
    };


    public AmrRecorder(String dir, RecordListener recordListener) {
        this(dir, recordListener, null, 600, 200);
    }

    public AmrRecorder(String dir, RecordListener recordListener, AmrNameGenerator generator,
                       int db_base, int sample_gap_time) {
        Log.e("!!!", dir + "");
        this.mListener = recordListener;
        if (generator == null) {
            this.mNameGenerator = new DefaultAmrNameGenerator();
        } else {
            this.mNameGenerator = generator;
        }

        mHandler = new Handler(Looper.getMainLooper());

        this.mDBBase = db_base;
        this.mSampleGapTime = sample_gap_time;
        this.dir = dir;
        checkDirExists(dir);
        initMediaRecorder();
    }

    public void release() {
        relaseMediaRecorder();
        mNameGenerator = null;
        mListener = null;
    }

    private void initMediaRecorder() {
        // In the constructor mRecorder is still null, so release() is skipped and the listener and
        // generator assigned just before survive.
        if (mRecorder != null) {
            release();
        }
        mRecorder = new MediaRecorder();
    }

    private void relaseMediaRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }


    private void checkDirExists(String dir) {
        File fd = new File(dir);
        if (!fd.exists()) {
            fd.mkdirs();
        }
    }

    private String generateAmrFileName() {
        String amrName = mNameGenerator.generateName(System.currentTimeMillis());
        // TextUtils.isEmpty also catches null; the default generator never returns an empty name,
        // so the recursion ends on the next call. Example: "memo" becomes "memo.amr", while
        // "memo.amr" stays as is.
        if (TextUtils.isEmpty(amrName)) {
            mNameGenerator = new DefaultAmrNameGenerator();
            return generateAmrFileName();
        } else {
            if (amrName.endsWith(".amr")) {
                return amrName;
            }
            return String.format("%s%s", amrName, ".amr");
        }
    }

    //开始录音
    public void startRecord() {
        if (mState != STATE_IDLE) {
            throw new IllegalStateException("This recorder state is not idle, " +
                    "call reset() before startRecord");
        }
        // Set before setup, so a failure shows the listener idle to recording, then recording to
        // error.
        changeState(STATE_RECORDING);

        try {
            // MediaRecorder needs this order: source, output format, output file and encoder,
            // prepare, then start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            String file = dir + "/" + generateAmrFileName();
            recordPath = file;
            mRecorder.setOutputFile(file);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.prepare();
            mRecorder.start();
            //如果是录音 更新麦cao 状态
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("startRecording", e);
            changeState(STATE_ERROR);
        }
    }


    public void stopRecord() {
        try {
            // Removing the sampler first keeps it off a stopped recorder, and the reset after stop
            // lets the same recorder be configured again. If stop throws, that reset is skipped
            // and the state becomes error.
            mHandler.removeCallbacks(mUpdateRunable);
            mRecorder.stop();
            resetMediaRecorder();
            changeState(STATE_RECORD_END);
        } catch (Exception e) {
            LogUtils.e("stopRecording", e);
            changeState(STATE_ERROR);
        }
    }

    public void resetMediaRecorder() {
        if (mRecorder != null) {
            mRecorder.reset();
        }
    }


    public void reset() {
        mHandler.removeCallbacks(mUpdateRunable);
        resetMediaRecorder();
        recordPath = null;
        // Assigned directly, so no state-change callback fires for the return to idle.
        mState = STATE_IDLE;
    }

    public String getRecordPath() {
        if (mState != STATE_ERROR) {
            return recordPath;
        }
        return null;
    }


    /**
     * <p>
     * 录音时的回调接口,主要用来改变ui
     */
    public interface RecordListener {
        void onRecordStateChanged(int prevState, int currState);

        /**
         * 麦状态回调
         *
         * @param soundLevel 分贝值
         */
        void onRecordMicStatusUpdate(int soundLevel);
    }


    /**
     * 状态改变时会回调
     * {@link RecordListener#onRecordStateChanged(int, int)}
     */
    private void changeState(int nextState) {
        int prevState = mState;
        mState = nextState;
        mListener.onRecordStateChanged(prevState, nextState);
    }


    /**
     * 计算分贝并定时回调麦状态
     */
    private void updateMicStatus() {
        if (mRecorder != null) {

            // Integer division floors the peak ratio: with base 600, amplitude 6000 gives ratio 10
            // and 20 dB, the 16-bit peak 32767 gives ratio 54 and 34 dB, and anything under 1200
            // gives 0.
            int ratio = mRecorder.getMaxAmplitude() / mDBBase;

            int db = 0;
            if (ratio > 1)
                db = (int) (20 * Math.log10(ratio));

            //更新麦状态
            if (mListener != null) {
                mListener.onRecordMicStatusUpdate(db);
                // Rescheduling sits inside the listener check, so after release() the loop stops
                // at the next sample.
                mHandler.postDelayed(mUpdateRunable, mSampleGapTime);
            }

        }
    }


    /**
     * 根据生成对应的录音文件名
     */
    public static interface AmrNameGenerator {
        String generateName(long time);
    }

    /**
     * 默认的AmrName 生成类
     */
    public static class DefaultAmrNameGenerator implements AmrNameGenerator {
        /**
         * Second-precision pattern, so recordings started within the same second get the same file
         * name.
         */
        private static SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINESE);

        @Override
        public String generateName(long time) {
            return df.format(new Date(time));
        }
    }


    public static long getAmrDuration(File file) throws IOException {
        // The -1 remains for an empty file, while a file holding only the 6-byte header fails the
        // first read at position 6 and yields 0.
        long duration = -1;
        int[] packedSize = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = file.length();//文件的长度
            int pos = 6;//设置初始位置
            int frameCount = 0;//初始帧数
            int packedPos = -1;
            byte[] datas = new byte[1];//初始数据值
            while (pos <= length) {
                randomAccessFile.seek(pos);
                if (randomAccessFile.read(datas, 0, 1) != 1) {
                    duration = length > 0 ? ((length - 6) / 650) : 0;
                    break;
                }
                // Bits 3 to 6 of the frame header byte index the 16-entry size table, and the mask
                // keeps the index in range despite sign extension. Example: 0x3C gives 7, so pos
                // advances 31 bytes plus 1 for the header byte.
                packedPos = (datas[0] >> 3) & 0x0F;
                pos += packedSize[packedPos] + 1;
                frameCount++;
            }
            // Every counted frame is 20, e.g. 50 frames give 1000, which replaces any earlier value.
            if (frameCount > 0) {
                duration = frameCount * 20;
            }
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }

        return duration;
    }

}
