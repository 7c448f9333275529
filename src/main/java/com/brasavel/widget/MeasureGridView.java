/*
 * A GridView that, while hasScrollBar is true, measures itself tall enough to hold every row. This
 * lets it sit inside a scrolling parent without scrolling on its own. Setting the public field to
 * false restores normal measuring.
 */
package com.brasavel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MeasureGridView extends GridView {
	
	public boolean hasScrollBar = true; 	
	
	/*************************
	 * <pre>
	 * Constructor
	 * <pre>
	 *************************/
	public MeasureGridView(Context context) {
		this(context, null);
	}

	/*************************
	 * <pre>
	 * Constructor
	 * <pre>
	 * @param context
	 * @param attrs
	 *************************/
	public MeasureGridView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	/*************************
	 * <pre>
	 * Constructor
	 * <pre>
	 * @param context
	 * @param attrs
	 * @param defStyle
	 *************************/
	public MeasureGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	/***
	 * 将GridView的高填充到父布局，并且可以伸缩内的item
	 **/
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (hasScrollBar) {
			// 高度设置为MeasureSpec允许的最大值，显示全部item
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
