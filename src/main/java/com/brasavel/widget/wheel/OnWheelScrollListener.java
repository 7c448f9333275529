package com.brasavel.widget.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * The wheel has come to rest on its current item.
     */
    void onScrollingFinished(WheelView wheel);
}
