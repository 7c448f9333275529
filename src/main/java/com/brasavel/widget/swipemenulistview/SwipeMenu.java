package com.brasavel.widget.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of a SwipeMenuListView is swiped to the left.
 */
public class SwipeMenu {
    private final int viewType;
    private final List<SwipeMenuItem> rightItems = new ArrayList<>();

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The adapter's view type of the rows this menu belongs to.
     */
    public int getViewType() {
        return viewType;
    }

    public void addRightMenuItem(SwipeMenuItem item) {
        rightItems.add(item);
    }

    public List<SwipeMenuItem> getRightMenuItems() {
        return rightItems;
    }
}
