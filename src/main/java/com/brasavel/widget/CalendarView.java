package com.brasavel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month grid (weekday header and six weeks, Sunday first) to pick a day. Days after today and
 * before the limit set with setLimitCalendar are greyed and cannot be picked. A picked day is
 * marked and reported to the OnItemClickListener.
 */
public class CalendarView extends View {
    private static final int ROWS = 7;
    private static final int COLUMNS = 7;

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    private final Calendar month = Calendar.getInstance();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekdays;
    private Calendar limit;
    private Calendar selected;
    private OnItemClickListener listener;
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(0xFF2E9BE6);
        weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Days before this one cannot be picked.
     */
    public void setLimitCalendar(Calendar limit) {
        this.limit = limit;
        invalidate();
    }

    public int getYear() {
        return month.get(Calendar.YEAR);
    }

    /**
     * The shown month, 0 for January as in Date.getMonth().
     */
    public int getmonth() {
        return month.get(Calendar.MONTH);
    }

    public String getYearAndmonth() {
        return String.format(Locale.US, "%d-%02d", getYear(), getmonth() + 1);
    }

    public void clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    public void clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width * ROWS / COLUMNS * 3 / 4;
        setMeasuredDimension(width, height);
    }

    /**
     * The day shown in a cell of the six week rows (row 0 is the first week).
     */
    private Calendar dayAt(int row, int column) {
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, row * COLUMNS + column - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        return day;
    }

    private boolean isPickable(Calendar day) {
        Calendar endOfToday = Calendar.getInstance();
        return !day.after(endOfToday) && (limit == null || !before(day, limit));
    }

    private static boolean before(Calendar a, Calendar b) {
        int ya = a.get(Calendar.YEAR), yb = b.get(Calendar.YEAR);
        return ya != yb ? ya < yb : a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return b != null && !before(a, b) && !before(b, a);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / (float) COLUMNS;
        float cellH = getHeight() / (float) ROWS;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int c = 0; c < COLUMNS; c++) {
            canvas.drawText(weekdays[Calendar.SUNDAY + c], cellW * (c + 0.5f), cellH / 2 - textOffset, textPaint);
        }
        for (int r = 0; r < ROWS - 1; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                Calendar day = dayAt(r, c);
                float cx = cellW * (c + 0.5f), cy = cellH * (r + 1.5f);
                boolean inMonth = day.get(Calendar.MONTH) == getmonth();
                if (inMonth && sameDay(day, selected)) {
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, markPaint);
                    textPaint.setColor(Color.WHITE);
                } else if (!inMonth) {
                    continue;
                } else {
                    textPaint.setColor(isPickable(day) ? Color.BLACK : Color.LTGRAY);
                }
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, cy - textOffset, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < getWidth() / (float) COLUMNS
                && Math.abs(event.getY() - downY) < getHeight() / (float) ROWS) {
            int column = (int) (event.getX() * COLUMNS / getWidth());
            int row = (int) (event.getY() * ROWS / getHeight()) - 1;
            if (row >= 0 && row < ROWS - 1 && column >= 0 && column < COLUMNS) {
                Calendar day = dayAt(row, column);
                if (day.get(Calendar.MONTH) == getmonth() && isPickable(day)) {
                    selected = day;
                    invalidate();
                    if (listener != null) {
                        listener.OnItemClick(day.getTime());
                    }
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
