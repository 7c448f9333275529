package com.brasavel.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;

/**
 * A settings row: the label (android:text) at the left, a value text and an optional check box at
 * the right, and divider lines at its top and/or bottom edge (stv_lineType, default bottom) inset
 * by their margins. The check box shows with stv_showCheckBox or once the code sets its state or
 * listener; a tap on it is reported to the OnSuperTextViewClickListener.
 */
public class SuperTextView extends LinearLayout {
    private static final int LINE_TOP = 1;
    private static final int LINE_BOTTOM = 2;

    /**
     * Callbacks of the row; override the ones needed.
     */
    public abstract static class OnSuperTextViewClickListener {
        /**
         * The user toggled the check box; getCbisChecked gives its new state.
         */
        public void onRightChoeckBoxClick(SuperTextView superTextView) {
        }
    }

    private final TextView leftText;
    private final TextView rightText;
    private final CheckBox checkBox;
    private final Paint linePaint = new Paint();
    private final int lineType;
    private int topLineMargin;
    private int bottomLineMargin;
    private OnSuperTextViewClickListener listener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));

        leftText = new TextView(context);
        rightText = new TextView(context);
        checkBox = new CheckBox(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        leftText.setText(a.getText(R.styleable.SuperTextView_android_text));
        rightText.setText(a.getText(R.styleable.SuperTextView_stv_rightText));
        checkBox.setVisibility(a.getBoolean(R.styleable.SuperTextView_stv_showCheckBox, false) ? VISIBLE : GONE);
        lineType = a.getInt(R.styleable.SuperTextView_stv_lineType, LINE_BOTTOM);
        a.recycle();
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightChoeckBoxClick(SuperTextView.this);
                }
            }
        });
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRightString(String text) {
        rightText.setText(text);
    }

    public void setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    public void setRightCheckboxIsClickable(boolean clickable) {
        checkBox.setClickable(clickable);
    }

    public void setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        this.listener = listener;
        if (listener != null) {
            checkBox.setVisibility(VISIBLE);
        }
    }

    /**
     * Left and right inset of the top line, in dp.
     */
    public void setTopLineMargin(int marginDp) {
        topLineMargin = dp(marginDp);
        invalidate();
    }

    /**
     * Left and right inset of the bottom line, in dp.
     */
    public void setBottomLineMargin(int marginDp) {
        bottomLineMargin = dp(marginDp);
        invalidate();
    }

    public void setBothLineMargin(int marginDp) {
        setTopLineMargin(marginDp);
        setBottomLineMargin(marginDp);
    }

    /**
     * The row's own layout margins, in pixels.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).setMargins(left, top, right, bottom);
            setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = linePaint.getStrokeWidth() / 2;
        if ((lineType & LINE_TOP) != 0) {
            canvas.drawLine(topLineMargin, half, getWidth() - topLineMargin, half, linePaint);
        }
        if ((lineType & LINE_BOTTOM) != 0) {
            canvas.drawLine(bottomLineMargin, getHeight() - half, getWidth() - bottomLineMargin,
                    getHeight() - half, linePaint);
        }
    }
}
