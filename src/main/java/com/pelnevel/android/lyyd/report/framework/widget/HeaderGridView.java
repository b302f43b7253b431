/*
 * A GridView that accepts header views and, when any exist, wraps the adapter in HeaderGridAdapter
 * on setAdapter. The header list is passed by reference, and the wrapper makes one holder cell per
 * header at that moment. The wrapper and the cells call back into getColumnCount and into the
 * measured width and padding to lay out the header rows.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题 : 可添加头部视图的GridView</p>
 * Each header view takes a whole row at the top: the adapter positions of that row are the header
 * (in the first column, drawn across the full width) and empty cells. So with n columns the
 * adapter's item i is at position (headers * n + i). Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {
	private final List<View> headerViews = new ArrayList<View>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View view) {
		headerViews.add(view);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// With no headers the adapter is passed through unchanged, so the grid behaves like a
		// plain GridView.
		super.setAdapter(headerViews.isEmpty() ? adapter : new HeaderGridAdapter(this, headerViews, adapter));
	}

	/**
	 * Columns per row, at least 1 (before the first layout with auto-fit columns).
	 */
	int getColumnCount() {
		// Before the first layout, an auto-fit grid reports a negative column count; using 1 then
		// maps each header to a single position.
		return Math.max(1, getNumColumns());
	}
}
