/*
 * Backs an AdapterView grid of S18 stickers from ChatDatabase.emoji_list_page4_s18 and also serves
 * as that grid's item click listener. getView shows the drawable for each position. onItemClick
 * turns the position into a code such as "201", uploads it at once as a type-5 message, and then
 * tells the host.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.util.Log;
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
import com.brasavel.utils.CommonUtils;

import java.util.Locale;

public class S18StickerGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private User currentUser;
    private HolderBean currentHolder;
    private StickerAdapterOnItemClickListener onItemClickListener;
    /**
     * defaultPagerSize is initialised before any constructor body runs, so the three-argument
     * constructor sets pagerSize to 8; pagerIndex and pagerSize are only stored.
     */
    int pagerIndex, pagerSize, defaultPagerSize = 8;

    public S18StickerGridAdapter(Context context, User user, HolderBean holderBean, int pagerIndex, int pagerSize) {
        this.context = context;
        currentUser = user;
        currentHolder = holderBean;
        this.pagerIndex = pagerIndex;
        this.pagerSize = pagerSize;
    }

    public S18StickerGridAdapter(Context context, User user, HolderBean holderBean) {
        this.context = context;
        currentUser = user;
        currentHolder = holderBean;
        this.pagerIndex = 0;
        this.pagerSize = defaultPagerSize;
    }

    public void setStickOnItemClickListener(StickerAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return ChatDatabase.emoji_list_page4_s18.length;
    }

    @Override
    public String getItem(int position) {
        // Builds a code starting with 2 from the one-based position: position 0 gives "201" and
        // position 9 gives "210".
        return String.format(Locale.US, "2%02d", position + 1);
    }

    @Override
    public long getItemId(int position) {
        return ChatDatabase.emoji_list_page4_s18[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new item view is inflated on every call; it shows the drawable id from getItemId and
        // has a minimum height of 60 dp.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_expression_item, null);
        ImageView ivExpre = view.findViewById(R.id.ivExpre);
        ivExpre.setImageResource((int) getItemId(position));
        view.setMinimumHeight(CommonUtils.dip2px(context, 60));
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sending happens here without any EditText: the code from getItem is the message body,
        // sender and recipient come from the user and holder ids, and the device flag is always
        // true.
        long tiem = System.currentTimeMillis();
        ChatMsgBean mMessage = new ChatMsgBean();
        mMessage.setMsgTime(tiem);
        mMessage.setMsg(getItem(position));
        Log.d("S18", "第4页currentEmojiIndex = " + getItem(position));
        mMessage.setMsgType(5);
        mMessage.setFrom(String.valueOf(currentUser.getId()));
        mMessage.setTo(String.valueOf(currentHolder.getHolderId()));
        AmrManager.getManager(context).uploadExpre(mMessage, true, false, currentHolder.getHolderId());
        // The host is notified after the upload call, and only if a listener has been set.
        if (onItemClickListener != null) {
            onItemClickListener.onStickerItemClick();
        }
    }

    public interface StickerAdapterOnItemClickListener {
        void onStickerItemClick();
    }
}
