package com.brasavel.widget.wheel;

public interface OnWheelClickedListener {

    /**
     * An item of the wheel was tapped; itemIndex is that item's adapter index.
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
