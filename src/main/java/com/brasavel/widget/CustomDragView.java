/*
 * A view the user can drag around the screen with one finger. onMeasure records the view's size
 * and the usable screen area below the status bar. onTouchEvent moves the view with layout() and
 * keeps it inside that area. isDrag tells callers whether the last gesture moved far enough to
 * count as a drag rather than a tap.
 */
package com.brasavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brasavel.utils.ScreenUtils;

public class CustomDragView extends RelativeDragView {

	private boolean isDrag = false;
	private float downX;
	private float downY;
	private int screenWidth;
	private int screenHeight;
	private int width;
	private int height;
	private Context context;

	public CustomDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public boolean isDrag() {
		return isDrag;
	}

	/***
	 * 获取CustomDrag View的宽高和屏幕的宽高
	 **/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = this.getMeasuredWidth();
		height = this.getMeasuredHeight();
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context)
				- getStatusBarHeight();
	}

	/***
	 * 获取状态栏高度
	 ***/
	public int getStatusBarHeight() {
		// Looks up the platform dimension named status_bar_height in the "android" package and
		// returns its size in pixels.
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		return getResources().getDimensionPixelSize(resourceId);
	}

	/***
	 * 重写Drag View的触摸事件
	 **/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 此时手指点下视图
			isDrag = false;
			downX = event.getX();
			downY = event.getY();
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// 此时手指在视图上移动
			float moveX = event.getX();
			float moveY = event.getY();
			// The 10-pixel threshold on either axis stops small jitters during a tap from moving
			// the view or setting isDrag. getX and getY are relative to the view, which moves with
			// each layout call. So downX and downY keep marking the grab point, and each
			// difference is the shift still needed.
			if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10) {
				// 移动距离超过10个像素
				isDrag = true;
				int left = (int) (getLeft() + (moveX - downX));
				int right = left + width;
				int top = (int) (getTop() + (moveY - downY));
				int bottom = top + height;
				// Clamping keeps the whole view on screen. For example, with width 100 and
				// screenWidth 1080, a computed left of 1030 gives right 1130. Right is then set to
				// 1080 and left to 980.
				if (left < 0) {
					left = 0;
					right = left + width;
				} else if (right > screenWidth) {
					right = screenWidth;
					left = right - width;
				}
				if (top < 0) {
					top = 0;
					bottom = top + height;
				} else if (bottom > screenHeight) {
					bottom = screenHeight;
					top = bottom - height;
				}
				layout(left, top, right, bottom);
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			// 此时手指离开视图
			setPressed(false);
			break;
		case MotionEvent.ACTION_CANCEL: {
			// 此时视图取消按下状态
			setPressed(false);
			break;
		}
		}
		// Every event is consumed while the view is enabled, including the ones that do not move
		// it.
		return true;
	}

}
