/*
 * Shows a mixed list of problem cards and section headers, choosing a layout for each row from the
 * type of its ProblemElement. A tap on a problem card first runs the action for that problem and
 * then reports the position and type to the iElementClickListener. For PROBLEM_1_1 the action is a
 * dialog. For the other handled types it opens NextMobileWebView on an account page, built from
 * the element's token and the holder's stored MSISDN. Header rows get no click listener, and the
 * separator is hidden when a header is the first row. updateData swaps in a new list and rebinds
 * every row.
 */
package com.brasavel.capsule.ui.setting.nextmobile.recycler_adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileWebView;
import com.brasavel.capsule.ui.setting.nextmobile.models.problems_element.ProblemElement;

import java.util.ArrayList;

public class NextMobileProblemsRecyclerViewAdapter extends RecyclerView.Adapter<NextMobileProblemsRecyclerViewAdapter.ItemViewHolder> {
    /**
     * View type ids returned by getItemViewType. Any element whose type is not PROBLEM is drawn as
     * a header.
     */
    private static int TYPE_CARD = 1;
    private static int TYPE_HEADER = 2;
    private ArrayList<ProblemElement> mDataset;
    iElementClickListener listener;
    Context cnt;
    Activity activity;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list appear on
     * the next rebind. notifyDataSetChanged rebinds every row.
     */
    public void updateData(ArrayList<ProblemElement> _mDataset) {
        this.mDataset = _mDataset;
        synchronized (this) {
            notifyDataSetChanged();
        }
    }

    public NextMobileProblemsRecyclerViewAdapter(ArrayList<ProblemElement> myDataset, Context cnt, Activity activity, iElementClickListener listener) {
        this.mDataset = myDataset;
        this.listener = listener;
        this.cnt = cnt;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the types HEADER, PROBLEM, PROBLEM give view types 2, 1, 1.
        // onCreateViewHolder then inflates one header layout and two card layouts.
        return mDataset.get(position).getType() == ElementType.PROBLEM ? TYPE_CARD : TYPE_HEADER;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        if (viewType == TYPE_CARD) {
            // create a new view
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nextmobile_problem_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.nextmobile_problem_header_item, parent, false);
        }

        ItemViewHolder vh = new ItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ProblemElement item = mDataset.get(position);
        if (item.getType() == ElementType.PROBLEM) {
            // Problem text is rendered as HTML, while header text below is set as plain text.
            holder.name.setText(Html.fromHtml(item.getAppText()));
            holder.problem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The problem's action starts before the listener is called, so any dialog or
                    // web view is already launched when the listener runs.
                    OnProblemClick(item);
                    listener.onClick(position , item.getType());
                }
            });
        } else {
            holder.name.setText(item.getAppText());
            // Only a header in the first row hides its separator, so the list does not start with
            // a divider.
            holder.seporator.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Does nothing for a null item. Each handled case reads the holder's MSISDN from the default
     * preferences under "<holderId>_MSISDN" and falls back to an empty string. For example, holder
     * 7 is read from "7_MSISDN".
     */
    private void OnProblemClick(ProblemElement item) {
        String url;
        String msisdn;
        SharedPreferences sharedPref;
        Intent i;

        if (item == null) {
            return;
        }

        sharedPref = PreferenceManager.getDefaultSharedPreferences(cnt);

        switch (item.getProblemType()) {
            case PROBLEM_1_1:
                MainContentFrag.nextDialogShow("", cnt);
                break;

            // PROBLEM_1_3 opens the services page of the account site.
            case PROBLEM_1_3:
                msisdn = sharedPref.getString("" + item.getHolderBean().getHolderId() + "_MSISDN", "");
                url = "https://lk.nextmobile.ru/?token=" + item.getToken() + "&phone=" + msisdn + "#/services";

                i = new Intent(cnt, NextMobileWebView.class);
                i.putExtra("url", url);
                cnt.startActivity(i);
                break;

            // PROBLEM_1_3_1, PROBLEM_1_4 and PROBLEM_2_2 all open the same payment page.
            case PROBLEM_1_3_1:
                msisdn = sharedPref.getString("" + item.getHolderBean().getHolderId() + "_MSISDN", "");
                url = "https://lk.nextmobile.ru/?token=" + item.getToken() + "&phone=" + msisdn + "#/payment";

                i = new Intent(cnt, NextMobileWebView.class);
                i.putExtra("url", url);
                cnt.startActivity(i);
                break;

            case PROBLEM_1_4:
                msisdn = sharedPref.getString("" + item.getHolderBean().getHolderId() + "_MSISDN", "");
                url = "https://lk.nextmobile.ru/?token=" + item.getToken() + "&phone=" + msisdn + "#/payment";

                i = new Intent(cnt, NextMobileWebView.class);
                i.putExtra("url", url);
                cnt.startActivity(i);
                break;

            // PROBLEM_2_1 opens the add-package page.
            case PROBLEM_2_1:
                msisdn = sharedPref.getString("" + item.getHolderBean().getHolderId() + "_MSISDN", "");
                url = "https://lk.nextmobile.ru/?token=" + item.getToken() + "&phone=" + msisdn + "#/cabinet/add-package";

                i = new Intent(cnt, NextMobileWebView.class);
                i.putExtra("url", url);
                cnt.startActivity(i);
                break;

            case PROBLEM_2_2:
                msisdn = sharedPref.getString("" + item.getHolderBean().getHolderId() + "_MSISDN", "");
                url = "https://lk.nextmobile.ru/?token=" + item.getToken() + "&phone=" + msisdn + "#/payment";

                i = new Intent(cnt, NextMobileWebView.class);
                i.putExtra("url", url);
                cnt.startActivity(i);
                break;
            // Any other problem type starts no action here, but the listener is still notified by
            // the click handler.
            default:
                break;
        }
    }

    public interface iElementClickListener {
        void onClick(int position, ElementType elementType);
        void onLongClick();
    }

    public enum ElementType {
        PROBLEM,
        HEADER
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout problem;
        public TextView name;
        public View seporator;

        /**
         * Both layouts are searched for all three ids. An id missing from a layout leaves its
         * field null, and binding touches only the fields that its row type uses.
         */
        public ItemViewHolder(View v) {
            super(v);
            problem = (ConstraintLayout) v.findViewById(R.id.card);
            seporator = v.findViewById(R.id.seporator);
            name = (TextView) v.findViewById(R.id.name);
        }
    }
}
