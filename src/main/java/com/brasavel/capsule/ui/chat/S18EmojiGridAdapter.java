/*
 * Shows one page of emoji images in a RecyclerView, taking its resource array from one of four
 * ChatDatabase pages chosen by pageIndex. Each tap goes to the listener as a page and position
 * pair, and the adapter does not edit the text itself. The same pageIndex picks the array in the
 * constructor, in getItemCount and in getItemId, which keeps the three consistent. The class also
 * handles the keyboard send action for the bound EditText, sending its text as a plain message
 * through sendMsg and AmrManager.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.utils.EmojiFilter;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.util.Locale;

public class S18EmojiGridAdapter extends RecyclerView.Adapter<S18EmojiGridAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    private LayoutInflater mInflater;
    private Context context;
    private User currentUser;
    private HolderBean currentHolder;
    private EditText inputText;
    private int emoji_len;
    private int pageIndex;
    private EmojiAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(EmojiAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public S18EmojiGridAdapter(Context context, int pageIndex, User user, HolderBean holderBean, EditText editText) {
        mInflater = LayoutInflater.from(context);
        this.inputText = editText;
        this.context = context;
        currentUser = user;
        currentHolder = holderBean;
        this.pageIndex = pageIndex;
        // Index 0, 1 and 2 select pages one to three; any other value, negatives included, uses
        // emoji_list_page3_1_s18.
        if (pageIndex == 0) {
            emoji_len = ChatDatabase.emoji_list_page1_s18.length;
        } else if (pageIndex == 1) {
            emoji_len = ChatDatabase.emoji_list_page2_s18.length;
        } else if (pageIndex == 2) {
            emoji_len = ChatDatabase.emoji_list_page3_s18.length;
        } else {
            emoji_len = ChatDatabase.emoji_list_page3_1_s18.length;
        }
    }

    @Override
    public int getItemCount() {
        return emoji_len;
    }

    public String getItem(int position) {
        if (pageIndex == 0) {
            // Code offsets per page: page 0 starts at 101, page 1 at 122, and every other page at
            // 137. So page 1, position 0 gives "122", and page 2, position 3 gives "140".
            return String.format(Locale.getDefault(), "1%02d", position + 1);
        } else if (pageIndex == 1) {
            return String.format(Locale.getDefault(), "1%02d", position + 22);
        } else {
            return String.format(Locale.getDefault(), "1%02d", position + 37);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_expression_item, null);
        return new ViewHolder(view);
    }

    /**
     * Holds only the ivExpre image; every cell uses the same layout, so no view types are needed.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public ViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.ivExpre);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        //设置内容
        final ViewHolder holder = viewHolder;
        final ImageView ivExpre = (ImageView) holder.itemView;
        // The drawable id comes from the page array through getItemId and is cast back to int.
        ivExpre.setImageResource((int) getItemId(i));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // No text is edited here; the host receives the page and the cell index and
                    // decides what to insert or send.
                    onItemClickListener.emojiOnItemClickListener(pageIndex, i);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        if (pageIndex == 0) {
            return ChatDatabase.emoji_list_page1_s18[position];
        } else if (pageIndex == 1) {
            return ChatDatabase.emoji_list_page2_s18[position];
        } else if (pageIndex == 2) {
            return ChatDatabase.emoji_list_page3_s18[position];
        } else {
            return ChatDatabase.emoji_list_page3_1_s18[position];
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every editor action is consumed. On send, non-empty text without emoji characters is
        // cleared and sent as type 0, while text with emoji characters raises a toast and stays in
        // the box. No host callback is made.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String sendMsg = inputText.getText().toString();
            if (!StringUtil.isEmpty(sendMsg)) {
                if (EmojiFilter.containsEmoji(sendMsg)) {
                    ToastUtil.longStringShow(context, R.string.chatContainsEmoji);
                } else {
                    inputText.setText("");
                    sendMsg(sendMsg, 0);
                }
            }

        }
        return true;
    }

    private void sendMsg(String msg, int type) {
        long tiem = System.currentTimeMillis();
        ChatMsgBean mMessage = new ChatMsgBean();
        mMessage.setMsgTime(tiem);
        mMessage.setMsg(msg);
        mMessage.setMsgType(type);
        mMessage.setFrom(String.valueOf(currentUser.getId()));
        mMessage.setTo(String.valueOf(currentHolder.getHolderId()));
        // The device flag passed to uploadExpre is always true here.
        AmrManager.getManager(context).uploadExpre(mMessage, true, false, currentHolder.getHolderId());
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface EmojiAdapterOnItemClickListener {
        void emojiOnItemClickListener(int pageIndex, int position);
    }


}
