package com.brasavel.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: background, width in pixels, title, its size (sp) and colour.
 */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int width;
    private CharSequence title;
    private int titleSize = 16;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
