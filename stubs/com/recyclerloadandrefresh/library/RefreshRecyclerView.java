// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: a
// RecyclerView that, pulled down past its top by more than the header's height, shows the RefreshViewCreator's header and
// calls its onRefreshListener until onStopRefresh.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class RefreshRecyclerView extends RecyclerView {

    public static final int REFRESH_STATUS_NORMAL = 1;
    public static final int REFRESH_STATUS_PULL_DOWN_REFRESH = 2;
    public static final int REFRESH_STATUS_LOOSEN_REFRESHING = 3;
    public static final int REFRESH_STATUS_REFRESHING = 4;

    /** Finger travel per pixel of header height. */
    static final float DRAG_RESISTANCE = 0.5f;

    public interface onRefreshListener {
        void onRefresh();
    }

    final PullEdge header = new PullEdge();
    final PullEdge footer = new PullEdge();
    private RefreshViewCreator refreshCreator;
    private onRefreshListener refreshListener;
    private int refreshStatus = REFRESH_STATUS_NORMAL;
    private float lastY;
    private boolean pulled;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The adapter is shown between the pull header and footer. */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new ConcatAdapter(header, adapter, footer));
    }

    public void addRefreshViewCreator(RefreshViewCreator creator) {
        refreshCreator = creator;
        header.setView(creator.getRefreshView(getContext(), this), getWidth());
    }

    public void setRefreshListener(onRefreshListener listener) {
        refreshListener = listener;
    }

    public void onStopRefresh(Object result) {
        refreshStatus = REFRESH_STATUS_NORMAL;
        header.setHeight(0);
        if (refreshCreator != null) {
            refreshCreator.onStopRefresh(result);
        }
    }

    /** Moves of a pull go to the header or footer, not to the list; the release then ends the pull. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (pullHeader(dy) || pullFooter(dy)) {
                    pulled = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled) {
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    releaseHeader();
                    releaseFooter();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean pullHeader(float dy) {
        if (refreshCreator == null || refreshStatus == REFRESH_STATUS_REFRESHING || isFooterBusy()
                || (header.height == 0 && (dy <= 0 || !atTop()))) {
            return false;
        }
        header.setHeight(header.height + (int) (dy * DRAG_RESISTANCE));
        refreshStatus = header.height > header.viewHeight
                ? REFRESH_STATUS_LOOSEN_REFRESHING : REFRESH_STATUS_PULL_DOWN_REFRESH;
        refreshCreator.onPull(header.height, header.viewHeight, refreshStatus);
        scrollToPosition(0);
        return true;
    }

    private void releaseHeader() {
        if (refreshStatus == REFRESH_STATUS_LOOSEN_REFRESHING) {
            refreshStatus = REFRESH_STATUS_REFRESHING;
            header.setHeight(header.viewHeight);
            refreshCreator.onRefreshing();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (refreshStatus == REFRESH_STATUS_PULL_DOWN_REFRESH) {
            refreshStatus = REFRESH_STATUS_NORMAL;
            header.setHeight(0);
        }
    }

    /** The header is laid out at the top (a collapsed header makes canScrollVertically unreliable). */
    private boolean atTop() {
        if (getChildCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        return getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    /** The footer is laid out at the bottom. */
    boolean atBottom() {
        if (getChildCount() == 0 || getAdapter() == null) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        return getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    boolean isHeaderBusy() {
        return header.height > 0 || refreshStatus == REFRESH_STATUS_REFRESHING;
    }

    /** LoadRecyclerView pulls its footer here; this view has none. */
    boolean pullFooter(float dy) {
        return false;
    }

    void releaseFooter() {
    }

    boolean isFooterBusy() {
        return false;
    }
}
