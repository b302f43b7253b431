/*
 * A GridView that ignores the height its parent offers and measures to the full height of its
 * rows. This lets it sit inside a ScrollView, which scrolls the page while the grid itself has
 * nothing to scroll.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * <p>标题 : 可放在ScrollView中的GridView</p>
 * Measures itself as high as all its rows, so the enclosing ScrollView does the scrolling.
 */
public class GridViewInScrollView extends GridView {

	public GridViewInScrollView(Context context) {
		super(context);
	}

	public GridViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The parent's height spec is dropped, so with AT_MOST the grid sums its row heights, capped
	 * only by this size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size an AT_MOST spec can carry (the top two bits hold the mode).
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
