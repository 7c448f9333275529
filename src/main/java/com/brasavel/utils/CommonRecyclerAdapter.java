package com.brasavel.utils;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * The recyclerloadandrefresh CommonRecyclerAdapter under the name the settings grid uses: each
 * item is bound in convert through this package's ViewHolder.
 */
public abstract class CommonRecyclerAdapter<T> extends com.recyclerloadandrefresh.library.CommonRecyclerAdapter<T> {

    public CommonRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(super.onCreateViewHolder(parent, viewType).itemView);
    }

    @Override
    public final void convert(com.recyclerloadandrefresh.library.ViewHolder holder, T item, int position, int viewType) {
        convert((ViewHolder) holder, item, position, viewType);
    }

    public abstract void convert(ViewHolder holder, T item, int position, int viewType);
}
