// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: a
// RecyclerView adapter over a list, with one item layout or one per item chosen by a MultiTypeSupport; subclasses fill
// each item in convert.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mdatas;
    protected LayoutInflater mInflater;
    private int mLayoutId;
    private MultiTypeSupport<T> mTypeSupport;

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mdatas = datas;
    }

    public CommonRecyclerAdapter(Context context, MultiTypeSupport<T> typeSupport, List<T> datas) {
        this(context, -1, datas);
        mTypeSupport = typeSupport;
    }

    /** With a MultiTypeSupport the view type is the item's layout id. */
    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            return mTypeSupport.getLayoutId(mdatas.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mTypeSupport != null ? viewType : mLayoutId;
        return new ViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mdatas.get(position), position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return mdatas == null ? 0 : mdatas.size();
    }

    public T getItemData(int position) {
        return mdatas.get(position);
    }

    /** Removes the item from the list; the caller notifies. */
    public void removeData(T item) {
        mdatas.remove(item);
    }

    /** Shows another list. */
    public void setNewDatas(List<T> datas) {
        mdatas = datas;
        notifyDataSetChanged();
    }

    public abstract void convert(ViewHolder holder, T item, int position, int viewType);
}
