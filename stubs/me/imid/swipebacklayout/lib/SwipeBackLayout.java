// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), not served by any registry: holds an activity's whole
// window content; a drag that starts at an enabled edge slides the content along, and released past a third of the
// width it finishes the activity (else the content slides back).
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = 1;

    private static final int EDGE_SIZE_DP = 20;
    private static final float FINISH_FRACTION = 1 / 3f;

    private Activity activity;
    private View content;
    private boolean enabled = true;
    private int edgeFlags = EDGE_LEFT;
    private final int touchSlop;
    private final int edgeSize;
    private float downX;
    private float downY;
    private boolean fromEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Moves the activity's window content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || content == null || (edgeFlags & EDGE_LEFT) == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                fromEdge = downX <= edgeSize && (edgeFlags & EDGE_LEFT) != 0;
                return fromEdge;
            case MotionEvent.ACTION_MOVE:
                if (fromEdge) {
                    dragging = true;
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                }
                return fromEdge;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (content.getTranslationX() > getWidth() * FINISH_FRACTION) {
                        content.animate().translationX(getWidth()).setDuration(150)
                                .withEndAction(() -> activity.finish()).start();
                    } else {
                        content.animate().translationX(0).setDuration(150).start();
                    }
                }
                return fromEdge;
            default:
                return fromEdge;
        }
    }
}
