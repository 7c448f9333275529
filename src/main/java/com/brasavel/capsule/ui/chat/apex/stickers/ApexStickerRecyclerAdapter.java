/*
 * Shows a list of Sticker objects in a RecyclerView as item_sticker cells and forwards taps to a
 * listener supplied by the caller. onCreateViewHolder inflates each cell. onBindViewHolder loads
 * the sticker's drawable through the stored Context and attaches click and long-click handlers,
 * which pass the bound Sticker to iElementClickListener. updateData swaps the backing list and
 * makes RecyclerView rebind its rows.
 */
package com.brasavel.capsule.ui.chat.apex.stickers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.chat.apex.Sticker;

import java.util.ArrayList;

public class ApexStickerRecyclerAdapter extends RecyclerView.Adapter<ApexStickerRecyclerAdapter.ItemViewHolder> {
    iElementClickListener listener;
    Context cnt;
    Activity activity;

    private ArrayList<Sticker> mDataset;

    public void updateData(ArrayList<Sticker> myDataset) {
        // Stores the caller's list reference, so later changes to that list show up on the next
        // bind; notifyDataSetChanged makes RecyclerView rebind every visible row.
        mDataset = myDataset;

        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }

    public ApexStickerRecyclerAdapter(ArrayList<Sticker> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        mDataset = myDataset;
        this.listener = listener;
        this.cnt = cnt;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {


        // Skips binding when the position lies beyond the current list, leaving the recycled cell
        // with its previous image and listeners.
        if (position < mDataset.size()) {
            Sticker item = mDataset.get(position);
            holder.stickerImg.setImageDrawable(cnt.getResources().getDrawable(item.getImgID()));

            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(item);
                }
            });

            holder.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick(item);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so an empty list shows no cells.
        return mDataset.size();
    }

    public interface iElementClickListener {
        void onClick(Sticker emoji);

        void onLongClick(Sticker emoji);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerImg;
        public ConstraintLayout root;


        public ItemViewHolder(View itemView) {
            super(itemView);
            stickerImg = itemView.findViewById(R.id.sticker);
            root = itemView.findViewById(R.id.root);


        }
    }
}
