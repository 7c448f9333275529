// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: the
// holder of one CommonAdapter item view; finds child views by id (once each) and sets them up.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BaseViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public BaseViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setImageByUrl(int viewId, HolderImageLoader loader) {
        loader.displayImage(itemView.getContext(), (ImageView) getView(viewId), loader.getPath());
        return this;
    }

    /** Sizes the whole item view. */
    public BaseViewHolder setItemLayoutParams(int width, int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        itemView.setLayoutParams(params);
        return this;
    }

    public BaseViewHolder setItemOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    /** Shows the image at a path in an ImageView, the way the caller chooses. */
    public abstract static class HolderImageLoader {

        private final String path;

        public HolderImageLoader(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public abstract void displayImage(Context context, ImageView imageView, String path);
    }
}
