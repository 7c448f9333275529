/*
 * Binds chat messages to recycled list rows, choosing each row's look from the message type (text,
 * voice, sticker, image, location alert) and from its direction and state. Voice clips play
 * through one shared MediaPlayer. The playing clip's id, path, list position and the row showing
 * it are shared by convert, the click handler, playVoice, stopPlayVoice and the player callbacks,
 * and mRunnable animates the speaker icon of that row every 300 ms. While a clip plays, a
 * proximity sensor listener switches audio between speaker and earpiece and holds a screen-off
 * wake lock. Location rows reverse-geocode on worker threads and post results back through
 * Handlers, and release() frees the player.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.recyclerloadandrefresh.library.CommonRecyclerAdapter;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.ViewHolder;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.Utility;
import com.brasavel.widget.CustomAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The adapter is its own completion, prepared and sensor listener, so all playback and proximity
 * callbacks read and write the same fields below.
 */
public class ChatAdapter extends CommonRecyclerAdapter<ChatMsgBean> implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SensorEventListener {

    /**
     * Hawk key for the cached width factor; a stored 0 is read as "not yet computed".
     */
    private static final String WIGHT_FACTOR = "wight_factor";

    private Context mContext;
    private String mUserId;
    private String mFriendId;
    private String mMobile;

    /**
     * Set in initData to factor*20 and factor*55, but resetMsgLayoutByLength overwrites min and
     * max with 60 dp and 180 dp each time a voice row is laid out.
     */
    private int mWightFactor;
    private int mMinViewWight;
    private int mMaxViewWight;

    private MediaPlayer mPlayer;
    /**
     * PLAYING is set by playVoice and cleared to IDLE by onCompletion and stopPlayVoice; the
     * sensor callback and stopPlayVoice act on the player only while it is PLAYING.
     */
    private PlayerState mPlayState;
    /**
     * Together these name the clip in progress; playVoice refuses to start unless the message id,
     * path and view holder are all set.
     */
    private String mCurrentMsgId;
    private String mCurrentPath;
    private int mCurrentPosition;
    private Handler mHandler;
    /**
     * Can be null while audio still plays, when the row that showed the clip has been recycled for
     * another item.
     */
    private ViewHolder mCurrentViewHolder;
    private HolderBean mHolderbean;
    private GetTouchListener mGetTouchListener;
    /**
     * Audio routing objects, each created lazily in initPlayer and reused for later clips.
     */
    AudioManager audioManager;
    SensorManager _sensorManager;
    Sensor mProximiny = null;
    float f_proximiny;
    PowerManager myPowerManager;
    PowerManager.WakeLock wakeLock;

    /**
     * Both constructors finish in initData, which calls bean.getDevicetype(), so a null bean
     * throws a NullPointerException here.
     */
    public ChatAdapter(Context mContext, int mLayoutId, String loginId, String friendId, String mobile, List<ChatMsgBean> mdatas, HolderBean bean) {
        super(mContext, mLayoutId, mdatas);
        initData(mContext, loginId, friendId, mobile, bean);
    }

    public ChatAdapter(Context mContext, MultiTypeSupport multiTypeSupport, String loginId, String friendId, String mobile, List<ChatMsgBean> mdatas, HolderBean bean) {
        super(mContext, multiTypeSupport, mdatas);
        initData(mContext, loginId, friendId, mobile, bean);
    }

    public void setTouchListener(GetTouchListener l) {
        this.mGetTouchListener = l;
    }

    /**
     * mContext must be assigned before getWightFactor and initPlayer, because both read it. The
     * last step asks AmrManager to load the friend's messages, choosing getChatMsgList or
     * getChatMsgList2 by App.hasMsg for the device type.
     */
    private void initData(Context context, String loginId, String friendId, String mobile, HolderBean bean) {

        this.mContext = context;
        this.mUserId = loginId;
        this.mFriendId = friendId;
        this.mMobile = mobile;
        this.mHolderbean = bean;
        // Bound to the main looper, so mRunnable touches row views on the UI thread even when
        // posted from a callback.
        mHandler = new Handler(Looper.getMainLooper());
        mPlayState = PlayerState.IDLE;

        // Example: a factor of 12 gives a minimum of 240 px and a maximum of 660 px.
        mWightFactor = getWightFactor();
        mMinViewWight = mWightFactor * 20;
        mMaxViewWight = mWightFactor * 55;

        initPlayer();
        if (App.hasMsg(bean.getDevicetype())) {
            AmrManager.getManager(context).getChatMsgList(friendId);
        } else {
            AmrManager.getManager(context).getChatMsgList2(friendId);
        }

    }

    /**
     * Computes the factor once and persists it. If the computed value is itself 0, 0 is stored and
     * the calculation runs again on the next call.
     */
    private int getWightFactor() {
        int factor = Hawk.get(WIGHT_FACTOR, 0);
        if (factor == 0) {
            factor = calculateWightFactor();
            Hawk.put(WIGHT_FACTOR, factor);
        }
        return factor;
    }

    /**
     * Screen width minus 35 dp and 70 dp, split into 60 steps with integer division. Example at
     * density 3 on a 1080 px screen: (1080 - 105 - 210) / 60 = 765 / 60 = 12.
     */
    private int calculateWightFactor() {
        return (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 35) - ScreenUtils.dpToPxInt(mContext, 70)) / 60;
    }

    /**
     * Runs for every row bind. It clears stale playback ties, wires the click handlers,
     * re-attaches the playing clip's indicator, renders by type, and finally decides whether to
     * show the time header.
     */
    @Override
    public void convert(final ViewHolder holder, final ChatMsgBean item, final int position, int viewType) {
        // Rows are recycled, so a row that showed the playing clip and now shows another item stops
        // following playback. The clip plays on, and the row showing it picks it up again below.
        if (holder == mCurrentViewHolder) {
            holder.setImageLevel(R.id.item_chat_img_voice, 1);
            mCurrentViewHolder = null;
        }
        // The bean is stored as the tag so the asynchronous address lookup in setShowAdress can
        // check that the row still shows the same message before writing text into it.
        View messageText = holder.getView(R.id.tv_chat_message_text);
        if (messageText != null) {
            messageText.setTag(item);
        }
        // One listener serves the fail icon, the progress view and the bubble. handlerItemOnClick
        // dispatches by view id and uses the position captured at this bind.
        holder.setOnClickListener(new int[]{R.id.item_chat_fail, R.id.item_chat_progress, R.id.msgContent}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlerItemOnClick(v, item, position, holder);
            }
        });
        // Returning true consumes the long press, so the bubble's click handler does not also
        // fire.
        holder.setOnLongClickListener(R.id.msgContent, v -> {
            showDeleteDialog(item);
            return true;
        });

        // When a recycled row now shows the clip that is playing, it becomes the current holder
        // again and mRunnable resumes animating its icon.
        if (mCurrentMsgId != null && mCurrentMsgId.equals(item.getMessageId()) && (item.getMsgType() == 1 || item.getMsgType() == 3)) {
            holder.setImageLevel(R.id.item_chat_img_voice, 1);
            mCurrentViewHolder = holder;
        }
        handlerItemViewByType(item, holder);

        // A time header appears when at least two whole minutes separate this message from the
        // previous one, treating msgTime as milliseconds. Example: a gap of 150000 ms gives
        // 150000/1000/60 = 2, so the header is shown; a gap of 119000 ms gives 1, so it is hidden.
        boolean isTimeItem = false;
        if (position >= 1) {
            int previousIndex = position - 1;
            // Guards the lookup when the position is beyond the current data list.
            if (previousIndex < mdatas.size()) {
                isTimeItem = (item.getMsgTime() - getItemData(previousIndex).getMsgTime()) / 1000 / 60 >= 2;
            }
        }
        // An item whose id is 1 also gets a header, regardless of the gap.
        if (item.getId() == 1 || isTimeItem) {
            holder.setViewVisibility(R.id.item_chat_tv_time, View.VISIBLE);
            holder.setText(R.id.item_chat_tv_time, CommonUtils.formatDate(mContext, item.getMsgTime()));
        } else {
            holder.setViewVisibility(R.id.item_chat_tv_time, View.GONE);
        }

    }

    /**
     * 处理列表条目的点击回调
     */
    private void handlerItemOnClick(View v, ChatMsgBean bean, final int position, ViewHolder holder) {
        // Tapping the fail icon opens a retry prompt. Incoming messages (direction 0) use the
        // download texts and all others use the send texts.
        switch (v.getId()) {
            case R.id.item_chat_fail:
                if (bean.getDirection() == 0) {
                    redo(v, R.string.dialog_download_message, R.string.dialog_download_title, bean, holder);
                } else {
                    redo(v, R.string.dialog_send_message, R.string.dialog_send_title, bean, holder);
                }
                break;
            // Tapping the progress view moves state 0 to 1, stored by message id, and state 4 to
            // 6, stored by getId(). Re-binding then shows the fail icon: incoming state 1 and
            // outgoing state 6 both show it in handlerItemViewByType.
            case R.id.item_chat_progress:
                if (bean.getState() == 0) {
                    AmrManager.getManager(mContext).updateMessageStateById(mUserId, mFriendId, bean.getMessageId(), 1);
                    bean.setState(1);
                    notifyDataSetChanged();
                } else if (bean.getState() == 4) {
                    AmrManager.getManager(mContext).updateMessageStateById(mUserId, mFriendId, bean.getId(), 6);
                    bean.setState(6);
                    notifyDataSetChanged();
                }
                break;
            case R.id.msgContent:
                switch (bean.getMsgType()) {
                    case 1://播放语音
                    case 3:
                        //修改未播放变已播放
                        if (bean.getState() == 0) {
                            AmrManager.getManager(mContext).updateMessageStateById(mUserId, mFriendId, bean.getMessageId(), 1);
                            bean.setState(1);
                            notifyDataSetChanged();
                        } else if (bean.getState() == 4) {
                            AmrManager.getManager(mContext).updateMessageStateById(mUserId, mFriendId, bean.getId(), 6);
                            bean.setState(6);
                            notifyDataSetChanged();
                        } else {
                            // Computed before stopPlayVoice runs, because stopping clears
                            // mCurrentMsgId. Tapping the playing clip therefore just stops it, and
                            // tapping another clip stops the current one and starts the new one.
                            // If the playing row was recycled, the holder is null, so a tap
                            // restarts the clip instead of stopping it.
                            boolean isSameMsg = !(mCurrentViewHolder == null || TextUtils.isEmpty(mCurrentMsgId) || !mCurrentMsgId.equals(bean.getMessageId()));
                            //停止当前播放
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                stopPlayVoice();
                            }
                            //播放展示语音
                            if (!isSameMsg) {
                                // All four fields must be set before playVoice, which returns
                                // early when the holder, message id or path is missing.
                                mCurrentViewHolder = holder;
                                mCurrentMsgId = bean.getMessageId();
                                mCurrentPath = bean.getPath();
                                mCurrentPosition = position;
                                playVoice();
                            }
                        }
                        break;
                    case 6:
                        // Images open in a full-screen dialog that is given the message's path.
                        new ViewLagerImage(mContext, com.brasavel.capsule.R.style.Dialog_Fullscreen, bean.getPath()).show();
                        break;
                    case 4:
                    case 8:
                    case 10:
                        // Long.parseLong throws NumberFormatException when the friend id is not
                        // numeric. Message types map to push types as follows: 4 to 14, 10 to 26,
                        // and 8 to 12.
                        PushMessageData mMessageData = new PushMessageData();
                        mMessageData.setHolderId(Long.parseLong(mFriendId));
                        mMessageData.setLatitude(bean.getDetail().getLatitude() + "");
                        mMessageData.setLongitude(bean.getDetail().getLongitude() + "");
                        if (bean.getMsgType() == 4) {
                            mMessageData.setType(14);
                        } else if (bean.getMsgType() == 10) {
                            mMessageData.setType(26);
                        } else {
                            mMessageData.setType(12);
                        }

                        // When the address is already known, the map screen opens at once.
                        // Otherwise it opens from the geocoding Handler after a lookup.
                        if (bean.getDetail().getAddress() != null) {
                            mMessageData.setAddress(bean.getDetail().getAddress());
                            Intent intent = new Intent(mContext, PushMsgDetailMapActivity.class);
                            intent.putExtra("messagedata", mMessageData);
                            mContext.startActivity(intent);
                        } else {
                            setShowGeocoderAdress(holder, bean, 200, mMessageData);
                        }
                        break;

                }
            default:
                break;
        }
    }

    /**
     * 根据内容不同的type分别处理
     */
    private void handlerItemViewByType(ChatMsgBean bean, final ViewHolder holder) {

        // The unread flag is cleared for incoming voice messages first; the voice case below shows
        // it again only for state 3.
        if (bean.getDirection() == 0 && (bean.getMsgType() == 1 || bean.getMsgType() == 3)) {
            holder.setViewVisibility(R.id.ivUnreadFlag, View.GONE);
        }

        switch (bean.getMsgType()) {
            // The text is built from the detail fields. A title "A" and content "B" give "A\nB";
            // an empty title with content "B" gives "B"; with no content, the raw msg is shown.
            case 20:
                holder.setTextColor(R.id.tv_chat_message_text, mContext.getResources().getColor(R.color.black));
                holder.setBackgroundResource(R.id.msgContent, R.drawable.bg_item_chat_in);
                holder.setPadding(R.id.msgContent, 0, 0, 0, 0);

                String type = bean.getMsg();
                String title = bean.getDetail().getTitle();
                String content = bean.getDetail().getContent();
                holder.setViewVisibility(R.id.tv_chat_message_text, View.VISIBLE);
                if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(content)) {
                    holder.setText(R.id.tv_chat_message_text, title + "\n" + content);
                } else if (!StringUtil.isEmpty(content)) {
                    holder.setText(R.id.tv_chat_message_text, content);
                } else {
                    holder.setText(R.id.tv_chat_message_text, type);
                }
                break;
            case 0://文字
            case 11:
            case 12:
            case 13:
            case 21:
            case 28:
                // Each branch sets the views it relies on, so outgoing text rows hide the voice
                // icon and length that an earlier binding of the row may have shown.
                if (bean.getDirection() == 1) {
                    holder.setViewVisibility(R.id.item_chat_img_voice, View.INVISIBLE);
                    holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.INVISIBLE);
                }
                holder.setBackgroundResource(R.id.msgContent, bean.getDirection() == 1 ? R.drawable.bg_item_chat_out : R.drawable.bg_item_chat_in);
                holder.setPadding(R.id.msgContent, 0, 0, 0, 0);
                holder.setText(R.id.tv_chat_message_text, bean.getMsg());
                holder.setTextColor(R.id.tv_chat_message_text, mContext.getResources().getColor(R.color.black));
                holder.setViewVisibility(R.id.tv_chat_message_text, View.VISIBLE);
                break;
            case 1://语音
            case 3:

                // The length label is made visible here, then reduced below to states 2, 3 and 5
                // only.
                holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.VISIBLE);
                holder.setViewVisibility(R.id.item_chat_img_voice, View.VISIBLE);
                holder.setBackgroundResource(R.id.msgContent, bean.getDirection() == 1 ? R.drawable.bg_item_chat_out : R.drawable.bg_item_chat_in);
                holder.setImagetSrc(R.id.item_chat_img_voice, bean.getDirection() == 1 ? R.drawable.image_level_chat_right : R.drawable.image_level_chat_left);
                // The bubble width grows with the clip length (see resetMsgLayoutByLength).
                resetMsgLayoutByLength(R.id.msgContent, bean.getLength(), holder);
                holder.setText(R.id.item_chat_tv_amr_length, convertAmrLength(bean.getLength()));

                holder.setViewVisibility(R.id.item_chat_tv_amr_length, (bean.getState() == 3 || bean.getState() == 2 || bean.getState() == 5) ? View.VISIBLE : View.GONE);
                if (bean.getDirection() == 0) {
                    // State 3 marks an unheard incoming clip; playVoice moves it to state 2 and
                    // hides the flag.
                    holder.setViewVisibility(R.id.ivUnreadFlag, bean.getState() == 3 ? View.VISIBLE : View.GONE);
                }
                if (bean.getDirection() == 1) {
                    holder.setViewVisibility(R.id.tv_chat_message_text, View.INVISIBLE);
                }
                break;
            case 4:
            case 8:
            case 10:

                // Alert rows use a red bubble with white text. With no stored address, the text is
                // filled later from setShowAdress (message code 100). Otherwise the address is
                // shown with the type's icon span in front.
                holder.setBackgroundResource(R.id.msgContent, R.drawable.bg_item_chat_in_red);
                holder.setTextColor(R.id.tv_chat_message_text, mContext.getResources().getColor(R.color.white));
                if (bean.getDetail().getAddress() == null || bean.getDetail().getAddress().isEmpty()) {
                    Log.d("ChatDatabase", bean.toString());
                    setShowAdress(holder, bean, 100);
                } else {
                    holder.setText(R.id.tv_chat_message_text, spannableString(bean.getMsgType(), bean.getDetail().getAddress()), TextView.BufferType.SPANNABLE);
                }

                break;

            case 2: //表情
                holder.setBackgroundResource(R.id.msgContent, R.color.transparent);
                // The sticker index is the message number minus 1; "5" gives index 4. Text that
                // does not parse gives -1, which the range checks below skip. The device type
                // selects which sticker table is used.
                int k10Msg = parseIndex(bean.getMsg(), 1);

                if ("21".equals(mHolderbean.getDevicetype()) || "35".equals(mHolderbean.getDevicetype()) ||
                        "41".equals(mHolderbean.getDevicetype()) || "52".equals(mHolderbean.getDevicetype()) || "71".equals(mHolderbean.getDevicetype()) || "70".equals(mHolderbean.getDevicetype()) || "51".equals(mHolderbean.getDevicetype()) ||
                        "36".equals(mHolderbean.getDevicetype()) || "46".equals(mHolderbean.getDevicetype())) {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.sticker_2_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.sticker_2_list[k10Msg]);
                    }
                } else if ("55".equals(mHolderbean.getDevicetype())) {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.emoji_list_s18_total.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.emoji_list_s18_total[k10Msg]);
                    }
                } else if ("26".equals(mHolderbean.getDevicetype()) || mHolderbean.getDevicetype().equals("17")) {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.K6S_emoji_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.K6S_emoji_list[k10Msg]);
                    }
                } else if ("43".equals(mHolderbean.getDevicetype())) {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.k6np_sticker.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.k6np_sticker[k10Msg]);
                    }
                } else if ("34".equals(mHolderbean.getDevicetype()) || "42".equals(mHolderbean.getDevicetype())) {
                    // This group takes its drawable from getK15Res instead of a table entry.
                    if (k10Msg >= 0 && k10Msg <= ChatDatabase.k10pro_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, getK15Res(k10Msg));
                    }
                } else if (DeviceType.isS17Group(mHolderbean.getDevicetype())) {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.s17_sticker_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.s17_sticker_list[k10Msg]);
                    }
                } else {
                    if (k10Msg >= 0 && k10Msg < ChatDatabase.sticker_1_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.sticker_1_list[k10Msg]);
                    }
                }
                break;
            case 6: //图片
                holder.setBackgroundResource(R.id.msgContent, R.color.transparent);
                // The image is loaded from the message path as a bitmap through Glide, with a
                // failed-load placeholder.
                holder.setImageByUrl(R.id.item_chat_pic, new ViewHolder.HolderImageLoader(bean.getPath()) {
                    @Override
                    public void displayImage(Context context, final ImageView imageView, String url) {
                        GlideUtil.loadImageAsBitmap(mContext, url, imageView, R.drawable.icon_image_load_failed, new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imageView.setImageBitmap(resource);
                            }
                        });
                    }
                });
                break;

            case 5: //表情  k10以外手表
                holder.setBackgroundResource(R.id.msgContent, R.color.transparent);
                // For device "55", a message that starts with "GIF" or "3" goes to the GIF table:
                // "GIF" is stripped and the index is number - 298, so "GIF301" gives 3. Any other
                // message uses number - 201, so "205" gives 4.
                int k10MsgNum = 0;
                if ("55".equals(mHolderbean.getDevicetype())) {
                    String data = bean.getMsg();
                    Log.d("S18", "bean.getMsg  = " + bean.getMsg());
                    if (data.startsWith("GIF") || data.startsWith("3")) {
                        k10MsgNum = parseIndex(bean.getMsg().replace("GIF", ""), 0);
                        Log.d("showGifImage", "gifMsgNum = " + (k10MsgNum - 301));
                        int gifIndex = k10MsgNum - 298;
                        if (gifIndex >= 0 && gifIndex < ChatDatabase.emoji_list_page5_s18.length) {
                            GlideUtil.showGifImage(mContext, ChatDatabase.emoji_list_page5_s18[gifIndex], (ImageView) holder.getView(R.id.item_chat_img_expre));
                        }
                    } else {
                        k10MsgNum = parseIndex(bean.getMsg(), 201);
                        if (k10MsgNum >= 0 && k10MsgNum < ChatDatabase.emoji_list_total_sticker_s18.length) {
                            holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.emoji_list_total_sticker_s18[k10MsgNum]);
                        }
                    }
                } else {
                    // For other devices, the index is also number - 201 into sticker_2_list;
                    // out-of-range values leave the image view as it was.
                    k10MsgNum = parseIndex(bean.getMsg(), 201);
                    if (k10MsgNum >= 0 && k10MsgNum < ChatDatabase.sticker_2_list.length) {
                        holder.setImagetSrc(R.id.item_chat_img_expre, ChatDatabase.sticker_2_list[k10MsgNum]);
                    }
                }
                break;
            case 7: //表情  s18
                holder.setBackgroundResource(R.id.msgContent, R.color.transparent);
                holder.setViewVisibility(R.id.tv_chat_message_text, View.VISIBLE);
                // The text is rendered through the S18 span builder, which swaps numeric codes for
                // emoji drawables.
                holder.setText(R.id.tv_chat_message_text, spannableString(bean.getMsg()), TextView.BufferType.SPANNABLE);

                if (bean.getDirection() == 1) {
                    holder.setViewVisibility(R.id.item_chat_img_voice, View.INVISIBLE);
                    holder.setViewVisibility(R.id.item_chat_tv_amr_length, View.INVISIBLE);
                }
                break;
            default:
                break;
        }

        // Both status views are reset before the state switch, so states without a case leave both
        // hidden.
        holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
        holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
        if (bean.getDirection() == 1) {
            // Outgoing rows show the logged-in user's avatar. State 6 shows the fail icon, 4 shows
            // progress, and 5 shows neither.
            holder.setImageByUrl(R.id.item_chat_img_head, new ViewHolder.HolderImageLoader(App.getUser(mContext).getAvatar()) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    GlideUtil.showImage(mContext, App.getUser(mContext).getAvatar(), imageView, R.drawable.app_avatar_def);
                }
            });
            switch (bean.getState()) {
                case 6://失败
                    holder.setViewVisibility(R.id.item_chat_fail, View.VISIBLE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
                    break;
                case 5://成功
                    holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
                    break;
                case 4://发送中
                    holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.VISIBLE);
                    break;
            }
        } else {
            // Incoming rows show the holder's avatar, with an empty URL when there is no holder
            // bean. State 1 shows the fail icon, 0 shows progress, and 2 or 3 show neither.
            String holderUrl = "";
            if (mHolderbean != null) {
                holderUrl = mHolderbean.getFullAvatar();
            }
            holder.setImageByUrl(R.id.item_chat_img_head, new ViewHolder.HolderImageLoader(holderUrl) {
                @Override
                public void displayImage(Context context, ImageView imageView, String url) {
                    GlideUtil.showImage(mContext, imageView, mHolderbean);
                }
            });
            switch (bean.getState()) {
                case 1://失败
                    holder.setViewVisibility(R.id.item_chat_fail, View.VISIBLE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
                    break;
                case 2:
                case 3://接收 成功
                    holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.GONE);
                    break;
                case 0://下载中
                    holder.setViewVisibility(R.id.item_chat_fail, View.GONE);
                    holder.setViewVisibility(R.id.item_chat_progress, View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * 转换录音length,录音时间长度，长度小于60时为N秒，大于60时为N分M秒
     */
    private String convertAmrLength(int length) {
        // Only lengths above 60 are split. 75 gives "1′15″", 60 gives "60″", and 45 gives "45″".
        String result;
        if (length > 60) {
            int m = length / 60;
            int s = length % 60;
            result = String.format("%s′%s″", m, s);
        } else {
            result = String.format("%s″", length);
        }
        return result;
    }

    /**
     * 获取播放器
     */
    private void initPlayer() {
        // Each object is created only when its field is null, so playVoice can call this before
        // every clip and it also restores the player after release() has nulled it.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnPreparedListener(this);
        }
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }

        if (_sensorManager == null) {
            _sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        }
        if (mProximiny == null) {
            mProximiny = _sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        }

        if (myPowerManager == null) {
            myPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        }

        if (wakeLock == null) {
            // While held, this lock turns the screen off when something is close to the proximity
            // sensor; onSensorChanged acquires it when the reading is near.
            wakeLock = myPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "ExampleApp:TAG");
        }
    }

    /**
     * reset() returns the player to its idle state so the next playVoice can set a new data
     * source. Clearing the id and path keeps convert from re-attaching the icon.
     * unRegisterListener puts audio back on the speaker and releases the wake lock.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mPlayState = PlayerState.IDLE;
        mp.reset();
        //关闭频谱
        mHandler.removeCallbacks(mRunnable);
        //重置背景
        if (mCurrentViewHolder != null) {
            mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, 1);
            mCurrentViewHolder = null;
        }
        // Cleared even when the row has scrolled away, so the clip is not taken as still playing.
        mCurrentPath = null;
        mCurrentMsgId = null;


        //关闭扬声器
        unRegisterListener();
    }

    /**
     * Starts the clip and posts mRunnable, which re-posts itself every 300 ms for as long as the
     * player reports it is playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        //开启频谱
        mHandler.post(mRunnable);
    }

    /**
     * 根据消息长度设置不同消息宽度
     *
     * @param contentResId
     * @param length
     * @param hodler
     */
    private void resetMsgLayoutByLength(int contentResId, int length, ViewHolder hodler) {
        // The width is 60 + (length - 3) * 10 dp, clamped to 60..180 dp, and the height is fixed
        // at 50 dp. Example: length 3 gives 60 dp, 10 gives 130 dp, 20 gives 230 and clamps to
        // 180, and 1 gives 40 and rises to 60.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hodler.getLayoutParams(contentResId);
        //60为默认的固定的宽度
        int wight = CommonUtils.dip2px(mContext, 60 + (length - 3) * 10);
        mMinViewWight = CommonUtils.dip2px(mContext, 60);
        mMaxViewWight = CommonUtils.dip2px(mContext, 180);
        if (wight < mMinViewWight) {
            params.width = mMinViewWight;
        } else if (wight > mMaxViewWight) {
            params.width = mMaxViewWight;
        } else {
            params.width = wight;
        }
        params.height = CommonUtils.dip2px(mContext, 40 + 10f);
        hodler.setLayoutParams(contentResId, params);
    }

    /**
     * Cycles the voice icon level 1, 2, 1, 2: level 2 increments to 3 and wraps to 1. It stops
     * re-posting once playback ends, and stop and completion also remove it explicitly.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentViewHolder != null) {
                Drawable drawable = mCurrentViewHolder.getImageDrawable(R.id.item_chat_img_voice);
                int lev = drawable.getLevel();
                lev++;
                if (lev > 2) {
                    lev = 1;
                }
                mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, lev);
            }
            if (mPlayer != null && mPlayer.isPlaying()) {
                mHandler.postDelayed(this, 300);
            }
        }
    };

    /**
     * 针对防丢器的信息作特殊处理，添加drawable。
     *
     * @param content
     * @return
     */
    private CharSequence spannableString(int msgType, String content) {
        // Only types 4, 8 and 10 get an icon; other types return the text unchanged. A leading
        // space is added so the 30 dp icon span can replace character 0 without hiding any of the
        // address.
        int resId = 0;
        switch (msgType) {
            case 4: //sos
                resId = R.drawable.chat_sos;
                break;
            case 8: //超出安全区
                resId = R.drawable.chat_out_safe_zone;
                break;
            case 10: //故障上报
                resId = R.drawable.chat_power_off;
                break;
        }

        if (resId == 0) {
            return content;
        }

        content = " " + content;
        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, CommonUtils.dip2px(mContext, 30), CommonUtils.dip2px(mContext, 30));
        spannableString.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * S18 表情
     *
     * @param content
     * @return
     */
    private CharSequence spannableString(String content) {
        // For device "55", the whole text is parsed as a number minus 101. A valid index puts one
        // enlarged drawable over the entire text; otherwise the plain text is returned.
        Log.d("S18", "spannableString = " + content);

        if ("55".equals(mHolderbean.getDevicetype())) {
            int resId = 0;
            int k10Position = parseIndex(content, 101);
            SpannableString spannableString = new SpannableString(content);
            if (k10Position > -1 && k10Position < ChatDatabase.emoji_list_s18_total.length) {
                resId = ChatDatabase.emoji_list_s18_total[k10Position];
                Drawable drawable = mContext.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + Utility.dip2px(mContext, 15), drawable.getIntrinsicHeight() + Utility.dip2px(mContext, 15));
                spannableString.setSpan(new VerticalImageSpan(drawable), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            // A comma is appended so the last code also matches the pattern. Example: "102,105"
            // becomes "102,105,", which yields indices 1 and 4, each span covering four
            // characters. Codes outside emoji_list stay as plain text.
            if (!content.endsWith(",")) {
                content += ",";
            }

            SpannableString spannableString = new SpannableString(content);
            //正则表达式，用来匹配例如：012,    200,   103, 这样的三位数以及逗号
            String regex = "[0-9]{3},";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                int k10Position = Integer.valueOf(matcher.group().replace(",", ""));
                k10Position -= 101;
                int resId = 0;
                if (k10Position > -1 && k10Position < ChatDatabase.emoji_list.length) {
                    resId = ChatDatabase.emoji_list[k10Position];
                } else {
                    continue;
                }
                if (resId < 0) {
                    continue;
                }
                Drawable drawable = mContext.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannableString.setSpan(new VerticalImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return spannableString;
        }


    }

    /**
     * Returns the parsed number minus the offset, so ("5", 1) gives 4. Unparseable or null input
     * gives -1, which every caller's range check rejects; a number one below the offset also
     * yields -1.
     */
    private int parseIndex(String value, int offset) {
        try {
            return Integer.parseInt(value) - offset;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Stops playback first so the state and icon reset, then frees the player. The field is nulled
     * so a later playVoice builds a new player through initPlayer.
     */
    public void release() {
        stopPlayVoice();
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * 播放语音
     */
    private void playVoice() {
        // The listener is registered before playback so proximity changes during the clip can
        // reroute audio. For an incoming clip whose unread flag is visible, state 2 is stored and
        // set on the bean, the flag is hidden, and a broadcast is sent.
        if (mCurrentViewHolder == null || TextUtils.isEmpty(mCurrentMsgId) || TextUtils.isEmpty(mCurrentPath)) {
            return;
        }

        initPlayer();
        registerListener();

        try {
            // Reads the item at the position captured when the bubble was tapped.
            ChatMsgBean bean = getItemData(mCurrentPosition);
            if (bean.getDirection() == 0) {
                if (mCurrentViewHolder.getViewVisibility(R.id.ivUnreadFlag) == View.VISIBLE) {//播放的是未播放的消息
                    AmrManager.getManager(mContext).updateMessageStateById(mUserId, mFriendId, mCurrentMsgId, 2);
                    getItemData(mCurrentPosition).setState(2);
                    mCurrentViewHolder.setViewVisibility(R.id.ivUnreadFlag, View.GONE);
                    mContext.sendBroadcast(new Intent("action_tab_new").addCategory("com.wherecom.elarisafefamily"));
                }
            }
            //开始播放
            mPlayState = PlayerState.PLAYING;

            if (mPlayer != null) {
                mPlayer.stop();
                try {
                    mPlayer.reset();
                    mPlayer.setDataSource(String.valueOf(mCurrentPath));
                    mPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mPlayer.start();
            }

        } catch (Exception e) {
            LogUtils.e("play error:" + e.getMessage());
            stopPlayVoice();
        }
    }

    /**
     * 重复播放语音
     */
    private void rePlayVoice() {
        // Restarts the current clip from its beginning. The sensor callback uses it on each near
        // reading after switching to the earpiece. The play state stays PLAYING.
        if (mCurrentViewHolder == null || "".equals(mCurrentPath)) return;

        mHandler.removeCallbacks(mRunnable);

        if (mPlayer != null) {
            mPlayer.stop();
            try {
                mPlayer.reset();
                mPlayer.setDataSource(String.valueOf(mCurrentPath));
                mPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPlayer.start();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayVoice() {
        // The id is captured before the fields are cleared, and clearing happens first so a
        // re-bind cannot re-attach the icon. The player is stopped only in the PLAYING state, but
        // the holder is cleared in every case.
        String playingMsgId = mCurrentMsgId;
        mCurrentPath = null;
        mCurrentMsgId = null;
        unRegisterListener();
        mHandler.removeCallbacks(mRunnable);
        if (mPlayer != null && mPlayState == PlayerState.PLAYING) {
            mPlayer.stop();
            mPlayer.reset();
            mPlayState = PlayerState.IDLE;

            if (!TextUtils.isEmpty(playingMsgId) && mCurrentViewHolder != null) {
                mCurrentViewHolder.setImageLevel(R.id.item_chat_img_voice, 1);
                mCurrentViewHolder = null;
            }
        }

        mCurrentViewHolder = null;
    }

    /**
     * 反注册扬声器
     */
    public void unRegisterListener() {
        // Restores normal mode with the speaker on, stops sensor events, and switches the wake
        // lock to non-reference-counted before releasing it, so one release frees it however many
        // times it was acquired.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(this);
        }
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    /**
     * 注册扬声器
     */
    public void registerListener() {
        // Sensor events arrive at normal rate, but onSensorChanged ignores them unless a clip is
        // PLAYING.
        if (_sensorManager != null) {
            _sensorManager.registerListener(this, mProximiny, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // A reading at or above the sensor's maximum range counts as far: the speaker is used and
        // the wake lock is released. A nearer reading uses the earpiece in communication mode,
        // restarts the clip and acquires the lock so the screen goes off.
        f_proximiny = sensorEvent.values[0];
        if (mPlayer != null && mPlayState == PlayerState.PLAYING) {

            if (f_proximiny >= mProximiny.getMaximumRange()) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
                LogUtils.e("扬声器播放");
                if (wakeLock.isHeld()) {
                    wakeLock.setReferenceCounted(false);
                    wakeLock.release();
                }
            } else {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                LogUtils.e("听筒播放");
                rePlayVoice();
                if (!wakeLock.isHeld())
                    wakeLock.acquire();

            }


        }
    }


    /**
     * On confirm, an incoming message has its download task for the URL removed, then the download
     * starts again. An outgoing sticker or text (types 2, 7, 5, 0) is re-uploaded with
     * uploadExpre. Any other type is renamed to mobile + "_" + a yyMMddHHmmss timestamp + ".amr"
     * and sent with uploadAmr. The progress view is shown and the tapped fail icon is hidden at
     * once, without waiting for a re-bind.
     */
    private void redo(final View v, int messageResId, int titleResId, final ChatMsgBean bean, final ViewHolder holder) {
        CustomAlertDialog dialog = new CustomAlertDialog(mContext) {
            @Override
            public void onRightBtnClick() {

                boolean isAndroid = App.isAndroidDevice(mHolderbean.getDevicetype());

                if (bean.getDirection() == 0) {
                    AmrManager.getManager(mContext).removeDownloadTask(bean.getUrl());
                    AmrManager.getManager(mContext).download(bean);
                } else {
                    if (bean.getMsgType() == 2 || bean.getMsgType() == 7 || bean.getMsgType() == 5 || bean.getMsgType() == 0) {
                        AmrManager.getManager(mContext).uploadExpre(bean, isAndroid, true, mHolderbean.getHolderId());
                    } else {
                        String amrName = mMobile + "_" + CommonUtils.time2Date(bean.getMsgTime(), "yyMMddHHmmss") + ".amr";
                        bean.setMsg(amrName);
                        AmrManager.getManager(mContext).uploadAmr(bean, isAndroid, true, mHolderbean.getHolderId());
                    }

                }
                holder.setViewVisibility(R.id.item_chat_progress, View.VISIBLE);
                v.setVisibility(View.GONE);
            }
        };
        dialog.setCusTitle(messageResId)
                .setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.ok);
        dialog.show();
    }

    /**
     * Playback state read by the sensor callback and stopPlayVoice.
     */
    enum PlayerState {
        IDLE,
        PLAYING,
        ERROR
    }

    /**
     * The message is deleted from the store by its time. Only when that succeeds are its local
     * file, its adapter entry and its row removed and the success toast shown.
     */
    private void showDeleteDialog(final ChatMsgBean bean) {
        CustomAlertDialog dialog = new CustomAlertDialog(mContext) {
            @Override
            public void onRightBtnClick() {
                if (AmrManager.getManager(mContext).deleteMessage(mUserId, mFriendId, bean.getMsgTime())) {
                    deleteFile(bean.getPath());
                    removeData(bean);
                    notifyDataSetChanged();
                    Toast.makeText(mContext, R.string.sccg, Toast.LENGTH_SHORT).show();
                }
            }
        };
        dialog.setCusTitle(R.string.confirm_Delete)
                .setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.ok);
        dialog.show();
    }

    /**
     * Returns false for an empty path or a missing file; otherwise it returns the result of
     * File.delete.
     */
    private boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Lets the host supply a touch listener, stored by setTouchListener.
     */
    interface GetTouchListener {
        View.OnTouchListener getListener();
    }

    /**
     * The one-element array carries the text from the worker thread to the Handler callback. The
     * Handler uses the calling thread's looper, which is the UI thread during binding. Any message
     * code except 0 writes the text, and only if the row's tag is still this bean, so a recycled
     * row never gets another message's address.
     */
    private void setShowAdress(ViewHolder holder, final ChatMsgBean bean, final int messageType) {
        final String[] mFinalAddressText = {""};
        Handler setTextHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message paramMessage) {
                switch (paramMessage.what) {
                    case 0:
                        break;
                    default:
                        if (!"".equals(mFinalAddressText[0]) && holder.getView(R.id.tv_chat_message_text).getTag() == bean) {
                            holder.setText(R.id.tv_chat_message_text, spannableString(bean.getMsgType(), mFinalAddressText[0]), TextView.BufferType.SPANNABLE);
                        }
                        break;
                }
                return true;
            }
        });
        // For coordinates that Utility.latLngIsLegal accepts, the first geocoder result's lines
        // are joined with newlines ("A" and "B" become "A\nB"). Otherwise a loading text is shown.
        // Lookup errors are only logged, and the row keeps its text.
        if (Utility.latLngIsLegal(bean.getDetail().getLatitude(), bean.getDetail().getLongitude())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder gc = new Geocoder(mContext);
                    try {
                        List<Address> la = gc.getFromLocation(bean.getDetail().getLatitude(), bean.getDetail().getLongitude(), 1);
                        if (la != null && !la.isEmpty()) {
                            Address address = la.get(0);//得到Address实例
                            String addressText = "";
                            for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                                addressText += (j == 0 ? address.getAddressLine(j) : "\n" + address.getAddressLine(j));
                            }
                            mFinalAddressText[0] = addressText;
                            setTextHandler.sendEmptyMessage(messageType);
                        }
                    } catch (Exception e) {
                        Log.e("超出安全区域", "Exception == " + e.toString());
                    }
                }
            }).start();
        } else {
            holder.setText(R.id.tv_chat_message_text, R.string.adress_loading);
        }
    }

    /**
     * Geocodes like setShowAdress, but on success it opens the map screen with the found address,
     * and an empty result shows a loading toast.
     */
    private void setShowGeocoderAdress(ViewHolder holder, final ChatMsgBean bean, final int messageType,
                                       final PushMessageData msgData) {
        final String[] mFinalAddressText = {""};

        Handler setTextHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message paramMessage) {
                switch (paramMessage.what) {

                    case 0:
                        break;
                    default:
                        if (!"".equals(mFinalAddressText[0])) {
                            msgData.setAddress(mFinalAddressText[0]);
                            Intent intent = new Intent(mContext, PushMsgDetailMapActivity.class);
                            intent.putExtra("messagedata", msgData);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtil.show(mContext, R.string.adress_loading);
                        }
                        break;
                }
                return true;
            }
        });

        // A lookup runs only when the address is null and the coordinates lie strictly inside ±90
        // and ±180. Latitude exactly 90, for example, does nothing on tap.
        if ( bean.getDetail().getAddress() == null && bean.getDetail().getLatitude()>-90
                && bean.getDetail().getLatitude()<90
                && bean.getDetail().getLongitude()>-180
        && bean.getDetail().getLongitude()<180 ){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder gc = new Geocoder(mContext);
                    try {
                        List<Address> la = gc.getFromLocation(bean.getDetail().getLatitude(), bean.getDetail().getLongitude(), 1);
                        if (la != null && !la.isEmpty()) {
                            Address address = la.get(0);//得到Address实例
                            String addressText = "";
                            for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                                addressText += (j == 0 ? address.getAddressLine(j) : "\n" + address.getAddressLine(j));
                            }
                            mFinalAddressText[0] = addressText;
                            setTextHandler.sendEmptyMessage(messageType);
                        }
                    } catch (Exception e) {
                        Log.e("关机上报位置", "handlerItemOnClick666  Exception ==  " + e.toString());
                    }
                }
            }).start();
        }
    }

    /**
     * Maps sticker indices 0..17 to drawables. Any other index falls back to k10pro_1.
     */
    int getK15Res(int itemID) {

        int k5Id = R.drawable.k10pro_1;
        switch (itemID) {
            case 0:
                k5Id = R.drawable.k10pro_1;
                break;
            case 1:
                k5Id = R.drawable.k10pro_2;
                break;
            case 2:
                k5Id = R.drawable.k10pro_3;
                break;
            case 3:
                k5Id = R.drawable.k10pro_4;
                break;
            case 4:
                k5Id = R.drawable.k10pro_5;
                break;
            case 5:
                k5Id = R.drawable.k10pro_6;
                break;
            case 6:
                k5Id = R.drawable.k10pro_7;
                break;
            case 7:
                k5Id = R.drawable.k10pro_8;
                break;
            case 8:
                k5Id = R.drawable.k10pro_9;
                break;
            case 9:
                k5Id = R.drawable.k10pro_10;
                break;

            case 10:
                k5Id = R.drawable.k10pro_10;
                break;
            case 11:
                k5Id = R.drawable.k10pro_12;
                break;
            case 12:
                k5Id = R.drawable.k10pro_13;
                break;
            case 13:
                k5Id = R.drawable.k10pro_14;
                break;
            case 14:
                k5Id = R.drawable.k10pro_15;
                break;
            case 15:
                k5Id = R.drawable.k10pro_16;
                break;
            case 16:
                k5Id = R.drawable.k10pro_17;
                break;
            case 17:
                k5Id = R.drawable.k10pro_18;
                break;
        }
        return k5Id;
    }
}
