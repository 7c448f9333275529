package com.brasavel.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: the adapter's items in a column, the current one in the middle between
 * two lines and in the larger text size. It is dragged or flung and always comes to rest on an
 * item; a cyclic wheel wraps from the last item to the first. Scroll listeners hear when a move
 * starts and when it has come to rest; click listeners hear which item was tapped.
 */
public class WheelView extends View {
    private static final int CENTER_COLOR = Color.BLACK;
    private static final int ITEM_COLOR = Color.GRAY;
    private static final int SNAP_MILLIS = 300;

    private WheelAdapter adapter;
    private int currentItem;
    /** How far (px) the items are moved up from currentItem resting in the middle. */
    private int offset;
    private int visibleItems = 5;
    private boolean cyclic;
    private int itemHeight;
    private int textSize;
    private int itemTextSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private int lastScrollY;
    private boolean scrolling;
    private boolean justified = true;
    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        textSize = (int) (20 * sp);
        itemTextSize = (int) (16 * sp);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                startScrolling();
                scrollBy((int) dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                startScrolling();
                justified = false;
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) -vy, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0 && getItemsCount() > 0) {
                    int index = indexAt(currentItem + Math.round((e.getY() - getHeight() / 2f + offset) / itemHeight));
                    if (index >= 0) {
                        for (OnWheelClickedListener l : new ArrayList<>(clickListeners)) {
                            l.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                performClick();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are ignored otherwise. Animated, the wheel
     * turns the short way there and tells the scroll listeners.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        index = indexAt(index);
        if (index < 0 || count == 0) {
            return;
        }
        if (animated && itemHeight > 0) {
            int delta = index - currentItem;
            if (cyclic && Math.abs(delta) > count / 2) {
                delta -= Integer.signum(delta) * count;
            }
            startScrolling();
            justified = true;
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, delta * itemHeight - offset, SNAP_MILLIS);
            postInvalidateOnAnimation();
        } else {
            scroller.forceFinished(true);
            currentItem = index;
            offset = 0;
            invalidate();
            finishScrolling();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    /**
     * Text sizes in pixels: the middle item's and the others'.
     */
    public void setTextSize(int currentSize, int itemSize) {
        textSize = currentSize;
        itemTextSize = itemSize;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * The adapter index shown for a position: wrapped on a cyclic wheel, -1 outside otherwise.
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void scrollBy(int dy) {
        int count = getItemsCount();
        if (itemHeight == 0 || count == 0) {
            return;
        }
        offset += dy;
        int steps = offset / itemHeight;
        offset -= steps * itemHeight;
        int position = currentItem + steps;
        if (cyclic) {
            currentItem = indexAt(position);
        } else if (position <= 0 && (position < 0 || offset < 0)) {
            currentItem = 0;
            offset = 0;
        } else if (position >= count - 1 && (position > count - 1 || offset > 0)) {
            currentItem = count - 1;
            offset = 0;
        } else {
            currentItem = position;
        }
        invalidate();
    }

    /**
     * Moves the nearest item to the middle.
     */
    private void justify() {
        justified = true;
        lastScrollY = 0;
        int target = offset > itemHeight / 2 ? itemHeight - offset
                : offset < -itemHeight / 2 ? -itemHeight - offset : -offset;
        if (target == 0) {
            finishScrolling();
        } else {
            scroller.startScroll(0, 0, 0, target, SNAP_MILLIS);
            postInvalidateOnAnimation();
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener l : new ArrayList<>(scrollListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        scrollBy(y - lastScrollY);
        lastScrollY = y;
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (!justified) {
            justify();
        } else {
            offset = 0;
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (scrolling) {
                justify();
            }
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        int desiredWidth = (int) ((Math.max(maxLength, 4) + 2) * textSize * 0.6f) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = Math.max(textSize, itemTextSize) * 2 * visibleItems;
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        itemHeight = h / visibleItems;
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (itemHeight == 0 || getItemsCount() == 0) {
            return;
        }
        itemHeight = getHeight() / visibleItems;
        float centerY = getHeight() / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        paint.setColor(ITEM_COLOR);
        paint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(currentItem + i);
            String text = index < 0 ? null : adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            paint.setTextSize(center ? textSize : itemTextSize);
            paint.setColor(center ? CENTER_COLOR : ITEM_COLOR);
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
