/*
 * Binds the rows of one conversation to recycled views and plays voice clips in place. convert()
 * styles each row through handlerItemViewByType() and shows a time header when two minutes or more
 * separate the row from the previous one. A tap on a voice row marks it read on the server and
 * hands its path to playVoice(). One MediaPlayer serves every row, and mCurrentViewHolder,
 * mCurrentMsgId and mCurrentPath name the clip playing now; onPrepared() starts the icon
 * animation, and onCompletion() or stopPlayVoice() clear that state. While a clip plays, the
 * proximity sensor moves sound between speaker and earpiece, and dispose() cancels pending server
 * calls and frees the player.
 */
package com.brasavel.capsule.ui.chat.apex;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvirio.api.ApexApi;
import com.evvirio.model.chat.DeleteMessageRequest;
import com.evvirio.model.chat.UpdateFileForReadRequest;
import com.google.gson.Gson;
import com.login.model.response.LoginDetail;
import com.orhanobut.hawk.Hawk;
import com.recyclerloadandrefresh.library.CommonRecyclerAdapter;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.ViewHolder;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.CustomAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatAdapter extends CommonRecyclerAdapter<ChatItem> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SensorEventListener {

    /**
     * Hawk key under which the computed width factor is cached, so it is worked out once rather
     * than on every adapter.
     */
    private static final String WIGHT_FACTOR = "wight_factor";

    private Context mContext;

    /**
     * Pixel width of one sixtieth of the usable row width; see calculateWightFactor().
     */
    private int mWightFactor;
    /**
     * Voice bubble width bounds in pixels. initData seeds them from the factor (20 and 55 units),
     * and every voice bind then replaces them with 60 dp and 180 dp in resetMsgLayoutByLength().
     */
    private int mMinViewWight;
    private int mMaxViewWight;

    /**
     * IDLE until onPrepared() sets PLAYING; stopPlayVoice() and onCompletion() return it to IDLE.
     * Only PLAYING lets onSensorChanged() reroute audio or stopPlayVoice() stop the player.
     */
    private PlayerState mPlayState;
    private MediaPlayer mPlayer;

    private String mUserId;
    private String mFriendId;
    private String mMobile;

    /**
     * Signed-in account parsed from shared preferences; its access token authorises each server
     * call and its user id decides whether a row is incoming or outgoing.
     */
    private LoginDetail apexAcc;

    /**
     * Main-thread handler that runs mRunnable's icon animation.
     */
    private Handler mHandler;

    private HolderBean mHolderbean;
    private ArrayList<Sticker> stickers;

    private GetTouchListener mGetTouchListener;

    /**
     * Proximity handling: the last reading, audio routing, and a wake lock that darkens the screen
     * while the phone is held to the ear.
     */
    SensorManager _sensorManager;
    Sensor mProximiny = null;
    float f_proximiny;
    AudioManager audioManager;
    PowerManager myPowerManager;
    PowerManager.WakeLock wakeLock;

    /**
     * True once the earpiece restart has run for the current near reading, so further near
     * readings do not restart the clip again; cleared on a far reading and when playback ends.
     */
    private boolean startPrepare = false;

    /**
     * Collects every server call so dispose() can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ChatAdapter(Context context, int layoutId, String userId, String friendId, String phone,
                       List<ChatItem> datas, HolderBean holderbean) {
        super(context, layoutId, datas);
        initData(context, userId, friendId, phone, holderbean);
    }

    public ChatAdapter(Context context, MultiTypeSupport multiTypeSupport, String userId, String friendId, String phone,
                       List<ChatItem> datas, HolderBean holderbean) {
        super(context, multiTypeSupport, datas);
        initData(context, userId, friendId, phone, holderbean);
    }

    /**
     * Shared by both constructors. mContext is assigned first because the preferences read, the
     * width factor and initPlayer() all use it.
     */
    private void initData(Context context, String userId, String friendId, String phone, HolderBean holderbean) {
        mContext = context;
        mUserId = userId;
        mFriendId = friendId;
        mMobile = phone;
        mHolderbean = holderbean;
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(mContext).getApexAcc(), LoginDetail.class);
        mHandler = new Handler(Looper.getMainLooper());
        mPlayState = PlayerState.IDLE;
        //获取宽度因子，根据此因子决定每条消息的宽度
        mWightFactor = getWightFactor();
        //Voice宽度
        mMinViewWight = mWightFactor * 20;
        mMaxViewWight = mWightFactor * 55;

        // Sticker table for the holder's device type, used to show matching message text as a
        // sticker image.
        stickers = Sticker.getStickerList(holderbean.getDevicetype());
        initPlayer();
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // 距离传感器读数达到最大量程时表示前方无遮挡，用扬声器播放；否则切换到听筒
        f_proximiny = event.values[0];
        // Only a playing clip is rerouted. A far reading sends sound to the speaker and drops the
        // wake lock; a near reading switches to the earpiece, restarts the clip from the beginning
        // through rePlayVoice() once per approach, and holds the wake lock so the screen goes
        // dark.
        if (mPlayer != null && mPlayState == PlayerState.PLAYING) {
            if (f_proximiny >= mProximiny.getMaximumRange()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                // 用于从扬声器播放
                if (wakeLock.isHeld()) {
                    // With reference counting off, one release drops the lock however many times
                    // it was acquired.
                    wakeLock.setReferenceCounted(false);
                    wakeLock.release();
                }
                startPrepare = false;
            } else {
                if (!startPrepare) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(false);
                    rePlayVoice(); // 继续播放
                    startPrepare = true;
                }
                if (!wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Natural end of a clip: reset() returns the player to idle so the next setDataSource() is
     * accepted, the animation stops, the row icon goes back to level 1, the current-clip fields
     * are cleared, and audio mode, sensor and wake lock are restored.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mPlayState = PlayerState.IDLE;
        mp.reset();
        mHandler.removeCallbacks(mRunnable);
        if (mCurrentViewHolder != null) {
            //恢复图标
            mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, 1);
            //清空
            mCurrentViewHolder = null;
            mCurrentPath = null;
            mCurrentMsgId = null;
        }
        unRegisterListener();
        startPrepare = false;
    }

    /**
     * Reached after prepareAsync() in playVoice(). Posting mRunnable here begins the icon
     * animation, which reschedules itself for as long as the player reports playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        mPlayState = PlayerState.PLAYING;
        mHandler.post(mRunnable);
    }


    private int mCurrentPosition;
    private String mCurrentMsgId;//记录当前播放语音的ID
    private String mCurrentPath;//记录当前播放语音的path

    /**
     * Rows are recycled, so every bind first detaches this row from any playing voice. Each view
     * state below is then set explicitly.
     */
    @Override
    public void convert(ViewHolder holder, ChatItem data, int position, int type) {
        //初始化语音播放状态
        if (holder == mCurrentViewHolder) {
            holder.setImageLevel(R.id.item_chat_img_voice, 1);
            mCurrentViewHolder = null;
        }

        // Fail marker, progress spinner and bubble share one click handler, which acts only for
        // voice rows.
        int clickIds[] = {R.id.item_chat_fail, R.id.item_chat_progress, R.id.msgContent};

        // Long press offers deletion for chat rows only; returning true consumes the press even
        // for message rows, so no click follows it.
        holder.setOnLongClickListener(R.id.msgContent, v -> {
            if (data.isChat) {
                showDeleteDialog(data);
            }
            return true;
        });

        // Key comparable with mCurrentMsgId: the file id for chat rows, the exception id for
        // message rows.
        String itemMsgId = String.valueOf(data.isChat ? data.chatItem.getFileId() : data.messageItem.getExceptionID());
        // If the clip playing now belongs to this row, the freshly bound holder becomes the one
        // mRunnable animates, so a playing row scrolled out and back keeps its animation.
        if (mCurrentMsgId != null && mCurrentMsgId.equals(itemMsgId) && data.isChat && data.chatItem.getFileUrl().contains(".amr")) {
            holder.setImageLevel(R.id.item_chat_img_voice, 1);
            mCurrentViewHolder = holder;
        }

        holder.setOnClickListener(clickIds, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isVoice()) {
                    handlerItemOnClick(v, data, position, holder);
                }
            }

        });

        handlerItemViewByType(data, holder);
        // The first row never gets a header. Example: a gap of 130000 ms gives 130 s, then 2 min,
        // so the header shows; 119000 ms gives 1 min and hides it, as does a negative gap.
        if (position >= 1 && (position - 1) < mdatas.size()) {
            long millis = getItemData(position - 1).getMessageTime();
            long sec = (data.getMessageTime() - millis) / 1000;
            long min = sec / 60;
            if (min >= 2) {
                holder.setViewVisibility(R.id.item_chat_tv_time, View.VISIBLE);
                holder.setText(R.id.item_chat_tv_time, CommonUtils.formatDate(mContext, data.getMessageTime()));
            } else {
                holder.setViewVisibility(R.id.item_chat_tv_time, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.item_chat_tv_time, View.GONE);
        }
    }

    private void handlerItemOnClick(View view, ChatItem data, int position, ViewHolder holder) {
        // Unread clips are marked read on the server; the tap still plays the clip whether or not
        // the request succeeds.
        if (!data.chatItem.getIsRead()) {
            disposables.add(ApexApi.getInstance().getApexInterface()
                    .markAsRead(apexAcc.getAccessToken(), new UpdateFileForReadRequest(data.chatItem.getFileId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        Log.d("apex_api", response.getMessage());
                        // State 0 means success; only then are the local flag and the unread dot
                        // updated. Errors are only logged.
                        if (response.getState() == 0) {
                            data.chatItem.setIsRead(true);
                            holder.setViewVisibility(R.id.ivUnreadFlag, View.GONE);
                        }
                    }, throwable -> {
                        Log.d("apex_api", throwable.toString());
                    }));
        }
        // Any playing clip, this same one included, is stopped first, so a second tap on a playing
        // row restarts it from the beginning.
        if (mPlayer != null && mPlayer.isPlaying()) {//判断当前有没有在播放
            stopPlayVoice();
        }

        mCurrentViewHolder = holder;
        mCurrentMsgId = String.valueOf(data.chatItem.getFileId());
        mCurrentPath = data.chatItem.getFileUrl();
        mCurrentPosition = position;

        playVoice();
    }

    /**
     * Cancels pending requests and releases the player. A disposed CompositeDisposable also
     * disposes anything added to it later, so requests made after this call never deliver.
     */
    public void dispose() {
        disposables.dispose();
        stopPlayVoice();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 根据不同的布局，做相应的处理
     *
     * @param holder
     */
    private void handlerItemViewByType(ChatItem data, ViewHolder holder) {

        // Hidden first; it is shown again further down for incoming voice rows that are still
        // unread.
        if (data.isIncoming(apexAcc.getItem().getUserId()) && data.isVoice()) {
            holder.setViewVisibility(R.id.ivUnreadFlag, View.GONE);
        }

        // The sticker image stays hidden unless the text turns out to be a sticker code.
        holder.setViewVisibility(R.id.item_chat_img_expre, View.INVISIBLE);

        //控制显示的背景气泡
        holder.setBackgroundResource(R.id.msgContent, data.isIncoming(apexAcc.getItem().getUserId()) ? R.drawable.bg_item_chat_in : R.drawable.bg_item_chat_out);
        if (data.isVoice()) {
            holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.VISIBLE);
            holder.setViewVisibility(R.id.item_chat_img_voice, View.VISIBLE);
            holder.setBackgroundResource(R.id.msgContent, data.isIncoming(apexAcc.getItem().getUserId()) ? R.drawable.bg_item_chat_in : R.drawable.bg_item_chat_out);
            holder.setImagetSrc(R.id.item_chat_img_voice, data.isIncoming(apexAcc.getItem().getUserId()) ? R.drawable.image_level_chat_left : R.drawable.image_level_chat_right);
            // Bubble width follows the clip length in seconds.
            resetMsgLayoutByLength(R.id.msgContent, data.chatItem.getLong(), holder);
            holder.setText(R.id.item_chat_tv_amr_length, convertAmrLength(data.chatItem.getLong()));
            holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.VISIBLE);
            if (data.isIncoming(apexAcc.getItem().getUserId())) {
                holder.setViewVisibility(R.id.ivUnreadFlag, data.chatItem.getIsRead() ? View.GONE : View.VISIBLE);
            } else {
                // Outgoing voice rows hide the text view, which may still hold text from a
                // recycled row.
                holder.setViewVisibility(R.id.tv_chat_message_text, View.INVISIBLE);
            }
        } else {
            holder.setViewVisibility(R.id.tv_chat_message_text, View.VISIBLE);
            holder.setPadding(R.id.msgContent, 0, 0, 0, 0);
            // For chat rows the displayed text is taken from the file URL field.
            String currentText = data.isChat ? data.chatItem.getFileUrl() : data.messageItem.getMessage();
            holder.setText(R.id.tv_chat_message_text, currentText);
            holder.setTextColor(R.id.tv_chat_message_text, mContext.getResources().getColor(R.color.black));
            if (!data.isIncoming(apexAcc.getItem().getUserId())) {
                holder.setViewVisibility(R.id.item_chat_img_voice, View.INVISIBLE);
                holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.INVISIBLE);
            }
            // A positive id means the text is a known sticker code: the bubble background is
            // cleared, the sticker image shown and the text blanked.
            int id = Sticker.getStikerIdByCode(stickers, currentText);
            if (id > 0) {
                holder.setBackgroundResource(R.id.msgContent, R.color.transparent);
                holder.setViewVisibility(R.id.item_chat_img_expre, View.VISIBLE);
                holder.setImagetSrc(R.id.item_chat_img_expre, id);
                holder.setText(R.id.tv_chat_message_text, "");
            }
        }

        // 显示或隐藏发送相关信息
        holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
        holder.setViewVisibility(R.id.item_chat_progress, View.GONE);

        if (data.isIncoming(apexAcc.getItem().getUserId())) {//对方接受的
            // With no holder the path is empty, and GlideUtil is left to show the default avatar.
            String path = mHolderbean != null ? mHolderbean.getFullAvatar() : "";
            holder.setImageByUrl(R.id.item_chat_img_head, new ViewHolder.HolderImageLoader(path) {
                @Override
                public void displayImage(Context context, ImageView imageView, String imagePath) {
                    GlideUtil.showImage(ChatAdapter.this.mContext, imagePath, imageView, R.drawable.avatar_1_def);
                }
            });

        } else {
            holder.setImageByUrl(R.id.item_chat_img_head, new ViewHolder.HolderImageLoader(App.getUser(mContext).getAvatar()) {
                @Override
                public void displayImage(Context context, ImageView imageView, String imagePath) {
                    GlideUtil.showImage(ChatAdapter.this.mContext, imagePath, imageView, R.drawable.avatar_1_def);
                }
            });

            if (data.chatItem.getIsRead()) {
                holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
                holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
            }
        }
    }

    /**
     * Minutes use the prime sign and seconds the double prime. Only lengths over 60 get a minute
     * part: 75 gives 1′15″, 60 gives 60″, and 125 gives 2′5″ with no zero padding.
     */
    private String convertAmrLength(int second) {
        if (second > 60) {
            int Min = second / 60;
            int LesSecond = second % 60;
            return String.format("%s\u2032%s\u2033", Min, LesSecond);
        } else {
            return String.format("%s\u2033", second);
        }
    }

    /**
     * Confirm sends a delete for this file id with a language tag made from the app locale's
     * language and the default locale's country, such as en-US. On state 0 the row is removed
     * locally and a success toast shown; failures are only logged.
     */
    private void showDeleteDialog(final ChatItem data) {
        CustomAlertDialog mDeleteDialog = new CustomAlertDialog(mContext) {
            @Override
            public void onRightBtnClick() {
                DeleteMessageRequest request = new DeleteMessageRequest();
                request.setFileIds(String.valueOf(data.chatItem.getFileId()));
                request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                ChatAdapter.this.disposables.add(ApexApi.getInstance().getApexInterface()
                        .deleteMessage(ChatAdapter.this.apexAcc.getAccessToken(),
                                request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getState() == 0) {
                                ChatAdapter.this.removeData(data);
                                ChatAdapter.this.notifyDataSetChanged();
                                Toast.makeText(ChatAdapter.this.mContext, R.string.sccg, Toast.LENGTH_SHORT).show();
                            }
                        }, throwable -> {
                            Log.d("apex_api", throwable.toString());
                        }));
            }
        };
        mDeleteDialog.setCusTitle(R.string.confirm_Delete)
                .setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.ok);
        mDeleteDialog.show();
    }

    /**
     * Returns true only when the path is non-empty, the file exists and the delete succeeds; false
     * in every other case.
     */
    private boolean deleteFile(String reserveWord) {
        if (!TextUtils.isEmpty(reserveWord)) {
            File file = new File(reserveWord);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * 设置聊天消息背景宽度
     *
     * @param layoutId
     * @param length
     * @param hodler
     */
    private void resetMsgLayoutByLength(int layoutId, int length, ViewHolder hodler) {
        // The cast assumes the bubble's parent is a RelativeLayout. Height is always set to 50 dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hodler
                .getLayoutParams(layoutId);
        // Example: a 10 s clip gives 60 + 7 × 10 = 130 dp, inside the bounds; 1 s gives 40 dp,
        // raised to 60 dp; 20 s gives 230 dp, capped at 180 dp. Bounds are compared in pixels
        // after conversion.
        int layoutLength = 60 + (length - 3) * 10;
        layoutLength = CommonUtils.dip2px(mContext, layoutLength);
        mMinViewWight = CommonUtils.dip2px(mContext, 60.0F);
        mMaxViewWight = CommonUtils.dip2px(mContext, 180.0F);

        if (layoutLength < mMinViewWight) {
            params.width = mMinViewWight;
        } else if (layoutLength > mMaxViewWight) {
            params.width = mMaxViewWight;
        } else {
            params.width = layoutLength;
        }
        params.height = CommonUtils.dip2px(mContext, 50.0F);
        hodler.setLayoutParams(layoutId, params);
    }

    public void setTouchListener(GetTouchListener getTouchListener) {
        this.mGetTouchListener = getTouchListener;
    }

    interface GetTouchListener {
        View.OnTouchListener getListener();
    }


    /**
     * Feeds proximity readings to onSensorChanged(); registration is skipped if no sensor manager
     * was obtained.
     */
    public void registerListener() {
        if (_sensorManager != null)
            _sensorManager.registerListener(this, mProximiny,
                    SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * A stored 0 means not yet cached, so the factor is computed and stored; a computed 0 would be
     * recomputed on the next adapter.
     */
    private int getWightFactor() {
        int format = Hawk.get(WIGHT_FACTOR, 0);
        if (format == 0) {
            format = calculateWightFactor();
            Hawk.put(WIGHT_FACTOR, format);
        }
        return format;
    }

    /**
     * Example: a 1080 px screen at 3 px per dp gives 1080 − 105 − 210 = 765, and 765 / 60 = 12 px
     * by integer division.
     */
    private int calculateWightFactor() {
        // 可用宽度均分为60份
        int screenWight = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 35.0F) - ScreenUtils.dpToPxInt(mContext, 70.0F);
        return screenWight / 60;
    }

    /**
     * May be called when nothing plays: the sensor and the animation are always stopped, the
     * player is stopped and reset only while PLAYING, and the current-clip fields are always
     * cleared.
     */
    public void stopPlayVoice() {
        unRegisterListener();
        mHandler.removeCallbacks(mRunnable);
        if (mPlayer != null && mPlayState == PlayerState.PLAYING) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayState = PlayerState.IDLE;
            if (!TextUtils.isEmpty(mCurrentMsgId) && mCurrentViewHolder != null) {
                mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, 1);
                mCurrentViewHolder = null;
            }
        }
        mCurrentPath = null;
        mCurrentMsgId = null;
        mCurrentViewHolder = null;
    }

    private ViewHolder mCurrentViewHolder;

    /**
     * Undoes playback routing: normal mode with the speaker on, sensor listener removed, wake lock
     * released.
     */
    public void unRegisterListener() {
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        if (_sensorManager != null)
            _sensorManager.unregisterListener(this);
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    /**
     * Each resource is created only when null, so repeated calls from playVoice() reuse them and a
     * player released by dispose() is made again.
     */
    private void initPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // 设置播放器播放结束监听器，准备结束监听器
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);

        }
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        if (_sensorManager == null)
            _sensorManager = (SensorManager) mContext
                    .getSystemService(Context.SENSOR_SERVICE);
        if (mProximiny == null)
            mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (myPowerManager == null)
            myPowerManager = (PowerManager) mContext
                    .getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null)
            wakeLock = myPowerManager.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "VoiceChat:TAG");
    }

    private void playVoice() {
        // 当唯一ID为空或者播放路径为空，不进行播放工作
        if (mCurrentViewHolder == null || TextUtils.isEmpty(mCurrentMsgId) || TextUtils.isEmpty(mCurrentPath)) {
            return;
        }

        initPlayer();
        // 注册传感器
        registerListener();

        //开始播放前面，一定要先调用stop()方法
        if (mPlayer != null) {
            mPlayer.stop();
            try {
                // setDataSource() is only accepted from the idle state, which reset() restores.
                // prepareAsync() returns at once; onPrepared() starts playback when the source is ready.
                mPlayer.reset();// 把各项参数恢复到初始状态
                mPlayer.setDataSource(String.valueOf(mCurrentPath));// 装载流媒体文件
                mPlayer.prepareAsync();// 预缓冲
            } catch (IOException e) {
                e.printStackTrace();
                // A source that cannot be loaded abandons the clip and clears the current-clip
                // state.
                stopPlayVoice();
            }
        }
    }

    /**
     * Restarts the current clip from the beginning after the switch to the earpiece. It uses
     * synchronous prepare(), which blocks the calling thread until the source is ready, and then
     * starts the player directly.
     */
    private void rePlayVoice() {
        if (mCurrentViewHolder != null && !"".equals(mCurrentPath)) {
            mHandler.removeCallbacks(mRunnable);

            // 开始播放前面，一定要先调用stop()方法
            if (mPlayer != null) {
                mPlayer.stop();
                try {
                    mPlayer.reset();// 把各项参数恢复到初始状态
                    mPlayer.setDataSource(String.valueOf(mCurrentPath));// 装载流媒体文件
                    mPlayer.prepare();// 预缓冲
                } catch (IOException e) {
                    e.printStackTrace();
                    stopPlayVoice();
                }
                mPlayer.start();
            }
        }
    }

    /**
     * Cycles the voice icon 1, 2, 1, 2… every 300 ms; a level of 0 steps to 1. It stops
     * rescheduling once the player no longer reports playing.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentViewHolder != null) {
                //循环切换语音图标等级
                int currentLevel = mCurrentViewHolder.getImageDrawable(R.id.item_chat_img_voice).getLevel();
                int nextLevel = currentLevel + 1;
                nextLevel = nextLevel <= 2 ? nextLevel : 1;
                mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, nextLevel);
            }
            if (null != mPlayer && mPlayer.isPlaying())
                mHandler.postDelayed(this, 300);
        }
    };

    enum PlayerState {
        IDLE, PLAYING, ERROR
    }
}
