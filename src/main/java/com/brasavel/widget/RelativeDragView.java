package com.brasavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout that a draggable window (CustomDragView) is: it holds the window's views and takes the
 * touches, which the subclass turns into moves.
 */
public class RelativeDragView extends RelativeLayout {

    public RelativeDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
