/*
 * Shows wear options with an image and a name in a RecyclerView and lets the user pick one by
 * tapping. A tap tells the optional listener, marks that Wear as the only selected one, then
 * refreshes all rows. Before the first tap the rows keep their layout's default look; after it,
 * each row is drawn as either highlighted or dimmed.
 */
package com.brasavel.capsule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.Wear;

import java.util.ArrayList;

public class WearAdapter extends RecyclerView.Adapter<WearAdapter.WearViewHolder> {

    private ArrayList<Wear> wears;
    /**
     * Stays false until the first tap; while false, binding leaves the overlay and border
     * untouched.
     */
    private boolean isSelected=false;

    private OnSelectItemListener selectItemListener;

    public interface OnSelectItemListener {
        void onSelectItem(int wear);
    }

    public WearAdapter(ArrayList<Wear> wears) {
        this.wears = wears;
    }

    @NonNull
    @Override
    public WearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wear_item, parent, false);
        return new WearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WearViewHolder holder, int position) {
        Wear wear = wears.get(position);
        holder.wearImage.setImageResource(wear.getImage());
        // getName() yields an int here, since the listener also takes it as one, so setText reads
        // it as a string resource id.
        holder.wearName.setText(wear.getName());
        if (isSelected) {
            Context context = holder.itemView.getContext();
            // The selected row hides the overlay (alpha 0) and gets the highlighted border; every
            // other row gets the overlay at alpha 0.7 and the plain border.
            if (wear.isSelected()) {
                holder.unselectedItem.setAlpha((float) 0);
                holder.chooseBorder.setBackground(ContextCompat.getDrawable(context, R.drawable.wear_background_item));
            } else {
                holder.unselectedItem.setAlpha((float) 0.7);
                holder.chooseBorder.setBackground(ContextCompat.getDrawable(context, R.drawable.wear_main_background_item));
            }
        }
    }

    @Override
    public int getItemCount() {
        return wears.size();
    }

    public void setSelectItemListener(OnSelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    class WearViewHolder extends RecyclerView.ViewHolder {

        TextView wearName;
        View unselectedItem;
        ConstraintLayout chooseBorder;

        private ImageView wearImage;

        public WearViewHolder(@NonNull View itemView) {
            super(itemView);
            chooseBorder = itemView.findViewById(R.id.chooseBorder);
            unselectedItem = itemView.findViewById(R.id.unselectedItem);
            wearName = itemView.findViewById(R.id.tvWearName);
            wearImage = itemView.findViewById(R.id.imageWear);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION comes back while the row is being removed or a data refresh is
                    // pending, and the tap is ignored then.
                    int position = getAdapterPosition();
                    if(position != RecyclerView.NO_POSITION){
                        if(selectItemListener != null) {
                            // The listener runs before the selection flags change, so it sees the
                            // previous selection state.
                            selectItemListener.onSelectItem(wears.get(position).getName());
                        }
                       isSelected = true;
                        wears.get(position).setSelected(true);
                        // Clears the flag on every other item so exactly one stays selected;
                        // notifyDataSetChanged then rebinds all rows, because both the old and the
                        // new selection must be redrawn.
                        for (int i = 0; i < wears.size(); i++) {
                            if(i == position) {
                                continue;
                            }
                            wears.get(i).setSelected(false);
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
