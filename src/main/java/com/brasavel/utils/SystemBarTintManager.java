package com.brasavel.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the space behind translucent system bars: a view of the bar's height is laid over the
 * top (status bar) and the bottom (navigation bar) of the window's decor view.
 */
public class SystemBarTintManager {
    private final View statusBarView;
    private final View navigationBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = addBar(decor, "status_bar_height", Gravity.TOP);
        navigationBarView = addBar(decor, "navigation_bar_height", Gravity.BOTTOM);
    }

    private static View addBar(ViewGroup decor, String heightName, int gravity) {
        Resources res = decor.getResources();
        int id = res.getIdentifier(heightName, "dimen", "android");
        View bar = new View(decor.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                id > 0 ? res.getDimensionPixelSize(id) : 0, gravity);
        bar.setVisibility(View.GONE);
        decor.addView(bar, lp);
        return bar;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarView.setBackgroundColor(color);
        navigationBarView.setBackgroundColor(color);
    }
}
