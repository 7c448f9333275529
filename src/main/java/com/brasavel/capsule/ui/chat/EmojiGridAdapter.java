/*
 * Fills a RecyclerView grid with emoji images from ChatDatabase.emoji_list, followed by a delete
 * cell and a send button, and edits or sends the text of a shared EditText when those cells are
 * tapped. The click listener bound in onBindViewHolder for every cell routes to
 * mOnItemClickListener, which works out the cell kind again from getItemViewType. An emoji tap
 * appends a three-digit code drawn as a scaled image, and the delete cell removes an image span or
 * one character. The send button turns the text into an emoji message (type 7) or a plain one
 * (type 0). Both send paths and the keyboard send action go through sendMsg, which uploads a
 * ChatMsgBean through AmrManager, and the host is then told through
 * EmojiAdapterOnItemClickListener.
 */
package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.EmojiFilter;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.util.Locale;

public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    private LayoutInflater mInflater;
    private Context context;
    private User currentUser;
    private HolderBean currentHolder;
    private EditText inputText;
    /**
     * Number of emoji cells, fixed at construction from ChatDatabase.emoji_list; the delete cell
     * sits at this index and the send cell right after it.
     */
    private int emoji_len;
    private static final int TYPE_IV = 0;
    private static final int TYPE_DEL = 1;
    private static final int TYPE_BT = 2;
    /**
     * True when the holder's device type string is one of the codes tested in the constructor; it
     * is passed unchanged as the second argument of every uploadExpre call here.
     */
    boolean androidDeviceFlag;
    private EmojiAdapterOnItemClickListener onItemClickListener;

    public void setOnItemClickListener(EmojiAdapterOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public EmojiGridAdapter(Context context, User user, HolderBean holderBean, EditText editText) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        currentUser = user;
        currentHolder = holderBean;
        inputText = editText;
        // Each comparison puts the literal first, so a null device type gives false rather than
        // throwing; the first test reads holderBean and the rest read currentHolder, which is the
        // same object.
        androidDeviceFlag = "21".equals(holderBean.getDevicetype())
                || "35".equals(currentHolder.getDevicetype())
                || "41".equals(currentHolder.getDevicetype())
                || "52".equals(currentHolder.getDevicetype())
                || "71".equals(currentHolder.getDevicetype())
                || "70".equals(currentHolder.getDevicetype())
                || "51".equals(currentHolder.getDevicetype())
                || "36".equals(currentHolder.getDevicetype())
                || "46".equals(currentHolder.getDevicetype());
        emoji_len = ChatDatabase.emoji_list.length;
    }


    /**
     * One shared handler for all cells; it receives the adapter position and branches on
     * getItemViewType, so what happens depends on the position, not on the view passed in.
     */
    private OnItemClickLitener mOnItemClickListener = new OnItemClickLitener() {
        @Override
        public void onItemClick(View view, int pos) {
            int idx = getItemViewType(pos);
            if (idx == TYPE_DEL) {
                Spanned editable = inputText.getEditableText();
                // Collects every ImageSpan in the text; when there is at least one, the whole
                // range of the last span in the returned array is removed at once, so an emoji
                // code disappears in one tap instead of character by character.
                ImageSpan[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
                if (spans != null && spans.length > 0) {
                    int startIndex = editable.getSpanStart(spans[spans.length - 1]);
                    int endIndex = editable.getSpanEnd(spans[spans.length - 1]);
                    inputText.getText().delete(startIndex, endIndex);
                } else {
                    // With no image spans, the single character before the cursor is deleted; with
                    // the cursor at position 0 nothing happens.
                    int start = inputText.getSelectionStart();
                    if (start > 0) {
                        inputText.getText().delete(start - 1, start);
                    }
                }
            } else if (getItemViewType(pos) == TYPE_IV) {
                // Whitespace is stripped before the check, and if the rest is not accepted by
                // EmojiFilter.isWherecomEmoji the input is cleared, so the emoji code is not
                // appended after rejected plain text.
                String emojis = StringUtil.replaceBlank(inputText.getText().toString());
                if (!EmojiFilter.isWherecomEmoji(emojis)) {
                    inputText.setText("");
                }
                // Decodes the drawable resource for this position; if decodeResource returns null,
                // nothing is appended.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ChatDatabase.emoji_list[pos]);
                if (bitmap != null) {
                    int rawHeight = bitmap.getHeight();
                    int rawWidth = bitmap.getWidth();

                    // The target is 25 dp square. On a screen where dip2px gives 75 px and the
                    // bitmap is 150 × 100, widthScale is 0.5 and heightScale is 0.75, so both
                    // sides become 75 px whatever the source aspect ratio.
                    int newHeight = CommonUtils.dip2px(context, 25);
                    int newWidth = CommonUtils.dip2px(context, 25);
                    // 计算缩放因子
                    float heightScale = ((float) newHeight) / rawHeight;
                    float widthScale = ((float) newWidth) / rawWidth;
                    // 新建立矩阵
                    Matrix matrix = new Matrix();
                    matrix.postScale(widthScale, heightScale);
                    // 对图片进行缩放
                    Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight, matrix, true);
                    ImageSpan imageSpan = new ImageSpan(context, newBitMap);
                    // For position 0, getItem gives "101", so the text is "101," and the span over
                    // characters 0 to 4 draws the bitmap in place of all four characters; the
                    // comma marks where each code ends when the text is sent.
                    SpannableString spannableString = new SpannableString(getItem(pos) + ",");
                    spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inputText.append(spannableString);
                }
            } else if (getItemViewType(pos) == TYPE_BT) {
                // Reported to the host afterwards: -1 for empty input, 7 for an emoji message, 0
                // for plain text.
                int chatType = 0;
                String sendMsg = inputText.getText().toString();
                String emojis = StringUtil.replaceBlank(inputText.getText().toString());
                if (!StringUtil.isEmpty(sendMsg)) {
                    if (EmojiFilter.isWherecomEmoji(emojis)) {
                        // Only the final trailing comma is dropped: "101,102," is sent as
                        // "101,102" with type 7.
                        int lastIndex = sendMsg.lastIndexOf(",");
                        String imgName = sendMsg.substring(0, lastIndex);
                        chatType = 7;
                        sendMsg(imgName, 7);
                    } else {
                        sendMsg(sendMsg, 0);
                    }
                } else {
                    chatType = -1;
                }
                // The input is cleared on every send-button tap, including the empty case, before
                // the host is notified.
                inputText.setText("");
                if (onItemClickListener != null) {
                    onItemClickListener.onEmojiItemClick(chatType);
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        // Two extra cells follow the emojis: delete at index emoji_len and send at emoji_len + 1.
        // With 30 emojis the count is 32.
        return emoji_len + 2;
    }

    public String getItem(int position) {
        if (position >= 0 && position < emoji_len) {
            // Builds a three-digit code from the one-based position: position 0 gives "101" and
            // position 11 gives "112"; Locale.US keeps the digits ASCII. Positions outside the
            // emoji range give an empty string.
            return String.format(Locale.US, "1%02d", position + 1);
        } else {
            return "";
        }
    }

    @Override
    public long getItemId(int position) {
        // For emoji cells the id is the drawable resource id from emoji_list, which
        // onBindViewHolder casts back to int for setImageResource; the other cells use their
        // position.
        if (position < emoji_len) {
            return ChatDatabase.emoji_list[position];
        } else {
            return position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < emoji_len) {
            return TYPE_IV;
        } else if (position == emoji_len) {
            return TYPE_DEL;
        } else {
            return TYPE_BT;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == TYPE_IV) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_expression_item, null);
            return new ViewHolder(view, TYPE_IV);
        } else if (i == TYPE_DEL) {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_expression_item, null);
            return new ViewHolder(view, TYPE_IV);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.grid_bt_send_emoji, null);
            return new ViewHolder(view, TYPE_BT);
        }
    }

    /**
     * Keeps only the one clickable view of the cell: ivExpre for emoji and delete cells, btSend
     * for the rest.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        public ViewHolder(View view, int idx) {
            super(view);
            if (idx == TYPE_IV) {
                itemView = view.findViewById(R.id.ivExpre);
            } else {
                itemView = view.findViewById(R.id.btSend);
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        //设置内容
        final ViewHolder holder = viewHolder;
        LinearLayout.LayoutParams params;
        // Emoji and delete cells are forced to 40 dp square with 5 px padding; the send button
        // keeps the size from its own layout.
        params = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 40), CommonUtils.dip2px(context, 40));
        if (getItemViewType(i) == TYPE_IV) {
            final ImageView ivExpre = (ImageView) holder.itemView;
            ivExpre.setLayoutParams(params);
            ivExpre.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivExpre.setImageResource((int) getItemId(i));
            ivExpre.setPadding(5, 5, 5, 5);
            // The listener captures i as bound, and each click hands that position to
            // mOnItemClickListener.
            ivExpre.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(ivExpre, i);
                }
            });
        } else if (getItemViewType(i) == TYPE_DEL) {
            final ImageView ivExpre = (ImageView) holder.itemView;
            ivExpre.setLayoutParams(params);
            ivExpre.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivExpre.setImageResource(R.drawable.btn_chat_delete);
            ivExpre.setPadding(5, 5, 5, 5);
            ivExpre.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(ivExpre, i);
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, i);
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard send action is handled, but true is returned for every action id, so
        // the event is consumed either way. Text containing emoji characters is refused with a
        // toast and left in place; any other non-empty text is cleared and sent as type 0. The
        // host is notified with 0 whether or not anything was sent.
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
            if (onItemClickListener != null) {
                onItemClickListener.onEmojiItemClick(0);
            }
        }
        return true;
    }

    /**
     * Stamps the message with the current time, the user's id as sender and the holder's id as
     * recipient, then hands it to AmrManager.uploadExpre together with androidDeviceFlag and
     * false.
     */
    private void sendMsg(String msg, int type) {
        long tiem = System.currentTimeMillis();
        ChatMsgBean mMessage = new ChatMsgBean();
        mMessage.setMsgTime(tiem);
        mMessage.setMsg(msg);
        mMessage.setMsgType(type);
        mMessage.setFrom(String.valueOf(currentUser.getId()));
        mMessage.setTo(String.valueOf(currentHolder.getHolderId()));
        AmrManager.getManager(context).uploadExpre(mMessage, androidDeviceFlag, false, currentHolder.getHolderId());
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Lets the host react after a send or send attempt; the int is the chatType worked out in the
     * click handler, or 0 from the keyboard path.
     */
    public interface EmojiAdapterOnItemClickListener {
        void onEmojiItemClick(int type);
    }

}
