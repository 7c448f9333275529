// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: makes
// and updates the header that a pull-down on a RefreshRecyclerView shows.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface RefreshViewCreator {

    View getRefreshView(Context context, ViewGroup parent);

    /** currentRefreshStatus is one of RefreshRecyclerView.REFRESH_STATUS_*. */
    void onPull(int currentDragHeight, int refreshViewHeight, int currentRefreshStatus);

    void onRefreshing();

    void onStopRefresh(Object object);
}
