package com.brasavel.capsule.ui.telegram.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.utils.ElariUtils;

import java.util.List;

/**
 * Rows of per-chat statistics showing name, message count and last activity time. Both buttons
 * hand the row's Data to the listener.
 */
public class ChatStatisticsAdapter extends RecyclerView.Adapter<ChatStatisticsAdapter.ChatViewHolder> {

    private List<Data> statistics;
    private IChatClickListener listener;

    Context cnt;

    /**
     * Keeps the given list reference and redraws every row. The list must not be null.
     */
    public void update(List<Data> statistics) {
        this.statistics = statistics;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    public ChatStatisticsAdapter(List<Data> statistics, IChatClickListener listener, Context cnt) {
        this.statistics = statistics;
        this.listener = listener;
        this.cnt = cnt;
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_statistics_item, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        Data chatStat = statistics.get(position);
        holder.name.setText(chatStat.getName());
        holder.messageCount.setText(String.valueOf(chatStat.getMsgCount()));
        // Formats the time with cnt from the constructor, not with the parent's context.
        holder.messageDate.setText(ElariUtils.timePoint(chatStat.getLastDate(), cnt));

        // Both listeners capture chatStat at bind time and are replaced on every rebind, so a
        // recycled row reports its current item.
        holder.btnStatistic.setOnClickListener(view -> {
            listener.onClick(chatStat);
        });
        holder.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtnHistoryClick(chatStat);

            }
        });

    }


    @Override
    public int getItemCount() {
        return statistics.size();
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView messageCount;
        public TextView messageDate;
        public TextView btnStatistic;
        public TextView btnHistory;


        public ChatViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chat_name);
            messageCount = itemView.findViewById(R.id.message_count);
            messageDate = itemView.findViewById(R.id.message_date);
            btnStatistic = itemView.findViewById(R.id.btn_statistic);
            btnHistory = itemView.findViewById(R.id.btn_history);
        }
    }

    /**
     * The statistics button calls onClick; the history button calls onBtnHistoryClick.
     */
    public interface IChatClickListener {
        void onClick(Data statistics);

        void onBtnHistoryClick(Data statistics);
    }

}
