package com.brasavel.capsule.ui.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image in a line of text, centred on the line's height instead of sitting on its baseline. */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int half = d.getBounds().height() / 2;
            int centre = (pfm.descent + pfm.ascent) / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, centre - half);
            fm.descent = fm.bottom = Math.max(pfm.descent, centre + half);
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        canvas.translate(x, (top + bottom - d.getBounds().height()) / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
