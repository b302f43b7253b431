/*
 * Base for wheel adapters. Subclasses supply the count and the text for each index, and WheelView
 * reads them through getText only for indices it has already wrapped or range-checked.
 */
package com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters;

import android.content.Context;

/**
 * <p>标题 : 滚轮的文本数据适配器</p>
 * Gives the wheel its item count and the text of each item; the wheel asks only for the items it
 * shows, so the count may be very large.
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	/**
	 * Text of the item at index, 0 &lt;= index &lt; getItemsCount().
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * The wheel's access to getItemText, which subclasses keep protected.
	 */
	public CharSequence getText(int index) {
		return getItemText(index);
	}
}
