// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: makes
// and updates the footer that a pull-up on a LoadRecyclerView shows.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface LoadViewCreator {

    View getLoadView(Context context, ViewGroup parent);

    /** currentStatus is one of LoadRecyclerView.LOAD_STATUS_*. */
    void onPull(int currentDragHeight, int loadViewHeight, int currentStatus);

    void onLoading();

    void onStopLoad(Object object);
}
