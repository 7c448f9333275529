/*
 * Binds gift items to rows that show a name, a description and a get button, and hands a tapped
 * item to the host through iElementClickListener.getGift. The host owns the list and replaces it
 * as a whole through updateData.
 */
package com.brasavel.capsule.ui.setting.subscriptions.gifts;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.subscriptions.models.gifts.Item;

import java.util.ArrayList;

public class GiftsRecyclerViewAdapter extends RecyclerView.Adapter<GiftsRecyclerViewAdapter.ItemViewHolder> {
    private ArrayList<Item> mDataset;

    iElementClickListener clickListener;
    Context cnt;
    Activity activity;


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout element;
        public TextView btnGet;
        public TextView giftName;
        public TextView description;

        public ItemViewHolder(View itemView) {
            super(itemView);
            btnGet = itemView.findViewById(R.id.btn_get);
            description = itemView.findViewById(R.id.description);
            giftName = itemView.findViewById(R.id.gift_name);


        }

    }
    public void updateData(ArrayList<Item> myDataset){
        mDataset = myDataset;
        synchronized (this) {
            this.notifyDataSetChanged();
        }
    }
    public GiftsRecyclerViewAdapter(ArrayList<Item> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        mDataset = myDataset;
        this.cnt = cnt;
        this.activity=activity;
        clickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item, parent, false);
        return new ItemViewHolder(v);
    }



    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        if(position < mDataset.size()) {
            Item item = mDataset.get(position);

            // The click handler is set on every bind, so a recycled row always claims the item it
            // currently shows, not one it showed earlier.
            holder.btnGet.setOnClickListener((view)->{
                getGift(item);
            });
            holder.giftName.setText(item.getName());
            holder.description.setText(item.getDescription());


        }
    }

    /**
     * Only relays the item to the host listener, which the constructor must receive as non-null
     * because no check is made here.
     */
    private void getGift(Item item){
        clickListener.getGift(item);
    }

    @Override
    public int getItemCount() {
        // A null list, which updateData would accept, counts as zero rows, so no row is bound.
        return mDataset == null ? 0 : mDataset.size();
    }

    public interface iElementClickListener {
        void getGift(Item item);

    }

}
