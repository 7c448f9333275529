package com.brasavel.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog in the given theme that shows the caller's view; the caller wires its buttons.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
