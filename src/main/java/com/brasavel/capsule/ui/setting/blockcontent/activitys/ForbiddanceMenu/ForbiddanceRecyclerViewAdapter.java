/*
 * Binds a sorted list of intervals to rows, each showing start and end time, a strip of app group
 * previews with checked/total counts, and an expandable nested app list. The constructor and
 * updateDataSet sort the given list in place by start time and keep a reference to it, so the
 * caller's list and the shown order are the same object. Row buttons pass delete and edit to the
 * IClickGroupRecycler listener by position. Changes in the nested app list are sent to the server
 * from here and redraw the row on success, and the expanded state is kept on each item rather than
 * in the holder.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.blockcontent.Models.AppTreeViewElement;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.AppsTreeViewRecycler.AppsTreeViewRecyclerViewAdapter;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ForbiddanceRecyclerViewAdapter
        extends RecyclerView.Adapter<ForbiddanceRecyclerViewHolder> {
    /**
     * This is a Glide request manager tied to the constructor's context and reused for every group
     * icon.
     */
    private final RequestManager imageLoader;
    Activity activity;
    Context cnt;
    String imei;
    String devType;
    LoaderManager lm;
    IClickGroupRecycler listener;
    /**
     * This holds the caller's list itself, because sort returns the list it was given.
     */
    private ArrayList<ForbiddanceTimeElement> mDataset;

    // Adapter's constructor, here we get the data lists passed from the activity
    public ForbiddanceRecyclerViewAdapter(ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements, Context context, Activity activity, LoaderManager manager, String imei, String devType, IClickGroupRecycler iClickGroupRecycler) {
        this.listener = iClickGroupRecycler;
        this.mDataset = sort(forbiddanceTimeElements);
        cnt = context;
        lm = manager;
        this.activity = activity;
        this.imei = imei;
        this.devType=devType;
        imageLoader = Glide.with(context);
    }

    /**
     * Replaces the shown list, sorting it first, and redraws every row.
     */
    public void updateDataSet(ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements) {
        mDataset = sort(forbiddanceTimeElements);
        synchronized (this) {
            notifyDataSetChanged();
        }
    }

    /**
     * Sorts in place and returns the same list. Items with an empty start time come first; the
     * rest compare by start time with spaces and colons stripped and parsed as a number. For
     * example, "08:30" becomes 830 and "21:00" becomes 2100, so 830 - 2100 is negative and 08:30
     * sorts first.
     */
    private ArrayList<ForbiddanceTimeElement> sort(ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements) {
        Collections.sort(forbiddanceTimeElements, new Comparator<ForbiddanceTimeElement>() {
            @Override
            public int compare(ForbiddanceTimeElement reminderTimeElement, ForbiddanceTimeElement t1) {
                if (reminderTimeElement.getFrom().isEmpty()) {
                    return t1.getFrom().isEmpty() ? 0 : -1;
                } else if (t1.getFrom().isEmpty()) {
                    return 1;
                } else {
                    String from = reminderTimeElement.getFrom().replace(" ", "").replace(":", "");
                    String from1 = t1.getFrom().replace(" ", "").replace(":", "");
                    return Integer.parseInt(from) - Integer.parseInt(from1);
                }
            }
        });
        return forbiddanceTimeElements;
    }

    // Create views (invoked by the layout manager)
    @Override
    public ForbiddanceRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // create a new view
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.forbiddence_element, viewGroup, false);


        ForbiddanceRecyclerViewHolder vh = new ForbiddanceRecyclerViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ForbiddanceRecyclerViewHolder holder, final int position) {
        final ForbiddanceTimeElement item = mDataset.get(position);
        // Holders are reused, so the swipe menu is shut without animation and previews left from a
        // previous row are removed before this row's are added.
        holder.swipeRevealLayout.close(false);
        holder.appsPreviewLayout.removeAllViews();
        for (AppTreeViewElement element : item.getAppsElem()) {
            // Only group entries marked visible get a preview. The count reads checked children
            // over all children of that group, so 2 of 5 checked shows "2/5".
            if (element.getIsGroup() && element.getVisible()) {
                View appPreview = activity.getLayoutInflater().inflate(R.layout.forbidden_preview_app_element, holder.appsPreviewLayout, false);
                TextView countApps = appPreview.findViewById(R.id.block_id_count);
                int maxBlocks = AppTreeViewElement.getChaldElemsCount(item.getAppsElem(), element);
                int selectedChound = AppTreeViewElement.getChaldElemsCheckCount(item.getAppsElem(), element);
                countApps.setText(selectedChound + "/" + maxBlocks);
                ImageView imageView = appPreview.findViewById(R.id.icon_group);
                if (element.getIcon() != null) {
                    imageLoader
                            .load(element.getIcon())
                            .centerCrop()
                            .into(imageView);
                } else {
                    // A group without an icon shows the app_icon drawable instead.
                    imageLoader
                            .load(R.drawable.app_icon)
                            .centerCrop()
                            .into(imageView);
                }
                holder.appsPreviewLayout.addView(appPreview);
            }
        }
        // Applies the item's stored open state so a reused holder does not keep the previous row's
        // state.
        showHideGroupAppsMenu(holder, item);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the position captured at bind time.
                listener.delete(position);
            }
        });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.edit(position);
            }
        });

        holder.showSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the swipe menu with animation.
                if (holder.swipeRevealLayout.isClosed()) {
                    holder.swipeRevealLayout.open(true);
                } else {
                    holder.swipeRevealLayout.close(true);
                }
            }
        });

        holder.showGroupApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first; then the flag on the item flips and the nested list
                // is shown or hidden to match.
                listener.onClick(position);
                item.setIsRecyclerOpen(!item.isRecyclerOpen());
                showHideGroupAppsMenu(holder, item);
            }
        });

        holder.appsRecycler.setHasFixedSize(true);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(cnt);
        holder.appsRecycler.setLayoutManager(LayoutManager);
        holder.from.setText(item.getFrom());
        holder.to.setText(item.getTo());

        // The nested adapter works on this item's own app element list and reports changes through
        // onChange.
        holder.appsRecycler.setAdapter(new AppsTreeViewRecyclerViewAdapter(item.getAppsElem(), position, cnt, activity, new AppsTreeViewRecyclerViewAdapter.IClickAppTree() {
            @Override
            public void onChange(int id, final int pos) {
                // send the interval's current selection to the server
                String from = item.getFrom();
                String to = item.getTo();
                // The interval is sent whole: its start, its end, the ids from getCids and its id,
                // together with its dow, the imei and the device type name.
                ArrayList<Integer> cidAppsSelect = item == null ? new ArrayList<>() : item.getCids();
                int intervalId = item == null ? -1 : item.getId();

                ElariApi.elariSchModifyRanges(lm, cnt, new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        ToastUtil.show(cnt, "" + cnt.getResources().getString(R.string.unknown_network_error));
                    }

                    @Override
                    public void onSuccess(String res) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            int errNo = jsonObject.getInt("error");
                            // On error 0, the row at pos and its nested list are redrawn. Codes 44
                            // and 12 show the server's error_text, other codes show nothing, and a
                            // malformed body is only logged.
                            if (errNo == 0) {
                                synchronized (ForbiddanceRecyclerViewAdapter.this) {
                                    notifyItemChanged(pos);
                                }
                                synchronized (holder.appsRecycler.getAdapter()) {
                                    holder.appsRecycler.getAdapter().notifyDataSetChanged();
                                }
                            } else if (errNo == 44) {
                                String errStr = jsonObject.getString("error_text");
                                ToastUtil.show(cnt, "" + errStr);
                            } else if (errNo == 12) {
                                String errStr = jsonObject.getString("error_text");
                                ToastUtil.show(cnt, "" + errStr);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, "" + imei, item.getDow(), intervalId, from, to,
                        cidAppsSelect,ElariUtils.getDevTypeNameByCode(devType)
                );
            }
        }));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataset == null ? 0 : mDataset.size();
    }

    /**
     * When open, the nested list is visible with the expand-more arrow; when closed, it is GONE,
     * taking no space, with the chevron-right arrow.
     */
    private void showHideGroupAppsMenu(ForbiddanceRecyclerViewHolder holder, ForbiddanceTimeElement groupElement) {
        holder.appsGroupAppsLayout.setVisibility(groupElement.isRecyclerOpen() ? View.VISIBLE : View.GONE);
        holder.showGroupApps.setImageResource(groupElement.isRecyclerOpen() ? R.drawable.ic_expand_more : R.drawable.ic_chevron_right);
    }

    /**
     * These are callbacks the owner supplies for row actions; each one receives the row position
     * from bind time.
     */
    public interface IClickGroupRecycler {
        void delete(int pos);

        void edit(int position);

        void onClick(int position);
    }

}
