/*
 * Lays out the fifth page of S18 emojis from ChatDatabase.emoji_list_page5_s18 in a RecyclerView,
 * using a sticker layout for the first three positions and a GIF layout for the rest.
 * getItemViewType chooses the layout and onCreateViewHolder inflates it. The ViewHolder looks up
 * the one image view that layout needs, and onBindViewHolder fills it with the drawable from
 * getItemId. Taps go to EmojiMutAdapterOnItemClickListener as a view type and position, while the
 * private sendMsg builds a type-5 message for AmrManager using the device flag set in the
 * constructor.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;

public class S18MutEmojiGridAdapter extends RecyclerView.Adapter<S18MutEmojiGridAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private User currentUser;
    private HolderBean currentHolder;
    private int emoji_len;
    /**
     * True only when the holder's device type string equals "55"; the literal is compared first,
     * so a null type gives false.
     */
    boolean androidDeviceFlag;
    EmojiMutAdapterOnItemClickListener onItemClickListener;
    static final int TYPE_STICK = 1;
    static final int TYPE_GIF = 2;

    public void setMutOnItemClickListener(EmojiMutAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public S18MutEmojiGridAdapter(Context context, User user, HolderBean holderBean) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        currentUser = user;
        currentHolder = holderBean;
        androidDeviceFlag = "55".equals(holderBean.getDevicetype());
        emoji_len = ChatDatabase.emoji_list_page5_s18.length;
    }

    @Override
    public int getItemCount() {
        return emoji_len;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType only returns TYPE_STICK or TYPE_GIF, so the null return is reached only
        // for other type values.
        if (i == TYPE_STICK) {
            View view = LayoutInflater.from(context).inflate(R.layout.s18_chat_stick_expression_item, null);
            return new ViewHolder(view, TYPE_STICK);
        } else if (i == TYPE_GIF) {
            View view = LayoutInflater.from(context).inflate(R.layout.s18_chat_gif_expression_item, null);
            return new ViewHolder(view, TYPE_GIF);
        }
        return null;
    }

    /**
     * Each holder fills only the field that matches its layout, ivLastStickABot or ivGifGirl; the
     * other three image fields stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLastStickCen;
        ImageView ivLastStickoYehb;
        ImageView ivLastStickABot;
        ImageView ivGitBear;
        ImageView ivGifGirl;

        public ViewHolder(View view, int idx) {
            super(view);
            if (idx == TYPE_STICK) {
                ivLastStickABot = view.findViewById(R.id.ivLastStickABot);
            } else {
                ivGifGirl = view.findViewById(R.id.ivGifGirl);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        //设置内容
        final ViewHolder holder = viewHolder;

        // The branch matches the holder created for the same type, so the field read here is the
        // one that was looked up.
        if (getItemViewType(i) == TYPE_STICK) {
            final ImageView ivLastStick = holder.ivLastStickABot;
            ivLastStick.setImageResource((int) getItemId(i));
            ivLastStick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports TYPE_STICK with the adapter position, for example (1, 2) for the
                        // third cell.
                        onItemClickListener.onMutEmojiItemClick(TYPE_STICK, i);
                    }
                }
            });
        } else if (getItemViewType(i) == TYPE_GIF) {
            final ImageView ivGif = holder.ivGifGirl;
            ivGif.setImageResource((int) getItemId(i));
            ivGif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // GIF cells report TYPE_GIF, for example (2, 3) for the first GIF cell.
                        onItemClickListener.onMutEmojiItemClick(TYPE_GIF, i);
                    }

                }
            });
        }
    }

    @Override
    public long getItemId(int position) {

        // Returns the drawable resource id for the position; the position must be below the array
        // length.
        return ChatDatabase.emoji_list_page5_s18[position];
    }


    private void sendMsg(String msg) {
        long tiem = System.currentTimeMillis();
        ChatMsgBean mMessage = new ChatMsgBean();
        mMessage.setMsgTime(tiem);
        mMessage.setMsg(msg);
        // Type 5 is the same message type the sticker grid uses when it uploads its codes.
        mMessage.setMsgType(5);
        mMessage.setFrom(String.valueOf(currentUser.getId()));
        mMessage.setTo(String.valueOf(currentHolder.getHolderId()));
        AmrManager.getManager(context).uploadExpre(mMessage, androidDeviceFlag, false, currentHolder.getHolderId());
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 use the sticker layout; position 3 and above use the GIF layout.
        if (position <= 2) {
            return TYPE_STICK;
        } else {
            return TYPE_GIF;
        }
    }

    public interface EmojiMutAdapterOnItemClickListener {
        void onMutEmojiItemClick(int type, int position);
    }
}
