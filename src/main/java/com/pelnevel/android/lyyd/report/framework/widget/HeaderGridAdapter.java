/*
 * Wraps a ListAdapter so a grid can show full-width header rows above its items. Each grid
 * position maps either to a header cell or to the wrapped adapter, found by subtracting the number
 * of header positions. That number is the header count times the current column count, read from
 * the grid on every call, so all positions shift if the column count changes. Data-set observers
 * are passed only to the wrapped adapter, so changes to headers notify nothing.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one row per header view before the wrapped adapter's items: the header sits in the row's
 * first cell and the other cells are empty. Header rows are not enabled.
 */
class HeaderGridAdapter implements ListAdapter {
	private final HeaderGridView gridView;
	private final List<View> headerViews;
	/**
	 * One holder cell per header, made once in the constructor and returned on every call, so each
	 * header view keeps a single parent.
	 */
	private final List<HeaderRowCell> headerCells = new ArrayList<HeaderRowCell>();
	private final ListAdapter adapter;

	HeaderGridAdapter(HeaderGridView gridView, List<View> headerViews, ListAdapter adapter) {
		this.gridView = gridView;
		this.headerViews = headerViews;
		this.adapter = adapter;
		for (View header : headerViews) {
			headerCells.add(new HeaderRowCell(gridView, header, null));
		}
	}

	private int getHeaderPositions() {
		// For example, 2 headers in a 3-column grid take positions 0 to 5.
		return headerViews.size() * gridView.getColumnCount();
	}

	@Override
	public int getCount() {
		// With a null adapter only the header positions exist, so the wrapped-adapter calls below
		// are never reached.
		return getHeaderPositions() + (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public Object getItem(int position) {
		int headerPositions = getHeaderPositions();
		if (position < headerPositions) {
			// In a 3-column grid, position 3 is row 1, column 0, so it returns header 1; positions
			// 4 and 5 return null.
			return position % gridView.getColumnCount() == 0 ? headerViews.get(position / gridView.getColumnCount()) : null;
		}
		// With 6 header positions, grid position 7 is the wrapped adapter's item 1.
		return adapter.getItem(position - headerPositions);
	}

	@Override
	public long getItemId(int position) {
		int headerPositions = getHeaderPositions();
		// Header positions report the id -1.
		return position < headerPositions ? -1 : adapter.getItemId(position - headerPositions);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int headerPositions = getHeaderPositions();
		if (position >= headerPositions) {
			return adapter.getView(position - headerPositions, convertView, parent);
		}
		HeaderRowCell headerCell = headerCells.get(position / gridView.getColumnCount());
		if (position % gridView.getColumnCount() == 0) {
			return headerCell;
		}
		// An empty cell as high as the header next to it.
		return new HeaderRowCell(gridView, null, headerCell);
	}

	@Override
	public int getItemViewType(int position) {
		int headerPositions = getHeaderPositions();
		// IGNORE_ITEM_VIEW_TYPE keeps header cells out of view recycling, so a header holder is
		// never handed back as convertView for an item.
		return position < headerPositions ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(position - headerPositions);
	}

	@Override
	public int getViewTypeCount() {
		// Header positions need no type of their own because they use the ignore type, so the
		// wrapped adapter's count is enough; at least one type is always reported.
		return adapter == null ? 1 : adapter.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return adapter != null && adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returns false because header positions are disabled, which makes the grid ask isEnabled
		// for each position.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int headerPositions = getHeaderPositions();
		// Header cells can never be clicked or selected.
		return position >= headerPositions && adapter.isEnabled(position - headerPositions);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
	}
}
