package com.brasavel.capsule.ui.ariel.recycler_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.models.operations.ArielTokenOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists token operations: name, date and count, an addition with "+" and a green mark, a burn with
 * "-" and a red one.
 */
public class ArielOperationsRecyclerAdapter extends RecyclerView.Adapter <ArielOperationsRecyclerAdapter.ViewHolder> {

    private final ArrayList <ArielTokenOperation> items = new ArrayList <>();
    private final LayoutInflater inflater;

    public ArielOperationsRecyclerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_ariel_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ArielTokenOperation operation = items.get(position);
        boolean added = operation.getType() == ArielTokenOperation.OperationType.ADD_TOKEN;
        holder.name.setText(operation.getName());
        holder.date.setText(operation.getDate());
        holder.count.setText((added ? "+" : "-") + operation.getCount());
        holder.image.setImageResource(added ? R.drawable.ariel_token_add : R.drawable.ariel_token_burn);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements of data, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List <ArielTokenOperation> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView count;
        private final TextView date;
        private final ImageView image;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            date = view.findViewById(R.id.date);
            image = view.findViewById(R.id.image);
        }
    }
}
