package com.brasavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that asks its listener for more data when it is scrolled to the bottom, unless a
 * load is already running (setLoading).
 */
public class LoadScrollView extends ScrollView {

    public interface OnLoadDataListener {
        void onLoadMore();
    }

    private OnLoadDataListener loadDataListener;
    private boolean loading;

    public LoadScrollView(Context context) {
        super(context);
    }

    public LoadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadDataListener(OnLoadDataListener listener) {
        loadDataListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > oldt && !loading && loadDataListener != null && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getHeight()) {
            loadDataListener.onLoadMore();
        }
    }
}
