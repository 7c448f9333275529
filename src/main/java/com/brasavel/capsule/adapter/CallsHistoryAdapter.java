/*
 * Shows call history records in a RecyclerView, one row per History entry with its account,
 * formatted call date and an icon chosen by call type. The list is held by reference from the
 * constructor or from updateData. The Context captured when rows are created is used later, while
 * binding, to load the icons.
 */
package com.brasavel.capsule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.models.calls.callshistory.History;
import com.brasavel.capsule.R;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;
import java.util.List;

public class CallsHistoryAdapter extends RecyclerView.Adapter<CallsHistoryAdapter.CallsHistoiryViewHolder> {

    private List<History> callsHistory;
    /**
     * Set only in onCreateViewHolder, so it stays null until the first row has been created;
     * onBindViewHolder depends on that order.
     */
    private Context context;


    public CallsHistoryAdapter(List<History> callHistory) {
        this.callsHistory = callHistory;
    }

    @NonNull
    @Override
    public CallsHistoiryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_callshistory, parent, false);
        context=parent.getContext();
        return new CallsHistoiryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CallsHistoiryViewHolder holder, int position) {

        final History callHistory = callsHistory.get(position);
        holder.name.setText(callHistory.getAccount());
        // When the call date is null, the time text is cleared, so a recycled row does not keep
        // whatever time it showed before.
        if(callHistory.getCallDate()!=null){
            holder.time.setText(ElariUtils.formatCallDate(callHistory.getCallDate()));
        } else {
            holder.time.setText("");
        }
        // Call type 0 picks the ear icon; any other value, for example 1, picks the auto-answer
        // icon.
        holder.iconType.setImageDrawable(context.getResources().getDrawable(callHistory.getCallType()== 0?R.drawable.ic_ear:R.drawable.ic_autoanser));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return callsHistory==null?0:callsHistory.size();
    }

    public void updateData(ArrayList<History> myCallHistory) {
        // The given list object itself is kept, not copied, so later changes to it show only after
        // another notify call.
        this.callsHistory = myCallHistory;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    class CallsHistoiryViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView time;
        private ImageView iconType;

        public CallsHistoiryViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            iconType = itemView.findViewById(R.id.icon_type);
        }
    }
}
