package com.brasavel.capsule.ui.telegram.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;
import com.brasavel.capsule.ui.telegram.pojo.messages.Data;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

/**
 * Read-only message history. Each row shows sender and time plus the text, or a fixed placeholder
 * string for non-text message types.
 */
public class VelviDorHistoryAdapter extends RecyclerView.Adapter<VelviDorHistoryAdapter.ItemViewHolder> {
    private ArrayList<Data> mDataset;
    iElementClickListener listener;
    Context cnt;
    Activity activity;

    /**
     * These are compared against Data.getMsgType(), so they must match the codes in the message
     * data.
     */
    private final int MSGTYPE_TEXT = 1;
    private final int MSGTYPE_STICKER = 2;
    private final int MSGTYPE_PHOTO = 3;
    private final int MSGTYPE_VOICE = 4;
    private final int MSGTYPE_AUDIO = 5;
    private final int MSGTYPE_VIDEO = 6;
    private final int MSGTYPE_VIDEONOTE = 7;
    private final int MSGTYPE_ANIMATION = 8;
    private final int MSGTYPE_MSGPOLL = 9;

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void updateData(ArrayList<Data> myDataset) {
        mDataset = myDataset;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    public VelviDorHistoryAdapter(ArrayList<Data> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        mDataset = myDataset;
        this.listener = listener;
        this.cnt = cnt;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.velvidor_message, parent, false);
        return new ItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // A position past the end of the list binds nothing, and the holder keeps its previous
        // content.
        if (position < mDataset.size()) {
            Data data = mDataset.get(position);

            // "o" marks an outgoing message, which gets its own bubble aligned to the end. Any
            // other value aligns to the start. getDirect must not be null.
            if (data.getDirect().equals("o")) {
                holder.messageBackground.setBackground(cnt.getResources().getDrawable(R.drawable.bg_my_message));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.messageBackground.getLayoutParams();
                // -1 unsets the opposite side. Without it, a recycled holder could keep both start
                // and end constraints to the parent and the bubble would centre.
                layoutParams.startToStart = -1;
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                holder.messageBackground.setBackground(cnt.getResources().getDrawable(R.drawable.bg_message));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.messageBackground.getLayoutParams();
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.endToEnd = -1;
            }

            // A type outside 1–9 updates no text, so message, username and time stay from the
            // previous row.
            switch (data.getMsgType()) {

                case MSGTYPE_TEXT:
                    // A null message text is shown as an empty string.
                    String text = "";
                    if (data.getMsgText() != null)
                        text += data.getMsgText();
                    holder.message.setText(text);

                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));

                    break;

                case MSGTYPE_STICKER:
                    holder.message.setText(cnt.getString(R.string.msg_sticker));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;

                case MSGTYPE_PHOTO:
                    holder.message.setText(cnt.getString(R.string.msg_photo));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;

                // Voice falls through to audio and shares its label.
                case MSGTYPE_VOICE:

                case MSGTYPE_AUDIO:
                    holder.message.setText(cnt.getString(R.string.msg_audio));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;


                // Video notes fall through to video and share its label.
                case MSGTYPE_VIDEO:

                case MSGTYPE_VIDEONOTE:
                    holder.message.setText(cnt.getString(R.string.msg_video));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;


                case MSGTYPE_ANIMATION:
                    holder.message.setText(cnt.getString(R.string.msg_animation));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;

                case MSGTYPE_MSGPOLL:
                    holder.message.setText(cnt.getString(R.string.msg_poll));
                    holder.username.setText(data.getMsgUser());
                    holder.time.setText(ElariUtils.timePoint(data.getDate(), cnt));
                    break;
            }


        }


    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public TextView username;
        public TextView time;
        ConstraintLayout messageBackground;

        public ItemViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.textOfMessage);
            username = itemView.findViewById(R.id.username);
            time = itemView.findViewById(R.id.timePoint);
            messageBackground = itemView.findViewById(R.id.messageBackground);
        }
    }

    /**
     * Row callbacks for this adapter's host.
     */
    public interface iElementClickListener {
        void onClick(Result unreadReport);

        void onLongClick();
    }

}
