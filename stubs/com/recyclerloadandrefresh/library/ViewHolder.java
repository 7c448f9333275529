// Stand-in for the recyclerloadandrefresh library (com.recyclerloadandrefresh.library), not served by any registry: a
// RecyclerView holder that finds its child views by id (once each) and sets them up; the setters chain.
package com.recyclerloadandrefresh.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public Drawable getImageDrawable(int viewId) {
        return ((ImageView) getView(viewId)).getDrawable();
    }

    public ViewGroup.LayoutParams getLayoutParams(int viewId) {
        return getView(viewId).getLayoutParams();
    }

    public int getViewVisibility(int viewId) {
        return getView(viewId).getVisibility();
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text, TextView.BufferType type) {
        ((TextView) getView(viewId)).setText(text, type);
        return this;
    }

    public ViewHolder setText(int viewId, int stringRes) {
        ((TextView) getView(viewId)).setText(stringRes);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ViewHolder setTextTypeface(int viewId, Typeface typeface) {
        ((TextView) getView(viewId)).setTypeface(typeface);
        return this;
    }

    public ViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setImagetSrc(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public ViewHolder setImageLevel(int viewId, int level) {
        ((ImageView) getView(viewId)).setImageLevel(level);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, HolderImageLoader loader) {
        loader.displayImage(itemView.getContext(), (ImageView) getView(viewId), loader.getPath());
        return this;
    }

    public ViewHolder setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    public ViewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        getView(viewId).setPadding(left, top, right, bottom);
        return this;
    }

    /** A disabled view takes no clicks. */
    public ViewHolder setClickEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnClickListener(int[] viewIds, View.OnClickListener listener) {
        for (int id : viewIds) {
            getView(id).setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    public ViewHolder setItemOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setItemOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }

    /** Kept on the item view. */
    public ViewHolder setTag(Object tag) {
        itemView.setTag(tag);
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
