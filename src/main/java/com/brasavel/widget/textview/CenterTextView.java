package com.brasavel.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line TextView whose text, with its left drawable if any, is centred as one block.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float content = getPaint().measureText(getText().toString())
                + (left == null ? 0 : left.getIntrinsicWidth() + getCompoundDrawablePadding());
        float shift = (getWidth() - getPaddingLeft() - getPaddingRight() - content) / 2;
        if (shift > 0) {
            canvas.save();
            canvas.translate(shift, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
