package com.brasavel.widget.wheel;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    /**
     * The length of the longest item, or -1 when unknown.
     */
    int getMaximumLength();
}
