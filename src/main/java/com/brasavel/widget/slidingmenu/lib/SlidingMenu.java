package com.brasavel.widget.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A side drawer behind the content. The content (above) slides aside to reveal a menu (behind):
 * the primary menu on the side given by setMode, the secondary menu on the right. The menu is
 * as wide as the view less the behind offset. While a menu is open a tap on the content closes
 * it. The secondary menu (or the primary one when there is none) opens with
 * showSecondaryMenu and closes with showContent; content swipes do not move them.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    private static final int ANIMATION_MILLIS = 250;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    /**
     * Changes how the behind or above view is drawn while the menu opens.
     *
     * @param percentOpen 0 closed to 1 fully open
     * @param offset      how far the content has moved (negative to the left)
     */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen, float offset);
    }

    private final Layer behind;
    private final Layer above;
    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private int behindOffset;
    private float behindScrollScale = 0.33f;
    private boolean fadeEnabled = true;
    private float fadeDegree = 0.33f;
    private boolean slidingEnabled = true;
    /** -1 menu on the left open, 0 closed, 1 menu on the right open, and the states between. */
    private float openFraction;
    /** The side being opened or shown: -1 left, 1 right. */
    private int side = -1;
    private ValueAnimator animator;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;
    private CanvasTransformer behindTransformer;
    private CanvasTransformer aboveTransformer;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new Layer(context, true);
        above = new Layer(context, false);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(INVISIBLE);
    }

    /**
     * The view that the menus uncover: the activity's content.
     */
    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
    }

    public void setMenu(View view) {
        if (menu != null) {
            behind.removeView(menu);
        }
        menu = view;
        behind.addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestLayout();
    }

    public void setSecondaryMenu(int layoutRes) {
        setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
    }

    public void setSecondaryMenu(View view) {
        if (secondaryMenu != null) {
            behind.removeView(secondaryMenu);
        }
        secondaryMenu = view;
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestLayout();
    }

    public View getSecondaryMenu() {
        return secondaryMenu;
    }

    /**
     * LEFT or RIGHT: the side of the primary menu; LEFT_RIGHT: primary left, secondary right.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    /**
     * The width of content left visible beside an open menu, in pixels.
     */
    public void setBehindOffset(int pixels) {
        behindOffset = pixels;
        requestLayout();
    }

    /**
     * How far the menu moves with the content: 0 it stays put, 1 it moves along.
     */
    public void setBehindScrollScale(float scale) {
        behindScrollScale = scale;
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    /**
     * How dark the menu is while it starts to open (0 to 1), when fading is enabled.
     */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    /**
     * With sliding disabled the menus do not open.
     */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * Content swipes do not open the menus in any touch mode, so there is nothing to set.
     */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        behindTransformer = transformer;
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        aboveTransformer = transformer;
    }

    public boolean isMenuShowing() {
        return openFraction != 0;
    }

    public void showSecondaryMenu() {
        open(secondaryMenu != null || mode == RIGHT ? 1 : -1, secondaryMenu != null ? secondaryMenu : menu);
    }

    public void showContent() {
        animateTo(0);
    }

    private void open(int toSide, View shown) {
        if (!slidingEnabled || shown == null) {
            return;
        }
        side = toSide;
        for (View v : new View[]{menu, secondaryMenu}) {
            if (v != null) {
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
        requestLayout();
        animateTo(toSide);
    }

    private void animateTo(final float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (openFraction == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(openFraction, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> setOpenFraction((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) {
                    return;
                }
                if (target == 0) {
                    behind.setVisibility(INVISIBLE);
                    if (closedListener != null) {
                        closedListener.onClosed();
                    }
                } else if (openedListener != null) {
                    openedListener.onOpened();
                }
            }
        });
        animator.start();
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    private void setOpenFraction(float fraction) {
        openFraction = fraction;
        behind.setVisibility(fraction == 0 ? INVISIBLE : VISIBLE);
        float percent = Math.abs(fraction);
        // The content moves away from the menu's side; the menu follows it by the scroll scale.
        above.setTranslationX(-fraction * menuWidth());
        behind.setTranslationX(side * (1 - percent) * menuWidth() * behindScrollScale);
        behind.invalidate();
        above.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setOpenFraction(openFraction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isMenuShowing() && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnContent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isMenuShowing() && isOnContent(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                showContent();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        float x = ev.getX() - above.getTranslationX();
        return x >= 0 && x < above.getWidth();
    }

    /**
     * The behind or above layer: applies its canvas transformer and the menu's fade.
     */
    private class Layer extends FrameLayout {
        private final boolean isBehind;

        Layer(Context context, boolean isBehind) {
            super(context);
            this.isBehind = isBehind;
        }

        /**
         * Behind: each menu is menuWidth wide, the secondary one and a RIGHT-mode primary one at the
         * right edge, the others at the left.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (!isBehind) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int menuWidth = Math.max(0, width - behindOffset);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (!isBehind) {
                super.onLayout(changed, left, top, right, bottom);
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                boolean onRight = child == secondaryMenu || mode == RIGHT;
                int l = onRight ? right - left - child.getMeasuredWidth() : 0;
                child.layout(l, 0, l + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            float percent = Math.abs(openFraction);
            CanvasTransformer transformer = isBehind ? behindTransformer : aboveTransformer;
            int save = canvas.save();
            if (transformer != null) {
                transformer.transformCanvas(canvas, percent, above.getTranslationX());
            }
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
            if (isBehind && fadeEnabled && percent < 1) {
                canvas.drawARGB((int) (255 * fadeDegree * (1 - percent)), 0, 0, 0);
            }
        }
    }
}
