/*
 * Shows a weekly timetable in a RecyclerView: each row from a list of WeakTimeTableItem objects
 * has a time label and seven day cells, and one extra final position holds an "add period" button.
 * getItemCount and getItemViewType reserve that position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills the views. Taps are forwarded to an onTimetableClickElements
 * listener with the row position and, for day cells, a day number 1 to 7. Type 0 rows are
 * read-only and swipe-locked with no click handlers, while other rows get listeners and
 * swipe-to-delete.
 */
package com.brasavel.capsule.ui.setting.apex.timetable;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.brasavel.capsule.R;

import java.util.ArrayList;

public class TimetableRecyclerViewAdapter
        extends RecyclerView.Adapter<TimetableRecyclerViewAdapter.ItemViewHolder> {
    /**
     * These values serve twice: as view types, TYPE_BTN marks the trailing add-button position; as
     * WeakTimeTableItem types, TYPE_ELEM (0) marks a read-only row and TYPE_BTN (1) an editable
     * one.
     */
    private static final int TYPE_ELEM = 0;
    private static final int TYPE_BTN = 1;
    /**
     * Read on every bind and count; the adapter keeps the reference it is given, so changes made
     * to the list elsewhere appear only after a notify call such as updateData.
     */
    private ArrayList<WeakTimeTableItem> mDataset;

    /**
     * Receives every tap; the click handlers call it without a null check, so it must be set.
     */
    onTimetableClickElements lisener;

    /**
     * Used in onBindViewHolder to load colors and drawables.
     */
    Context cnt;

    Activity activity;

    /**
     * Callbacks the hosting screen implements; positions are captured at bind time and equal list
     * indexes, because the add button sits after the last row.
     */
    interface onTimetableClickElements {
        /**
         * day is 1 for the first day cell through 7 for the last.
         */
        void onItemClick(int position, int day);

        void onChangeTime(int position);

        void onAddperiod();

        void onPeriodDelete(int position);
    }


    // Provide a suitable constructor (depends on the kind of dataset)
    public TimetableRecyclerViewAdapter(Context cnt, Activity activity, ArrayList<WeakTimeTableItem> myDataset,
                                        onTimetableClickElements lisener) {
        this.mDataset = myDataset;
        this.cnt = cnt;
        this.activity = activity;
        this.lisener = lisener;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found only in the element layout; its drag lock is set again on every bind according to
         * the row type.
         */
        SwipeRevealLayout swipeLayout;

        public TextView text;
        public TextView day1;
        public TextView day2;
        public TextView day3;
        public TextView day4;
        public TextView day5;
        public TextView day6;
        public TextView day7;

        public ImageButton btnDelete;


        Button addPeriod;

        /**
         * Text colors the day cells had when inflated, kept so editable rows can restore them
         * after a reused holder was painted black for a read-only row; stays null for the
         * add-button layout.
         */
        ColorStateList[] dayColors;


        public ItemViewHolder(View itemView) {
            super(itemView);

            swipeLayout = itemView.findViewById(R.id.swipeLayout);


            text = itemView.findViewById(R.id.text);
            day1 = itemView.findViewById(R.id.day1);
            day2 = itemView.findViewById(R.id.day2);
            day3 = itemView.findViewById(R.id.day3);
            day4 = itemView.findViewById(R.id.day4);
            day5 = itemView.findViewById(R.id.day5);
            day6 = itemView.findViewById(R.id.day6);
            day7 = itemView.findViewById(R.id.day7);

            btnDelete = itemView.findViewById(R.id.btn_delete);

            addPeriod = itemView.findViewById(R.id.add_period);

            // day1 is found only when the element layout was inflated, so this check tells the two
            // layouts apart; the other six cells are taken to be present alongside it.
            if (day1 != null) {
                dayColors = new ColorStateList[]{day1.getTextColors(), day2.getTextColors(),
                        day3.getTextColors(), day4.getTextColors(), day5.getTextColors(),
                        day6.getTextColors(), day7.getTextColors()};
            }
        }

    }

    /**
     * Swaps in a new list and makes RecyclerView rebind every position, the add button included,
     * since the count is size + 1.
     */
    public void updateData(ArrayList<WeakTimeTableItem> myDataset) {
        mDataset = myDataset;
        synchronized (this) {
            notifyDataSetChanged();
        }


    }

    // The position after the last data item holds the "add period" button
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 rows, positions 0 to 2 are elements and position 3 is the button.
        return position >= mDataset.size() ? TYPE_BTN : TYPE_ELEM;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // create a new view


        View v = viewType == TYPE_ELEM ?
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.timetable_item_element, parent, false)
                : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timetable_item_addbtn, parent, false);


        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    /**
     * Forwards the add-button tap to the listener.
     */
    private void addPeriod() {
        lisener.onAddperiod();


    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int tmpPosition) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (tmpPosition >= mDataset.size()) {
            // Button position: only the add listener is set, since none of the row views exist in
            // this layout.
            holder.addPeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPeriod();
                }
            });

            // Returning here keeps the row code below from reading mDataset past its end.
            return;
        }


        WeakTimeTableItem item = mDataset.get(tmpPosition);
        // Unlocks first because holders are reused; without this reset a holder last bound to a
        // read-only row would stay undraggable.
        holder.swipeLayout.setLockDrag(false);
        if (item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM) {
            holder.swipeLayout.setLockDrag(true);


            // Read-only rows draw every day cell in black.
            holder.day1.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day2.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day3.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day4.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day5.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day6.setTextColor(cnt.getResources().getColor(R.color.black));
            holder.day7.setTextColor(cnt.getResources().getColor(R.color.black));
        } else {
            // Editable rows get back the colors saved when the holder was created.
            holder.day1.setTextColor(holder.dayColors[0]);
            holder.day2.setTextColor(holder.dayColors[1]);
            holder.day3.setTextColor(holder.dayColors[2]);
            holder.day4.setTextColor(holder.dayColors[3]);
            holder.day5.setTextColor(holder.dayColors[4]);
            holder.day6.setTextColor(holder.dayColors[5]);
            holder.day7.setTextColor(holder.dayColors[6]);
        }

        // Size 16 for read-only rows and for cells whose text is "0", otherwise 10; an editable
        // cell with text "0" gets 16 because it will show "+".
        holder.day1.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day1.getText().equals("0")) ? 16f : 10f);
        holder.day2.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day2.getText().equals("0")) ? 16f : 10f);
        holder.day3.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day3.getText().equals("0")) ? 16f : 10f);
        holder.day4.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day4.getText().equals("0")) ? 16f : 10f);
        holder.day5.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day5.getText().equals("0")) ? 16f : 10f);
        holder.day6.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day6.getText().equals("0")) ? 16f : 10f);
        holder.day7.setTextSize((item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM || item.day7.getText().equals("0")) ? 16f : 10f);


        // Display text: "0" becomes "+", read-only rows show the text unchanged, and editable rows
        // drop the first character, so "A1" shows as "1".
        final String day1 = item.day1.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day1.getText() : item.day1.getText().substring(1);
        final String day2 = item.day2.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day2.getText() : item.day2.getText().substring(1);
        final String day3 = item.day3.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day3.getText() : item.day3.getText().substring(1);
        final String day4 = item.day4.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day4.getText() : item.day4.getText().substring(1);
        final String day5 = item.day5.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day5.getText() : item.day5.getText().substring(1);
        final String day6 = item.day6.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day6.getText() : item.day6.getText().substring(1);
        final String day7 = item.day7.getText().equals("0") ? "+" : item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? item.day7.getText() : item.day7.getText().substring(1);


        // The plain background goes to "+" cells and to every read-only cell, the full one to
        // editable cells that have content.
        Drawable drawable = cnt.getResources().getDrawable(R.drawable.timetable_back);
        Drawable fullDrawable = cnt.getResources().getDrawable(
                R.drawable.timetable_back_full);

        if (item.time != null) {
            // Every "-" becomes a line break, so "08:00-09:00" is shown on two lines.
            holder.text.setText(item.time.replace("-", "\n"));
        }

        if (item.day1 != null) {
            holder.day1.setText(day1);
            holder.day1.setBackground(day1.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }

        if (item.day2 != null) {
            holder.day2.setText(day2);
            holder.day2.setBackground(day2.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }
        if (item.day3 != null) {
            holder.day3.setText(day3);
            holder.day3.setBackground(day3.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }
        if (item.day4 != null) {
            holder.day4.setText(day4);
            holder.day4.setBackground(day4.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }

        if (item.day5 != null) {
            holder.day5.setText(day5);
            holder.day5.setBackground(day5.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }

        if (item.day6 != null) {
            holder.day6.setText(day6);
            holder.day6.setBackground(day6.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }
        if (item.day7 != null) {
            holder.day7.setText(day7);
            holder.day7.setBackground(day7.equals("+") || item.getType() == TimetableRecyclerViewAdapter.TYPE_ELEM ? drawable : fullDrawable);
        }

        // Only editable rows get handlers; each captures this bind's position, and the next bind
        // of the same holder replaces them.
        if (item.getType() == TimetableRecyclerViewAdapter.TYPE_BTN) {


            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onChangeTime(tmpPosition);
                }
            });


            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Shuts the revealed swipe panel, then reports the delete with the bound
                    // position.
                    holder.swipeLayout.close(false);
                    lisener.onPeriodDelete(tmpPosition);
                }
            });

            // The day number passed matches the cell: day1 gives 1 and so on up to day7 giving 7.
            holder.day1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 1);
                }
            });

            holder.day2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 2);
                }
            });

            holder.day3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 3);
                }
            });


            holder.day4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 4);
                }
            });


            holder.day5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 5);
                }
            });

            holder.day6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 6);
                }
            });


            holder.day7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lisener.onItemClick(tmpPosition, 7);
                }
            });

        } else {
            // Clears handlers a reused holder may still carry from an editable row, so taps on
            // read-only rows do nothing.
            holder.text.setOnClickListener(null);
            holder.btnDelete.setOnClickListener(null);
            holder.day1.setOnClickListener(null);
            holder.day2.setOnClickListener(null);
            holder.day3.setOnClickListener(null);
            holder.day4.setOnClickListener(null);
            holder.day5.setOnClickListener(null);
            holder.day6.setOnClickListener(null);
            holder.day7.setOnClickListener(null);
        }


    }


    // One extra position for the "add period" button
    @Override
    public int getItemCount() {
        // The + 1 is the add-button position; an empty list still shows the button on its own.
        return mDataset.size() + 1;
    }
}
