/*
 * Shows a holder's push messages as RecyclerView rows and picks each row's icon, text and visible
 * widgets from the message's integer type. Row taps open a photo viewer, a web page or a map
 * detail screen. A long press opens a delete dialog, and the accept and refuse buttons answer
 * follow requests. Every request result comes back through one shared ApiCallback, which updates
 * the local database, the list and the progress indicator. Voice clips play through one
 * MediaPlayer, with currentPlayFlag marking the playing row, and missing files are downloaded
 * first. Rows without an address get one from a background Geocoder lookup, and the list is kept
 * sorted newest first.
 */
package com.brasavel.capsule.ui.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.util.LogUtils;
import com.recyclerloadandrefresh.library.CommonRecyclerAdapter;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.ViewHolder;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.FileApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.WebViewActivity;
import com.brasavel.capsule.ui.map.PushMsgDetailMapActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.LocationFrequenyDialog;
import com.brasavel.widget.ProgressHUD;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MessageRecyclerAdapter extends CommonRecyclerAdapter<PushMessageData> {
    private User user;
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose voice clip is current, or -1 for none. It is set when
     * playback starts on a row and cleared on completion, on a failed download or start, and by
     * resetCurrentPlayFlag.
     */
    private int currentPlayFlag = -1;
    /**
     * True only after prepare() has succeeded for the current data source. A second tap on a
     * paused row can then resume it. It is reset to false before every reset() of the player.
     */
    private boolean playerPrepared = false;
    /**
     * Remembers which message each holder last showed. A geocoder result that arrives after the
     * holder was rebound to another message is then dropped. Weak keys let recycled holders be
     * collected.
     */
    private final Map<ViewHolder, PushMessageData> boundData = new WeakHashMap<ViewHolder, PushMessageData>();
    private BaseApi.Callback mApiCallback;
    /**
     * The holder whose messages are listed. Its name fills several texts and its id filters
     * callback results. It is dereferenced without a null check in the callbacks, the photo tap
     * and the delete dialog, so setHolder must be called before those run.
     */
    private HolderBean mHolder;
    /**
     * Path of the most recently requested voice file. The download callbacks compare against it
     * and load the player from it.
     */
    private String localPath;
    private Handler mHandler;
    /**
     * Animation of the record icon in the row that last started or resumed playback. It is stopped
     * on pause, completion, failure and stopPlay.
     */
    private AnimationDrawable adPlaying;
    private long lastClickTime = 0;
    /**
     * A row tap that comes less than 1000 ms after the last accepted tap is ignored by
     * handlerItemOnClick.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    public MessageRecyclerAdapter(Context context, int layoutId, List<PushMessageData> data,
                                  Handler handler) {
        super(context, layoutId, data);
        // The caller's list is sorted in place, newest first, and then kept as the adapter's data,
        // so the caller also sees the new order.
        mdatas = PushMessageDataListSort(data);
        this.mContext = context;
        user = App.getUser(mContext);
        mediaPlayer = new MediaPlayer();
        mHandler = handler;
        // This one callback instance serves the accept, refuse and delete requests, so every
        // result is routed by its ApiEnum in onApiResult.
        mApiCallback = new ApiCallback();
    }

    public MessageRecyclerAdapter(Context context,
                                  MultiTypeSupport<PushMessageData> multiTypeSupport, List<PushMessageData> data
            , Handler handler) {
        // This constructor keeps the data in the order given; it is not passed through
        // PushMessageDataListSort.
        super(context, multiTypeSupport, data);
        this.mContext = context;
        user = App.getUser(mContext);
        mediaPlayer = new MediaPlayer();
        mHandler = handler;
        mApiCallback = new ApiCallback();
    }

    public void setHolder(HolderBean holder) {
        this.mHolder = holder;
    }

    /**
     * Fills one row. Click handlers capture the bind-time position and look up the message with
     * getItemData only when tapped. The order of the steps matters: setViewByType sets the widget
     * visibility first, then setIconByType fills the icon and text, and its default branch,
     * handlerSystemMsg, overrides some of that visibility again.
     */
    @Override
    public void convert(final com.recyclerloadandrefresh.library.ViewHolder viewHolder,
                        PushMessageData data, final int position, int type) {

        viewHolder.setOnClickListener(R.id.list_msg_btn_accept, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerViewHodlerOnClick(view.getId(), position, viewHolder);
            }
        });
        viewHolder.setOnClickListener(R.id.list_msg_btn_refuse, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerViewHodlerOnClick(view.getId(), position, viewHolder);
            }
        });
        viewHolder.setOnClickListener(R.id.list_msg_iv_record, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerViewHodlerOnClick(view.getId(), position, viewHolder);
            }
        });
        viewHolder.setItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerItemOnClick(position);
            }
        });

        viewHolder.setItemOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the row's normal click does not also
                // fire.
                showDeleteDialog(position);
                return true;
            }
        });


        // The date field is preferred and datatime is the fallback. If both are missing,
        // formatDate receives null and shows the app-name string.
        String strDate = data.getDate();
        if (TextUtils.isEmpty(strDate)) {
            strDate = data.getDatatime();
        }
        // The binding is recorded before setIconByType, because setShowAdress's handler checks
        // this map to see whether the holder still shows the same message.
        boundData.put(viewHolder, data);
        viewHolder.setText(R.id.tv_time_one, formatDate(strDate));
        setViewByType(viewHolder, data.getType());
        setIconByType(viewHolder, data.getType(), data);
        if (position == 0) {
            viewHolder.setViewVisibility(R.id.topLine, View.VISIBLE);
        } else {
            viewHolder.setViewVisibility(R.id.topLine, View.INVISIBLE);
        }

        // Rebinding the row that owns the current clip restores the animated drawable. The
        // animation runs only while the player is playing, so a paused clip shows a still icon.
        // Every other row gets the normal icon, which also resets a row that stopped being
        // current.
        if (currentPlayFlag == position) {
            viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play);
            adPlaying = (AnimationDrawable) viewHolder.getImageDrawable(R.id.list_msg_iv_record);
            if (mediaPlayer.isPlaying()) {
                adPlaying.start();
            } else {
                adPlaying.stop();
            }
        } else {
            viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play_normal);
        }

    }

    private void handlerItemOnClick(int position) {
        // Debounce example: a tap at 5000 ms is accepted, a tap at 5600 ms is ignored (600 <
        // 1000), and a tap at 6100 ms is accepted.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;
        PushMessageData psData = getItemData(position);
        // Type 52 opens the photo viewer with the URL, date, imei and the holder's name.
        if (psData.getType() == 52) {
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            intent.putExtra("url", psData.getFullTapUrl());
            intent.putExtra("date", psData.getDate());
            intent.putExtra("imei", psData.getImei());
            intent.putExtra("nickname", mHolder.getHolderName());
            mContext.startActivity(intent);
        } else if (psData.getType() == 1) { //通知公告
            if (!StringUtil.isEmpty(psData.getFullTapUrl())) {
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("url", psData.getFullTapUrl());
                mContext.startActivity(intent);
            }
        } else {
            // Messages without detail return here, before the read flag is updated. Coordinates
            // are scaled by 1E6 and truncated to int; for example "22.5" becomes 22500000. A
            // missing or unparseable value becomes 0, and a zero on either axis shows a toast
            // instead of the map.
            if (!psData.hasDetail()) return;
            int longitude = (int) (StringUtil.toDouble(psData.getLongitude(), 0) * 1E6);
            int latitude = (int) (StringUtil.toDouble(psData.getLatitude(), 0) * 1E6);
            if (longitude != 0 && latitude != 0) {//进入详情地图界面
                Intent intent = new Intent(mContext, PushMsgDetailMapActivity.class);
                intent.putExtra("messagedata", psData);
                mContext.startActivity(intent);
            } else {
                ToastUtil.show(mContext, mContext.getResources().getString(R.string.coordinate_info));
            }
        }

        // The read flag is written to the database first and then to the in-memory object, and the
        // list is redrawn so the row reflects it.
        if (psData.getIsRead() == 0) {
            DBAdapter.updateIsRead(mContext, psData);
            psData.setIsRead(1);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the type icon and content text. Types 25, 26 and 12 show the stored address text when
     * the message has one; otherwise they start a reverse-geocoding lookup that fills the text
     * later. Type 13 sets only the icon, because setViewByType hides the text for voice rows.
     */
    private void setIconByType(final ViewHolder holder, int type, final PushMessageData psData) {
        switch (type) {
            case 1:
            case 19:
            case 10000:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_system_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 25:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_call_icon);
                if (psData.getAddress() != null) {
                    holder.setText(R.id.tv_content, checkMsg(psData));
                } else {
                    setShowAdress(holder, psData, 25);
                }
                break;
            case 14:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_sos_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 26:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_poweroff_icon);
                if (psData.getAddress() != null) {
                    holder.setText(R.id.tv_content, checkMsg(psData));
                } else {
                    setShowAdress(holder, psData, 26);
                }
                break;
            case 21:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_money_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 15:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_secrity_icon);
                String strlocation = mContext.getResources().getString(R.string.message_Beyond_the_fence);
                // Type 15 shows the message text when it is non-null. Otherwise it shows the fence
                // string formatted with the holder's name, or an empty name when no holder is set.
                String strLoc = String.format(strlocation, null != mHolder ? mHolder.getHolderName() : "");
                holder.setText(R.id.tv_content, null != psData.getMsg() ? psData.getMsg() : strLoc);
                break;
            case 27:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_friend_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 13:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_record_icon);

                break;
            case 53:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_falloff_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 17:
                String str = mContext.getString(R.string.message_electricity_shortage);
                // Type 17 puts the formatted low-battery line under the message text, or shows
                // that line alone when there is no message.
                String strPower = String.format(Locale.getDefault(), str, null != mHolder ? mHolder.getHolderName() : "");
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_electic_icon);
                holder.setText(R.id.tv_content, psData.getMsg() != null ? psData.getMsg() + "\n" + strPower : strPower);
                break;
            case 20:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_nomove_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 24:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_move_icon);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 52:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.icon_fun_block_rmon_pic);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            case 12:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_location_icon);
                if (psData.getAddress() != null) {
                    holder.setText(R.id.tv_content, checkMsg(psData));
                } else {
                    setShowAdress(holder, psData, 12);
                }
                break;
            case 28:
                holder.setImagetSrc(R.id.iv_message_type, R.drawable.message_important_notice);
                holder.setText(R.id.tv_content, checkMsg(psData));
                break;
            default:
                handlerSystemMsg(holder, psData);
                break;
        }
    }

    /**
     * The one-element array lets the worker thread hand its text to the handler callback. The
     * Handler is created on the thread that runs convert, so handleMessage runs there and can
     * touch the views.
     */
    private void setShowAdress(final ViewHolder holder, final PushMessageData psData, final int messageType) {

        final String[] mFinalAddressText = {""};

        final Handler setTextHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message's what is the caller's type (12, 25 or 26), so it is never 0 here.
                // The text is applied only while this holder is still bound to the very same
                // message object (an identity comparison).
                if (msg.what != 0 && boundData.get(holder) == psData) {
                    // An empty result can still arrive when the address has no lines; in that case
                    // the loading string is shown instead.
                    if (!"".equals(mFinalAddressText[0])) {
                        holder.setText(R.id.tv_content, "" + mFinalAddressText[0]);
                    } else {
                        holder.setText(R.id.tv_content, R.string.adress_loading);
                    }
                }
                return true;
            }
        });

        // Unparseable coordinates count as 0 and pass this range check. Double.parseDouble inside
        // the thread then throws, the exception is swallowed, and the row text is left unchanged.
        if (psData.getAddress() == null && StringUtil.toDouble(psData.getLatitude(), 0) > -90 && StringUtil.toDouble(psData.getLatitude(), 0) < 90 && StringUtil.toDouble(psData.getLongitude(), 0) > -180 && StringUtil.toDouble(psData.getLongitude(), 0) < 180) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Geocoder geocoder = new Geocoder(mContext);
                    try {
                        // getFromLocation blocks, which is why it runs on its own thread; at most
                        // one result is requested.
                        List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(psData.getLatitude()), Double.parseDouble(psData.getLongitude()), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            String text = "";
                            Address addr = addresses.get(0);
                            // Address lines are joined with newlines. For example, with a maximum
                            // index of 1 the text is "line0\nline1".
                            for (int j = 0; j <= addr.getMaxAddressLineIndex(); j++) {
                                if (j == 0) {
                                    text = text + addr.getAddressLine(j);
                                } else {
                                    text = text + "\n" + addr.getAddressLine(j);
                                }
                            }
                            mFinalAddressText[0] = text;
                            setTextHandler.sendEmptyMessage(messageType);
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /**
     * Handles types that setIconByType does not list. It hides the arrow and the sound layout and
     * sets the system icon. Type 4 is a follow application and type 5 is a follow invitation;
     * every other type shows checkMsg text.
     */
    private void handlerSystemMsg(com.recyclerloadandrefresh.library.ViewHolder viewHolder, PushMessageData data) {
        viewHolder.setViewVisibility(R.id.iv_right, View.GONE);
        viewHolder.setImagetSrc(R.id.iv_message_type, R.drawable.message_system_icon);
        viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.GONE);
        switch (data.getType()) {
            case 4://申请关注
                handlerApplyFollowMsg(viewHolder, data);
                break;
            case 5: //邀请关注
                hanlerInviteFollowMsg(viewHolder, data);
                break;
            default:
                viewHolder.setText(R.id.tv_content, checkMsg(data));
                break;
        }
    }

    private void hanlerInviteFollowMsg(com.recyclerloadandrefresh.library.ViewHolder viewHolder, PushMessageData data) {
        String content;
        // When the current user is the inviting admin, the row shows an informational text and
        // hides the button row. Other users see the admin's mobile, or the holder name when that
        // is empty, and the buttons follow the state: 0 hides them, 1 shows a disabled "agreed"
        // button, -1 shows a disabled "refused" button.
        if (data.getAdminId() == App.getUser(mContext).getId()) {
            content = String.format(mContext.getString(R.string.message_phone_apply_other_attention)
                    , CommonUtils.respaceJtoA(data.getAdminMobile()), CommonUtils.respaceJtoA(data.getMemberMobile())
                    , !StringUtil.isEmpty(data.getName()) ? data.getName() : data.getImei());
            viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
        } else {
            String holderName = !TextUtils.isEmpty(data.getName()) ? data.getName() : data.getImei();
            String adminMobile =
                    TextUtils.isEmpty(data.getAdminMobile()) ?
                            holderName :
                            CommonUtils.respaceJtoA(data.getAdminMobile());
            content = String.format(mContext.getString(R.string.message_phone_apply_attention), adminMobile, holderName);

            viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.VISIBLE);
            int state = data.getState();
            switch (state) {
                case 0:// 待同意
                    viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                    break;
                case 1://已同意
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.VISIBLE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.GONE);
                    viewHolder.setText(R.id.list_msg_btn_accept, R.string.has_agreed);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    break;
                case -1:// 已拒绝
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.GONE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.VISIBLE);
                    viewHolder.setText(R.id.list_msg_btn_refuse, R.string.has_refuse);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    break;
            }
        }
        viewHolder.setText(R.id.tv_content, content);
    }

    private void handlerApplyFollowMsg(com.recyclerloadandrefresh.library.ViewHolder viewHolder,
                                       PushMessageData data) {
        // When the message's member is the current user, the text names the holder by name or
        // imei. State 0 hides the buttons, and states 1 and -1 show a single disabled result
        // label.
        if (data.getMemberId() == user.getId()) {//同意/拒绝请求
            if (!StringUtil.isEmpty(data.getName())) {
                viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention), data.getName()));
            } else {
                viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention), data.getImei()));
            }
            int state = data.getState();
            switch (state) {
                case 0:// 待同意
                    viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                    break;
                case 1:// 已同意
                    viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.VISIBLE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.VISIBLE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.GONE);
                    viewHolder.setText(R.id.list_msg_btn_accept, R.string.has_agreed);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    break;
                case -1:// 已拒绝
                    viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.VISIBLE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.GONE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.VISIBLE);
                    viewHolder.setText(R.id.list_msg_btn_refuse, R.string.has_refuse);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    break;
            }

        } else {//成功申请关注
            if (!StringUtil.isEmpty(data.getName())) {
                viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention_byphone), data.getMemberMobile(), data.getName()));
            } else {
                viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention_byphone), data.getMemberMobile(), data.getImei()));
            }

            viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.VISIBLE);
            int state = data.getState();
            switch (state) {
                case 0:// 待同意
                    if (data.getMemberId() == user.getId()) {
                        viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.VISIBLE);
                        viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.VISIBLE);
                        viewHolder.setText(R.id.list_msg_btn_accept, R.string.agree);
                        viewHolder.setText(R.id.list_msg_btn_refuse, R.string.refuse);
                    } else {
                        viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.VISIBLE);
                        viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.VISIBLE);
                        viewHolder.setText(R.id.list_msg_btn_accept, R.string.agree);
                        viewHolder.setText(R.id.list_msg_btn_refuse, R.string.refuse);
                    }
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, true);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, true);
                    break;
                case 1:// 已同意
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.VISIBLE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.GONE);
                    viewHolder.setText(R.id.list_msg_btn_accept, R.string.has_agreed);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    if (!StringUtil.isEmpty(data.getName())) {
                        viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention_byphone_agree), data.getMemberMobile(), data.getName()));
                    } else {
                        viewHolder.setText(R.id.tv_content, String.format(mContext.getString(R.string.message_apply_attention_byphone_agree), data.getMemberMobile(), data.getImei()));
                    }
                    break;
                case -1:// 已拒绝
                    viewHolder.setViewVisibility(R.id.list_msg_btn_accept, View.GONE);
                    viewHolder.setViewVisibility(R.id.list_msg_btn_refuse, View.VISIBLE);
                    viewHolder.setText(R.id.list_msg_btn_refuse, R.string.has_refuse);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_accept, false);
                    viewHolder.setClickEnabled(R.id.list_msg_btn_refuse, false);
                    break;
            }
        }
    }

    /**
     * Sets the visibility table by type. Types 17, 20, 24, 26, 12, 14, 15 and 25 show the detail
     * arrow with text. Type 13 shows the sound layout and hides the text. Type 52 and all other
     * types show text without the arrow. The button row is hidden for every type here, and the
     * follow handlers reopen it.
     */
    private void setViewByType(com.recyclerloadandrefresh.library.ViewHolder viewHolder, int type) {
        switch (type) {
            case 17:
            case 20:
            case 24:
            case 26:
                viewHolder.setViewVisibility(R.id.iv_right, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.GONE);
                viewHolder.setViewVisibility(R.id.tv_content, View.VISIBLE);
                break;
            case 12:
            case 14:
            case 15:
            case 25:
                viewHolder.setViewVisibility(R.id.iv_right, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.GONE);
                viewHolder.setViewVisibility(R.id.tv_content, View.VISIBLE);
                break;
            case 13:
                viewHolder.setViewVisibility(R.id.iv_right, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.tv_content, View.GONE);
                break;
            case 52:
                viewHolder.setViewVisibility(R.id.iv_right, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.GONE);
                viewHolder.setViewVisibility(R.id.tv_content, View.VISIBLE);
                break;
            default:
                viewHolder.setViewVisibility(R.id.iv_right, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_btn, View.GONE);
                viewHolder.setViewVisibility(R.id.list_msg_layout_sound, View.GONE);
                viewHolder.setViewVisibility(R.id.tv_content, View.VISIBLE);
                break;
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss", split at the space. Time "08:15:30" becomes "08:15", because
     * everything from the last colon on is dropped. A day value of 0 gives the today label and 1
     * gives the yesterday label. Older dates show "MM-dd" over the time, and a string with no
     * space gives " ".
     */
    public String formatDate(String strDate) {
        if (strDate == null) return mContext.getString(R.string.app_name_capital);
        String dateValue = "";
        String[] dateStr = strDate.split(" ");
        if (dateStr.length > 1) {
            long day = CommonUtils.getDay(dateStr[0]);
            String timeStr;
            // index is greater than 0 only when the last colon sits at position 2 or later. For
            // example "8:15" has its colon at 1, so it yields an empty time.
            int index = dateStr[1].lastIndexOf(":") - 1;
            if (index > 0) {
                timeStr = dateStr[1].substring(0, dateStr[1].lastIndexOf(":"));
            } else {
                timeStr = "";
            }
            if (day == 0) {
                dateValue = " " + mContext.getString(R.string.home_today) + "\r\n" + timeStr;
            } else if (day == 1) {
                dateValue = " " + mContext.getString(R.string.home_yestoday) + "\r\n" + timeStr;
            } else {
                String[] dates = dateStr[0].split("-");
                if (dates.length > 2) {
                    dateValue = dates[1] + "-" + dates[2] + "\r\n" + timeStr;
                } else {
                    dateValue = dateStr[0] + "\r\n" + timeStr;
                }

            }
        } else {
            dateValue = " ";
        }

        return dateValue;
    }

    /**
     * The remark takes priority over the message text. Each is skipped when it is empty or the
     * literal string "null", and the result is "" when neither qualifies.
     */
    private String checkMsg(PushMessageData data) {
        String msg = "";
        if (!StringUtil.isEmpty(data.getRemark()) && !data.getRemark().equals("null")) {
            msg = data.getRemark();
        } else if (!StringUtil.isEmpty(data.getMsg()) && !data.getMsg().equals("null")) {
            msg = data.getMsg();
        }
        return msg;
    }

    /**
     * The accept and refuse buttons show a progress dialog and send the request;
     * ApiCallback.onApiResult dismisses it.
     */
    private void handlerViewHodlerOnClick(int resId, int position, com.recyclerloadandrefresh.library.ViewHolder viewHolder) {
        PushMessageData data = getItemData(position);
        switch (resId) {
            case R.id.list_msg_btn_accept:
                // 同意
                LogUtils.e("memberid:" + data.getMemberId() + "****imei:" + data.getImei() + "*****messageId" + data.getMessageId());
                ProgressHUD.showProgress(mContext, R.string.loading);
                SWHttpApi.passApply(mApiCallback, data);
                break;
            case R.id.list_msg_btn_refuse:
                // 拒绝
                ProgressHUD.showProgress(mContext, R.string.loading);
                SWHttpApi.refuseApply(mApiCallback, data);
                break;
            case R.id.list_msg_iv_record:
                // 录音播放
                LogUtils.e("isPlay:" + adPlaying);
                // Any running animation is stopped first. The previously playing row keeps its
                // play drawable until it is rebound, when convert sees that the flag has moved.
                if (null != adPlaying) {
                    adPlaying.stop();
                }
                // A second tap on the current row pauses it, or resumes it once the player is
                // prepared. While a download is still pending, neither branch runs and the tap
                // only stops the animation.
                if (currentPlayFlag == position) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else if (playerPrepared) {
                        mediaPlayer.start();
                        viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play);
                        adPlaying = (AnimationDrawable) viewHolder.getImageDrawable(R.id.list_msg_iv_record);
                        adPlaying.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                currentPlayFlag = -1;
                                adPlaying.stop();
                                // Sends an empty message with what 0 to the handler passed in by
                                // the owner of this adapter.
                                mHandler.sendEmptyMessage(0);
                            }
                        });
                    }
                } else {
                    currentPlayFlag = position;
                    viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play);
                    adPlaying = (AnimationDrawable) viewHolder.getImageDrawable(R.id.list_msg_iv_record);
                    adPlaying.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            currentPlayFlag = -1;
                            adPlaying.stop();
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                    // On failure the flag is cleared so the row no longer counts as playing, and
                    // the download-failed toast is shown.
                    if (!playRecord(data, viewHolder)) {
                        currentPlayFlag = -1;
                        ToastUtil.show(mContext, mContext.getString(R.string.message_download_failed));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when playback started or a download was queued. It returns false for an empty
     * URL or for any exception while loading. The file name is the last URL segment; for example
     * ".../v/clip.amr" gives "clip.amr", stored under the app directory's Voice folder.
     */
    private boolean playRecord(final PushMessageData bean, com.recyclerloadandrefresh.library.ViewHolder viewHolder) {
        String name = "";
        try {
            String url = bean.getFullTapUrl();
            if (StringUtil.isEmpty(url)) {
                adPlaying.stop();
                viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play_normal);
                return false;
            } else {
                name = url.substring(url.lastIndexOf("/") + 1, url.length());
            }
            // localPath is a field read by onSuccess; a download overtaken by a later request is
            // dropped, so only the most recent request's path is played.
            localPath = CommonUtils.getDir(mContext) + "Voice/" + name;
            // reset() returns the player to its idle state before setDataSource, and the prepared
            // flag drops until prepare() succeeds again.
            playerPrepared = false;
            mediaPlayer.reset();
            File f = new File(localPath);
            if (f.exists()) {
                // A cached file is prepared synchronously and starts at once. Otherwise the
                // download callback does the same with localPath after the file arrives.
                mediaPlayer.setDataSource(localPath);
                mediaPlayer.prepare();
                playerPrepared = true;
                mediaPlayer.start();
            } else {
                final String downloadPath = localPath;
                FileApi.downloadFile(new ApiCallback() {
                    @Override
                    public void onFailure(Exception ex, ApiEnum apiMethod, Object data) {
                        if (downloadPath.equals(localPath)) {
                            super.onFailure(ex, apiMethod, data);
                        }
                    }

                    @Override
                    public void onSuccess(Object result, ApiEnum apiMethod, Object data) {
                        if (downloadPath.equals(localPath)) {
                            super.onSuccess(result, apiMethod, data);
                        }
                    }
                }, url, localPath, bean);
            }


        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.setImagetSrc(R.id.list_msg_iv_record, R.drawable.record_play_normal);
            return false;
        }
        return true;
    }

    /**
     * Shows the playback-error toast and stops the animation. adPlaying is always set by the tap
     * handler before playRecord can lead here.
     */
    private void ToastFileEorrer() {
        ToastUtil.show(mContext, mContext.getString(R.string.paly_erreor));
        Log.e("ToastFileEorrer", "628 ");
        adPlaying.stop();
    }

    /**
     * Pauses instead of releasing, so the player and currentPlayFlag survive; resetCurrentPlayFlag
     * clears the row state separately.
     */
    public void stopPlay() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (null != adPlaying) {
            adPlaying.stop();
        }
    }

    public void resetCurrentPlayFlag() {
        currentPlayFlag = -1;
    }

    /**
     * Handles the delete and follow-answer results in onApiResult, and the voice-download results
     * in onSuccess and onFailure.
     */
    class ApiCallback extends BaseApi.SampleCallback {

        @Override
        public void onApiResult(boolean suc, String msg, ApiEnum apiMethod, ReturnBean<?> bean, Object data) {
            LogUtils.e("suc:" + suc + ",result:" + bean);
            switch (apiMethod) {
                // Each of the three delete routes from showDeleteDialog lands here. On success the
                // database row is always removed. The list and the progress dialog are updated
                // only when the message belongs to the holder currently shown.
                case DEL_SYSMSG:
                case DEL_PUSH_MESSAGE:
                case DELETE_USER_MESSAGE:
                    PushMessageData psData = (PushMessageData) data;
                    if (suc) {
                        DBAdapter.deletePushData(mContext, psData.getMessageId());
                        if (psData.getHolderId() == mHolder.getHolderId()) {
                            removeData(psData);
                            notifyDataSetChanged();
                            ProgressHUD.dismissProgress(mContext);
                        }
                    } else {
                        if (psData.getHolderId() == mHolder.getHolderId()) {
                            if (bean != null) {
                                ProgressHUD.dismissProgress(mContext, false, bean.getMessage());
                            } else {
                                ProgressHUD.dismissProgress(mContext, false, R.string.progress_dialog_msg_failed_default);
                            }
                        }
                    }
                    break;
                case PASS_APPLY://同意请求
                case AGREE_REFUSE://拒绝关注
                    PushMessageData pd = (PushMessageData) data;
                    if (suc) {
                        // PASS_APPLY maps to state 1 and AGREE_REFUSE maps to -1. The state is
                        // saved and set on the object, so the next bind shows the matching
                        // disabled label.
                        DBAdapter.updatePushDataState(mContext, pd.getMessageId(), apiMethod == ApiEnum.PASS_APPLY ? 1 : -1);
                        pd.setState(apiMethod == ApiEnum.PASS_APPLY ? 1 : -1);
                    }
                    if (pd.getHolderId() == mHolder.getHolderId()) {
                        if (suc) {
                            notifyDataSetChanged();
                            ProgressHUD.dismissProgress(mContext, true, R.string.message_operation_success);
                        } else {
                            ProgressHUD.dismissProgress(mContext, false, R.string.message_operation_failed);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onSuccess(Object result, ApiEnum apiMethod, Object data) {
            // Results are ignored unless the message belongs to the current holder. A finished
            // download loads the file at localPath into the player that playRecord already reset.
            PushMessageData psData = (PushMessageData) data;
            if (psData.getHolderId() == mHolder.getHolderId()) {
                if (apiMethod == ApiEnum.DOWNLOAD_FILE) {
                    try {
                        mediaPlayer.setDataSource(localPath);
                        mediaPlayer.prepare();
                        playerPrepared = true;
                        mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastFileEorrer();
                    }
                } else {
                    super.onSuccess(result, apiMethod, data);
                }
            }

        }

        @Override
        public void onFailure(Exception ex, ApiEnum apiMethod, Object data) {
            // A failed download clears the playing row, stops the animation, and redraws the list
            // so the row gets its normal icon back before the toast is shown.
            if (apiMethod == ApiEnum.DOWNLOAD_FILE) {
                currentPlayFlag = -1;
                if (null != adPlaying) {
                    adPlaying.stop();
                }
                notifyDataSetChanged();
                ToastUtil.show(mContext, mContext.getString(R.string.message_download_failed));
            } else {
                super.onFailure(ex, apiMethod, data);
            }
        }
    }

    //展示弹框
    private void showDeleteDialog(final int position) {
        // mContext must be an Activity because of this cast. The message is captured when the
        // dialog opens, not when OK is pressed.
        View layout = ((Activity) mContext).getLayoutInflater().inflate(R.layout.dialog_message_delete, null);
        Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
        final Button ok = (Button) layout.findViewById(R.id.btn_ok);
        final LocationFrequenyDialog dialong = new LocationFrequenyDialog(mContext, R.style.dw_dialog, layout);
        final PushMessageData data = getItemData(position);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialong.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialong.dismiss();
                ProgressHUD.showProgress(mContext, R.string.zzsc);
                // Push messages, latest messages (which need the user and holder ids) and other
                // system messages each use a separate delete request. The progress dialog shown
                // here is closed in onApiResult.
                if (data.isPushMsg()) {
                    SWHttpApi.delPushMessage(mApiCallback, data);
                } else if (data.isLatestMessage()) {
                    long userId = user.getId();
                    long holderId = mHolder.getHolderId();
                    SWHttpApi.deleteLatestMessage(mApiCallback, data, userId, holderId);
                } else {
                    SWHttpApi.delSystemMsgList(mApiCallback, data);
                }
            }
        });
        dialong.show();
    }

    /**
     * Duplicates are collapsed through PushMessageData's equals and hashCode. A null argument
     * gives an empty list. The HashSet loses the order, so the sort afterwards restores
     * newest-first order.
     */
    public void notifyMessUI(List<PushMessageData> data) {
        Set<PushMessageData> set = new HashSet<PushMessageData>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                set.add(data.get(i));
            }
        }
        List<PushMessageData> list = new ArrayList<PushMessageData>();
        for (PushMessageData temp : set) {
            list.add(temp);
        }
        mdatas = PushMessageDataListSort(list);
        notifyDataSetChanged();
    }

    /**
     * Sorts in place, newest first, by parsing getDate() with "yyyy-MM-dd HH:mm:ss". For example,
     * "... 10:00:00" comes before "... 09:00:00" on the same day. If either date is missing or
     * fails to parse, the pair compares as equal (0) and the stack trace is printed.
     */
    private static List<PushMessageData> PushMessageDataListSort(List<PushMessageData> list) {
        Collections.sort(list, new Comparator<PushMessageData>() {

            @Override
            public int compare(PushMessageData lhs, PushMessageData rhs) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1 = format.parse(lhs.getDate());
                    Date date2 = format.parse(rhs.getDate());
                    if (date1.getTime() > date2.getTime()) {
                        return -1;
                    } else if (date1.getTime() < date2.getTime()) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return 0;
            }
        });
        return list;
    }
}
