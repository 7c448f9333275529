/*
 * Adapter for the task list: each row shows a task's subject, description, formatted creation date
 * and a coloured status label. Rows are inflated from freshdesk_task_item, and ItemViewHolder
 * looks up their views once so later binds only set text. The adapter holds the list by reference:
 * the constructor stores the caller's list, and updateData swaps it for a new one and redraws
 * every row. Tapping a row passes that row's Result to the listener that the activity supplied.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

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
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

class TasksRecyclerViewAdapter extends RecyclerView.Adapter<TasksRecyclerViewAdapter.ItemViewHolder> {

    /**
     * Stored by reference, not copied; it must never be null because getItemCount and
     * onBindViewHolder call size() on it.
     */
    private ArrayList<Result> mDataset;
    Context cnt;
    iElementClickListener listener;
    Activity activity;

    /**
     * Replaces the whole list and redraws all rows with notifyDataSetChanged; like any adapter
     * notification, it belongs on the main thread.
     */
    public void updateData(ArrayList<Result> myDataset){
        this.mDataset=myDataset;
        synchronized (TasksRecyclerViewAdapter.this){
            notifyDataSetChanged();
        }
    }
    public TasksRecyclerViewAdapter(ArrayList<Result> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        mDataset = myDataset;
        this.listener = listener;
        this.cnt = cnt;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View quoteRequestView = inflater.inflate(R.layout.freshdesk_task_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(quoteRequestView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        // Binds only positions inside the current list; a position past the end leaves the holder
        // unchanged.
        if (position < mDataset.size()) {
            final Result item = mDataset.get(position);
            holder.name.setText(""+item.getSubject());
            holder.discription.setText(""+item.getDescriptionText());
            holder.data.setText(""+ ElariUtils.formatDate(item.getCreatedAt()));
            // The listener is reset on every bind, so a recycled holder forwards the item it now
            // shows, captured in the final local item.
            holder.element.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                }
            });
            // Codes 2 to 7 each map to a label and colour, for example 3 gives the pending label
            // in yellow; any other value leaves the status view as it was, which for a recycled
            // holder means the previous row's text and colour.
            switch (item.getStatus()) {
                case 2:
                    // Resources come from the context stored at construction, not from the
                    // holder's view.
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_open));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.red));
                    break;
                case 3:
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_pending));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.yellow));
                    break;
                case 4:
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_resolved));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.green));
                    break;
                case 5:
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_closed));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.green));
                    break;
                case 6:
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_waite));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.yellow));
                    break;
                case 7:
                    holder.status.setText(cnt.getResources().getString(R.string.freshdesk_status_waite_other));
                    holder.status.setTextColor(cnt.getResources().getColor(R.color.yellow));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Views are found once per inflated row, so binding avoids repeated findViewById calls.
     */
    public class  ItemViewHolder extends RecyclerView.ViewHolder{
        public View seporator;
        public ConstraintLayout element;
        public TextView name;
        public TextView discription;
        public TextView status;
        public TextView data;

        public  ItemViewHolder(View v) {
            super(v);
            this.seporator = v.findViewById(R.id.seporator);
            this.element = v.findViewById(R.id.element);
            this.name = v.findViewById(R.id.name);
            this.discription = v.findViewById(R.id.discription);
            this.status = v.findViewById(R.id.status);
            this.data = v.findViewById(R.id.data);
        }
    }

    /**
     * onClick receives the bound row's Result; only onClick is called from this adapter.
     */
    public interface iElementClickListener{
        void onClick(Result task);
        void onLongClick();
    }
}
