// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), not served by any registry: a row of two children,
// the secondary one (first child, e.g. a delete button) lying at the right edge under the main one (second child). A
// horizontal drag, or open(), slides the main child left to reveal the secondary one; close() slides it back.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {

    private static final int ANIMATION_MS = 200;

    private boolean closed = true;
    private boolean lockDrag;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getMeasuredWidth();
    }

    public boolean isClosed() {
        return closed;
    }

    public void open(boolean animation) {
        closed = false;
        slideTo(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        closed = true;
        slideTo(0, animation);
    }

    /** A locked layout ignores drags; open() and close() still work. */
    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    private void slideTo(float translationX, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(translationX).setDuration(ANIMATION_MS).start();
        } else {
            main.setTranslationX(translationX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View secondary = secondaryView();
        if (secondary != null) {
            secondary.layout(width - secondary.getMeasuredWidth(), 0, width, secondary.getMeasuredHeight());
        }
        View main = mainView();
        if (main != null) {
            main.layout(0, 0, width, main.getMeasuredHeight());
            if (!dragging) {
                main.setTranslationX(closed ? 0 : -revealWidth());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float x = startTranslation + ev.getX() - downX;
                mainView().setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-mainView().getTranslationX() > revealWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
