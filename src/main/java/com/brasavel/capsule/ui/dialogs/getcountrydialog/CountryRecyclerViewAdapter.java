/*
 * Shows a list of countries with a checkbox each and tracks the one the user picks. A click on a
 * row or its checkbox clears the checked flag on every country in the current list, checks the
 * clicked one, stores it as the chosen country and redraws the list. The selection lives in two
 * places, each Country's checked flag and the chooseCountry field, so clearCheck resets both. The
 * adapter keeps the list it is given, so flag changes made here show in the caller's Country
 * objects.
 */
package com.brasavel.capsule.ui.dialogs.getcountrydialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.dao.Country;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;

import java.util.ArrayList;

public class CountryRecyclerViewAdapter extends RecyclerView.Adapter<CountryRecyclerViewAdapter.ItemViewHolder> {
    private ArrayList<Country> mDataset;
    iElementClickListener listener;
    Context cnt;
    Activity hostActivity;
    Country chooseCountry;

    /**
     * Swaps in a new list by reference and redraws. Lists built from the same Country objects
     * share their checked flags.
     */
    public void updateData(ArrayList<Country> myDataset) {
        mDataset = myDataset;
        synchronized(this)
        {
            notifyDataSetChanged();
        }
    }

    public CountryRecyclerViewAdapter(ArrayList<Country> myDataset, Context c, Activity hostActivity, iElementClickListener clickListener) {
        mDataset = myDataset;
        this.listener = clickListener;
        this.cnt = c;
        this.hostActivity = hostActivity;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout element;
        public TextView name;
        CheckBox checkbox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (ConstraintLayout) itemView.findViewById(R.id.element);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }

    @Override
    public CountryRecyclerViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A position past the end of the current list binds nothing, so the row keeps whatever it
        // showed before.
        if (position < mDataset.size()) {
            final Country item = mDataset.get(position);
            holder.name.setText("" + item.getName());
            holder.checkbox.setChecked(item.getIsChecked());
            View.OnClickListener viewclick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Single selection: uncheck every country, then toggle the clicked one
                    chooseCountry = item;
                    // The loop also clears the clicked country, so when it is in the current list
                    // the toggle below always leaves it checked and a second click does not
                    // uncheck it.
                    for(Country ct: mDataset){
                        ct.setIsChecked(false);
                    }
                    item.setIsChecked(!item.getIsChecked());
                    synchronized(CountryRecyclerViewAdapter.this) {
                        notifyDataSetChanged();
                    }
                }
            };
            // The same handler goes on the row and the checkbox, so both kinds of tap follow one
            // selection path.
            holder.element.setOnClickListener(viewclick);
            holder.checkbox.setOnClickListener(viewclick);

        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Returns null until a row is clicked, and again after clearCheck.
     */
    public Country getChooseCountry(){
        return chooseCountry;
    }

    /**
     * Resets the stored choice and every flag in the current list, so a country hidden by a filter
     * cannot stay selected.
     */
    public void clearCheck(){
        chooseCountry = null;
        for(Country ct: mDataset){
            ct.setIsChecked(false);
            synchronized(this)
            {
                notifyDataSetChanged();
            }
        }
    }

    public interface iElementClickListener {
        void onLongClick();
        void onClick(Result task);
    }


}
