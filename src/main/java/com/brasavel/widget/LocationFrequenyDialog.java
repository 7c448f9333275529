package com.brasavel.widget;

import android.content.Context;
import android.view.View;

/**
 * The same dialog as MessageDialog, under the name the location and reminder screens use.
 */
public class LocationFrequenyDialog extends MessageDialog {

    public LocationFrequenyDialog(Context context, int themeResId, View contentView) {
        super(context, themeResId, contentView);
    }
}
