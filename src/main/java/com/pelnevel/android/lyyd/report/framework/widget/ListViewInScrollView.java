/*
 * A ListView that ignores the height its parent offers and measures to the full height of its
 * rows. This lets it sit inside a ScrollView, which scrolls the page while the list itself has
 * nothing to scroll.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p>标题 : 可放在ScrollView中的ListView</p>
 * Measures itself as high as all its rows, so the enclosing ScrollView does the scrolling.
 */
public class ListViewInScrollView extends ListView {

	public ListViewInScrollView(Context context) {
		super(context);
	}

	public ListViewInScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The parent's height spec is dropped, so with AT_MOST the list sums its row heights, capped
	 * only by this size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The largest size an AT_MOST spec can carry (the top two bits hold the mode).
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
