/*
 * Shows a list of ArielMember rows with name and id, where only admin rows react to taps. setData
 * replaces the whole list and redraws it. onBindViewHolder fills a recycled row and either
 * attaches a listener that passes the member to the iMemberClick callback or clears the old
 * listener.
 */
package com.brasavel.capsule.ui.ariel.recycler_adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.ariel.models.members.ArielMember;

import java.util.ArrayList;
import java.util.List;

public class ArielMemberRecyclerAdapter extends RecyclerView.Adapter <ArielMemberRecyclerAdapter.ViewHolder> {

    private final ArrayList <ArielMember> items = new ArrayList <>();
    private final Context context;
    private final LayoutInflater inflater;
    private iMemberClick memberClickListener;

    public ArielMemberRecyclerAdapter(Context context, iMemberClick memberClickListener) {
        this.context = context;
        this.memberClickListener = memberClickListener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so viewType can be inflated directly, and
        // every row uses item_ariel_member. attachToRoot is false because RecyclerView adds the
        // row view to the parent itself.
        View view = inflater.inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        ArielMember arielMember = items.get(position);
        holder.name.setText(arielMember.getName());
        holder.id.setText(arielMember.getId());
        // The arrow shows only for admins, the same rows that get a click listener below.
        holder.arrow.setVisibility(arielMember.getIsAdmin() ? View.VISIBLE : View.GONE);

        if (arielMember.getIsAdmin())
            holder.item.setOnClickListener(v -> memberClickListener.onMemberClick(arielMember));
        else
            // a recycled holder may still carry the listener of another member
            holder.item.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The members are copied into items, so later adds or removes on data do not change the
     * adapter. notifyDataSetChanged redraws every row because no per-item change is computed.
     */
    public void setData(List <ArielMember> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_ariel_member;
    }

    public interface iMemberClick {
        void onMemberClick(ArielMember arielMember);
    }

    /**
     * Looks up the row views once per inflated layout, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout item;
        private final TextView name;
        private final TextView id;
        private final ImageView avatar;
        private final ImageView arrow;


        ViewHolder(View view) {
            super(view);

            item = view.findViewById(R.id.item);
            name = view.findViewById(R.id.name);
            id = view.findViewById(R.id.id);
            avatar = view.findViewById(R.id.avatar);
            arrow = view.findViewById(R.id.arrow);
        }
    }
}
