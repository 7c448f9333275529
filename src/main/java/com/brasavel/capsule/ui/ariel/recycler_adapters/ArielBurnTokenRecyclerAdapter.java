package com.brasavel.capsule.ui.ariel.recycler_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.models.burning_token.BurningToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists token batches: name, count and the date they burn, in the order given.
 */
public class ArielBurnTokenRecyclerAdapter extends RecyclerView.Adapter <ArielBurnTokenRecyclerAdapter.ViewHolder> {

    private final ArrayList <BurningToken> items = new ArrayList <>();
    private final LayoutInflater inflater;

    public ArielBurnTokenRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_borning_token, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BurningToken token = items.get(position);
        holder.name.setText(token.getName());
        holder.count.setText(String.valueOf(token.getCount()));
        holder.date.setText(token.getBorningDate());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements of data, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List <BurningToken> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView count;
        private final TextView date;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            date = view.findViewById(R.id.date);
        }
    }
}
