package com.brasavel.widget.popupmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup with the visible items of a menu resource as option entries, shown below an anchor.
 * When the click listener returns true the popup closes.
 */
public class PopupMenuView extends PopupWindow {
    private final OptionMenuView optionMenuView;

    public PopupMenuView(Context context, int menuRes, Menu menu) {
        super(context);
        new MenuInflater(context).inflate(menuRes, menu);
        List<OptionMenu> options = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                options.add(new OptionMenu(item.getItemId(), item.getTitle()));
            }
        }
        optionMenuView = new OptionMenuView(context);
        optionMenuView.setOrientation(OptionMenuView.VERTICAL);
        optionMenuView.setOptionMenus(options);
        optionMenuView.setBackgroundColor(0xFFFFFFFF);
        setContentView(optionMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * 0 lays the entries out in a row, 1 in a column.
     */
    public void setOrientation(int orientation) {
        optionMenuView.setOrientation(orientation);
    }

    public void setOnMenuClickListener(final OptionMenuView.OnOptionMenuClickListener listener) {
        optionMenuView.setOnOptionMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
            @Override
            public boolean onOptionMenuClick(int position, OptionMenu menu) {
                boolean close = listener != null && listener.onOptionMenuClick(position, menu);
                if (close) {
                    dismiss();
                }
                return close;
            }
        });
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
