package com.brasavel.widget.swipemenulistview;

/**
 * Fills the menu of a row of the given view type (menu.getViewType()).
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
