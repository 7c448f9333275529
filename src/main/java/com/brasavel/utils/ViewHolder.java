package com.brasavel.utils;

import android.view.View;

/**
 * The holder of CommonRecyclerAdapter: the recyclerloadandrefresh ViewHolder under the name the
 * settings grid uses.
 */
public class ViewHolder extends com.recyclerloadandrefresh.library.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
