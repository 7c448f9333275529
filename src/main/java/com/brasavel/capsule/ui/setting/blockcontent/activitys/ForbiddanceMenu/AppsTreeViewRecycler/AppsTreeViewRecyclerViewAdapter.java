/*
 * Binds a flat list of app tree elements to rows, where group rows and their child rows share one
 * layout. Child rows can be collapsed out of view, and group rows are always shown. A checkbox tap
 * changes the shared list in place: a group tap applies its state to all of its children, and a
 * child tap recomputes whether its parent stays checked and visible. After changing the model, the
 * adapter calls IClickAppTree.onChange. The adapter sends no change notifications to RecyclerView
 * itself, so redrawing the affected rows depends on what onChange does.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.AppsTreeViewRecycler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.blockcontent.Models.AppTreeViewElement;

import java.util.ArrayList;

public class AppsTreeViewRecyclerViewAdapter extends RecyclerView.Adapter<AppsTreeViewRecyclerViewHolder> {
    /**
     * Same list object the caller passed in, with no copy made, so the check and visibility
     * changes made by taps are visible to the caller.
     */
    private ArrayList<AppTreeViewElement> mDataset;
    IClickAppTree  lisener;
    /**
     * Not used for binding; it is only passed back as the second argument of onChange so the
     * caller can tell which list the tap came from.
     */
    int            parentPosition;
    Context        cnt;
    Activity       activity;
    /**
     * Created once in the constructor from cnt, so Glide ties these image loads to that context's
     * lifecycle.
     */
    private final RequestManager imageLoader;

    public AppsTreeViewRecyclerViewAdapter(ArrayList<AppTreeViewElement> myDataset, int parentPosition, Context cnt, Activity activity, IClickAppTree lisener) {
        mDataset = myDataset;
        this.parentPosition  = parentPosition;
        this.lisener = lisener;
        this.cnt = cnt;
        this.activity = activity;
        imageLoader = Glide.with(cnt);
    }

    @Override
    public AppsTreeViewRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apps_tree_view_element, parent, false);

        AppsTreeViewRecyclerViewHolder vh = new AppsTreeViewRecyclerViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AppsTreeViewRecyclerViewHolder holder, final int position) {

        final AppTreeViewElement item = mDataset.get(position);

        // Rows are recycled, so every branch sets both visibility and layout params; otherwise a
        // row collapsed for a hidden child would stay collapsed when reused for a visible one.
        if(!item.getIsGroup()){
            // если элемент группы, то он всегда видим
            // если не группа, то видимость может быть скрытой
            if(item.getVisible()){
                holder.element.setVisibility(View.VISIBLE);
                holder.element.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
            else{
                // если видимость скрыта, то визуально, элемент будет удален из списка
                holder.element.setVisibility(View.GONE);
                // GONE on the child view alone still leaves RecyclerView a row slot to lay out,
                // and zero-by-zero params also collapse that slot so hidden children take no
                // space.
                holder.element.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }
        else{
            holder.element.setVisibility(View.VISIBLE);
            holder.element.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        holder.titel.setText(item.getName());
        // Group rows hide the spacer and the icon, so child rows appear indented beneath their
        // group.
        holder.shift.setVisibility(item.getIsGroup() ? View.GONE : View.VISIBLE);
        holder.icon.setVisibility(item.getIsGroup() ? View.GONE : View.VISIBLE);
        // With no icon, or when loading the icon fails, the row shows R.drawable.app_icon.
        if(item.getIcon() != null){
            imageLoader.load(item.getIcon()).centerCrop().error(R.drawable.app_icon).into(holder.icon);
        }
        else{
            imageLoader.load(R.drawable.app_icon).centerCrop().into(holder.icon);
        }
        // Removes any checked-change listener left on a recycled checkbox so that setChecked on
        // the next line cannot fire it for another item; the click listener below is not triggered
        // by setChecked.
        holder.chbx.setOnCheckedChangeListener(null);
        holder.chbx.setChecked(item.getIsCheck());
        // A click listener rather than a checked-change listener, so the cascade below runs only
        // for user taps, not while binding.
        holder.chbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppTreeViewElement parentElem;
                // CompoundButton toggles itself before calling the click listener, so isChecked
                // here is already the new state.
                boolean id_check = ((CheckBox) v).isChecked();
                item.setIsCheck(id_check);

                if(item.getIsGroup()){
                    // элемент является группой и мы ставим видимость всех чайлдов в зависимости от этого поля id
                    item.setVisible(id_check);
                    // All children get the group's new state. For example, unchecking a group
                    // unchecks and hides every child returned by getChaldElems.
                    ArrayList<AppTreeViewElement>chldrns = AppTreeViewElement.getChaldElems(mDataset, item);
                    for (AppTreeViewElement chldrn:chldrns) {
                        chldrn.setIsCheck(id_check);
                        chldrn.setVisible(id_check);
                    }
                }
                else{
                    // группа отмечена и видима, пока в ней остается хоть один отмеченный элемент
                    parentElem = AppTreeViewElement.getParentElem(mDataset, item);
                    // The parent stays checked and visible only while at least one child in its
                    // group is checked; setIsCheck returns the element, so setVisible can be
                    // chained on it.
                    boolean hasCheckElement = AppTreeViewElement.hasCheckElementInGroup(mDataset, item);
                    parentElem.setIsCheck(hasCheckElement).setVisible(hasCheckElement);
                    if(!hasCheckElement){
                        // если ни один элемент в группе не выбран, то сначала гасим видимость всех элементов группы
                        AppTreeViewElement.changeGroupElementsVisible(mDataset, parentElem.getId(), false);
                    }
                }
                // Runs after the model has been updated, so the listener sees the final state of
                // item and its group.
                lisener.onChange(item.getId(), parentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public interface IClickAppTree {
        void onChange(int id, int parentID);
    }
}
