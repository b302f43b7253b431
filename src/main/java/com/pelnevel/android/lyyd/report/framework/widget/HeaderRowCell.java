/*
 * Holder views for the cells of header rows. The header holder is measured to the grid's content
 * width, and each empty filler copies the holder's measured height, so the row is as tall as the
 * header. Fillers depend on the header holder in the row's first column having been measured
 * before them.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A cell of a HeaderGridView header row: either the header holder, measured as wide as the grid
 * so that the header spans the row, or an empty cell as high as that holder.
 */
class HeaderRowCell extends FrameLayout {
	private final HeaderGridView gridView;
	private final HeaderRowCell headerCell;

	HeaderRowCell(HeaderGridView gridView, View header, HeaderRowCell headerCell) {
		super(gridView.getContext());
		this.gridView = gridView;
		this.headerCell = headerCell;
		if (header != null) {
			// A view may have only one parent, so the header is removed from any earlier parent
			// before it is added here.
			if (header.getParent() != null) {
				((ViewGroup) header.getParent()).removeView(header);
			}
			addView(header);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (headerCell != null) {
			// The filler has no children to measure; it takes the width the grid offers and the
			// header holder's height.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), headerCell.getMeasuredHeight());
			return;
		}
		// The grid's width minus its horizontal padding: a grid 720 wide with 16 padding on each
		// side gives 688.
		int width = gridView.getMeasuredWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
	}
}
