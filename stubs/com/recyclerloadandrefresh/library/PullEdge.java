// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: the
// header or footer of a RefreshRecyclerView, one item (once a view is given) whose height follows the pull.
package com.recyclerloadandrefresh.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

class PullEdge extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View view;
    private FrameLayout container;
    /** The view's own height, measured when it is given. */
    int viewHeight;
    int height;

    void setView(View view, int parentWidth) {
        this.view = view;
        int w = View.MeasureSpec.makeMeasureSpec(Math.max(parentWidth, 0),
                parentWidth > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        view.measure(w, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        viewHeight = view.getMeasuredHeight();
        notifyDataSetChanged();
    }

    boolean hasView() {
        return view != null;
    }

    void setHeight(int height) {
        this.height = Math.max(0, height);
        if (container != null) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = this.height;
            container.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return view == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        container = (FrameLayout) holder.itemView;
        if (view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setHeight(height);
    }
}
