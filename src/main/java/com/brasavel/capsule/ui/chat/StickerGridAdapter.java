/*
 * Supplies one page of a sticker picker grid. Each cell maps its position plus the page offset to
 * a drawable in a per-device-type table in ChatDatabase. A tap turns the same position into a
 * message code, builds a ChatMsgBean and passes it to AmrManager for upload. The holder's device
 * type picks the table, the code format and the message type, so getItem, getItemId and
 * onItemClick must keep the same index arithmetic to stay aligned.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.utils.CommonUtils;

import java.util.Locale;

public class StickerGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private User currentUser;
    private Context context;
    private HolderBean currentHolder;
    private StickerAdapterOnItemClickListener onItemClickListener;
    /**
     * Cells per page; getCount returns it, and most table lookups index by position + pagerIndex *
     * pagerSize.
     */
    int pagerSize;
    /**
     * Page stride used instead of pagerSize for device types "34" and "42", so their index ignores
     * the pagerSize passed in.
     */
    int defaultPagerSize = 8;
    int pagerIndex;
    /**
     * Selects the "2"-prefixed code format, message type 5 and sticker_2_list; only the
     * five-argument constructor sets it, so the three-argument one leaves it false.
     */
    boolean androidDeviceFlag;

    public StickerGridAdapter(Context context, User currentUser, HolderBean currentHolder,int pageInex,int pagerSize) {
        this.context = context;
        this.currentUser = currentUser;
        this.currentHolder = currentHolder;
        this.pagerIndex = pageInex;
        this.pagerSize = pagerSize;
        androidDeviceFlag = "21".equals(currentHolder.getDevicetype()) ||
                "35".equals(currentHolder.getDevicetype()) ||
                "41".equals(currentHolder.getDevicetype()) ||
                "52".equals(currentHolder.getDevicetype()) ||
                "71".equals(currentHolder.getDevicetype()) ||
                "70".equals(currentHolder.getDevicetype()) ||
                "55".equals(currentHolder.getDevicetype()) ||
                "51".equals(currentHolder.getDevicetype()) ||
                "36".equals(currentHolder.getDevicetype()) ||
                "46".equals(currentHolder.getDevicetype());
    }

    /**
     * Shows page 0 with 8 cells per page.
     */
    public StickerGridAdapter(Context context, User currentUser, HolderBean currentHolder) {
        this.context = context;
        this.currentUser = currentUser;
        this.currentHolder = currentHolder;
        this.pagerIndex = 0;
        this.pagerSize = 8;
        this.defaultPagerSize = 8;
    }

    public void setOnItemClickListener(StickerAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return pagerSize;
    }

    @Override
    public String getItem(int position) {
        // Sticker codes are one-based across pages: with pagerIndex 1, pagerSize 8 and position 2,
        // emojiId is 11, returned as "211" when androidDeviceFlag is set and "11" otherwise.
        int emojiId = position + (pagerIndex * pagerSize) + 1;
        if ("34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())) {
            emojiId = position + (pagerIndex * defaultPagerSize) + 1;
            // Codes for "34" and "42" skip 11: page 1, position 2 gives 11, which is bumped to 12,
            // so the sequence runs 9, 10, 12, 13.
            if (emojiId >= 11) {
                emojiId++;
            }
        }
        if (androidDeviceFlag) {
            return String.format(Locale.US, "2%02d", emojiId);
        } else {
            return "" + (emojiId);
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the drawable resource id for the cell, which getView passes to setImageResource;
        // the first matching device-type branch wins, with sticker_1_list as the fallback.
        if (androidDeviceFlag) {
            return ChatDatabase.sticker_2_list[position + pagerIndex * pagerSize];
        }
        if ("26".equals(currentHolder.getDevicetype()) || currentHolder.getDevicetype().equals("17")) {
            return ChatDatabase.K6S_emoji_list[position + pagerIndex * pagerSize];// 本地emoji表情
        }
        if ("34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())) {
            position = position + pagerIndex * defaultPagerSize;
            if (position < ChatDatabase.k10pro_list.length) {
                return ChatDatabase.k10pro_list[position];// 本地emoji表情
            }
            // Past the end of k10pro_list the cell has no sticker; onItemClick applies the same
            // bound and ignores taps there.
            return -1;
        }
        if ("43".equals(currentHolder.getDevicetype())) {
            return ChatDatabase.k6np_sticker[position + pagerIndex * pagerSize];// 本地emoji表情
        }
        if(DeviceType.isS17Group(currentHolder.getDevicetype())){
            return ChatDatabase.s17_sticker_list[position + pagerIndex * pagerSize];// 本地emoji表情
        }
        return ChatDatabase.sticker_1_list[position + pagerIndex * pagerSize];// 本地emoji表情
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.chat_expression_item, null);
        ImageView imageView = convertView.findViewById(R.id.ivExpre);
        imageView.setImageResource((int) getItemId(position));
        // Minimum height of 60 dp, converted to pixels for the screen density.
        convertView.setMinimumHeight(CommonUtils.dip2px(context, 60));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same index and bound as getItemId, so a tap on an empty trailing cell sends
        // nothing and skips the listener.
        if (("34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())) && pagerIndex * defaultPagerSize + position >= ChatDatabase.k10pro_list.length) {
            return;
        }
        long time = System.currentTimeMillis();
        ChatMsgBean bean = new ChatMsgBean();
        bean.setMsgTime(time);
        // The message body is the sticker code from getItem, not the drawable id.
        bean.setMsg(getItem(position));
        if (androidDeviceFlag) {
            bean.setMsgType(5);
        } else {
            bean.setMsgType(2);
        }
        bean.setFrom(String.valueOf(currentUser.getId()));
        bean.setTo(String.valueOf(currentHolder.getHolderId()));
        // Upload is requested before the listener is notified.
        AmrManager.getManager(context).uploadExpre(bean, androidDeviceFlag, false, currentHolder.getHolderId());
        if (onItemClickListener != null) {
            onItemClickListener.onStickerItemClick();
        }
    }

    /**
     * Notified after each tap that built and uploaded a message.
     */
    public interface StickerAdapterOnItemClickListener {

        void onStickerItemClick();
    }
}
