package com.brasavel.capsule.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for {@link RecyclerView} displays sms items.
 */
public class SmsRecyclerAdapter extends RecyclerView.Adapter<SmsRecyclerAdapter.ViewHolder> {

    /**
     * The adapter keeps its own list, so later changes to the list given to setData do not reach
     * it.
     */
    private final List<SmsItem> smsItems = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;

    SmsRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(smsItems.get(position));
    }

    @Override
    public int getItemCount() {
        return smsItems.size();
    }

    /**
     * Replaces all rows, and an empty list clears the view. A full data-set notify redraws every
     * row without item animations.
     */
    public void setData(List<SmsItem> data) {
        smsItems.clear();
        smsItems.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its resource id doubles as the view type.
        return R.layout.item_sms;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView bodyView;
        private final TextView timeView;

        ViewHolder(View itemView) {
            super(itemView);
            bodyView = itemView.findViewById(R.id.tv_sms_content);
            timeView = itemView.findViewById(R.id.tv_sms_time);
        }

        void bind(SmsItem smsItem) {
            timeView.setText(smsItem.getDateString());
            bodyView.setText(smsItem.getMessage());
        }
    }
}
