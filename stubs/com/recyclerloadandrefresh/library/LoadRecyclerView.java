// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: a
// RefreshRecyclerView that, pulled up past its end by more than the footer's height, shows the LoadViewCreator's footer
// and calls its onLoadListener until onStopLoad.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class LoadRecyclerView extends RefreshRecyclerView {

    public static final int LOAD_STATUS_NORMAL = 0x101;
    public static final int LOAD_STATUS_PULL_UP_LOAD = 0x102;
    public static final int LOAD_STATUS_LOOSEN_LOADING = 0x103;
    public static final int LOAD_STATUS_LOADING = 0x104;

    public interface onLoadListener {
        void onLoad();
    }

    private LoadViewCreator loadCreator;
    private onLoadListener loadListener;
    private int loadStatus = LOAD_STATUS_NORMAL;

    public LoadRecyclerView(Context context) {
        super(context);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addLoadViewCreator(LoadViewCreator creator) {
        loadCreator = creator;
        footer.setView(creator.getLoadView(getContext(), this), getWidth());
    }

    public void setLoadListener(onLoadListener listener) {
        loadListener = listener;
    }

    public void onStopLoad(Object result) {
        loadStatus = LOAD_STATUS_NORMAL;
        footer.setHeight(0);
        if (loadCreator != null) {
            loadCreator.onStopLoad(result);
        }
    }

    @Override
    boolean pullFooter(float dy) {
        if (loadCreator == null || loadStatus == LOAD_STATUS_LOADING || isHeaderBusy()
                || (footer.height == 0 && (dy >= 0 || !atBottom()))) {
            return false;
        }
        footer.setHeight(footer.height - (int) (dy * DRAG_RESISTANCE));
        loadStatus = footer.height > footer.viewHeight ? LOAD_STATUS_LOOSEN_LOADING : LOAD_STATUS_PULL_UP_LOAD;
        loadCreator.onPull(footer.height, footer.viewHeight, loadStatus);
        if (getAdapter() != null) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
        return true;
    }

    @Override
    void releaseFooter() {
        if (loadStatus == LOAD_STATUS_LOOSEN_LOADING) {
            loadStatus = LOAD_STATUS_LOADING;
            footer.setHeight(footer.viewHeight);
            loadCreator.onLoading();
            if (loadListener != null) {
                loadListener.onLoad();
            }
        } else if (loadStatus == LOAD_STATUS_PULL_UP_LOAD) {
            loadStatus = LOAD_STATUS_NORMAL;
            footer.setHeight(0);
        }
    }

    @Override
    boolean isFooterBusy() {
        return footer.height > 0 || loadStatus == LOAD_STATUS_LOADING;
    }
}
