package com.brasavel.capsule.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A sticker page of the chat's expression pager. */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
