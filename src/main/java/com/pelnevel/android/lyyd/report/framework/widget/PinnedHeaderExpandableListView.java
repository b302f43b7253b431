/*
 * An ExpandableListView that draws a header view over its rows for the group at the top of the
 * list. The listener creates the header once and refills it whenever that group changes. The
 * header is never added as a child, so this class measures, lays out and draws it itself after the
 * rows. Each draw works out which group is on top and how far the next group's row pushes the
 * header up. Touch handling uses that state to let a clickable header expand or collapse its
 * group.
 */
package com.pelnevel.android.lyyd.report.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * <p>标题 : 组标题悬停的ExpandableListView</p>
 * The header view of the group at the top of the list stays pinned over the list; the next group's
 * row pushes it up as it arrives. The header is made and filled by the OnHeaderUpdateListener.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

	/**
	 * <p>标题 : 悬停组标题的创建与更新</p>
	 */
	public interface OnHeaderUpdateListener {
		/**
		 * May return null (no header is shown then).
		 */
		View createPinnedHeader();

		void updatePinnedHeader(View headerView, int groupPosition);
	}

	private OnHeaderUpdateListener headerUpdateListener;
	private View headerView;
	/**
	 * -1 means no group has been put into the header yet, so the next draw fills it.
	 */
	private int headerGroup = -1;
	private int headerOffset;
	private boolean headerVisible;
	private boolean headerGroupClickable;
	private boolean headerTouched;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		headerUpdateListener = listener;
		// The header is created once per listener. Resetting the group forces the next draw to
		// fill the new header.
		headerView = listener == null ? null : listener.createPinnedHeader();
		headerGroup = -1;
		requestLayout();
		invalidate();
	}

	/**
	 * <p>标题 : 设置组点击监听</p>
	 * @param headerGroupClickable	为true时点击悬停的标题展开/收起该组；为false时点击穿过标题落到下面的行
	 */
	public void setOnGroupClickListener(OnGroupClickListener listener, boolean headerGroupClickable) {
		setOnGroupClickListener(listener);
		// The flag is read at each touch-down.
		this.headerGroupClickable = headerGroupClickable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureHeader();
		}
	}

	private void measureHeader() {
		// The full list width and an unbounded height let the header take its natural height. The
		// header is laid out at 0,0 here because no parent lays it out.
		headerView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the rows, so the header covers them.
		super.dispatchDraw(canvas);
		updateHeaderState();
		if (headerVisible) {
			canvas.save();
			// headerOffset is zero or negative, so the header only ever moves up.
			canvas.translate(0, headerOffset);
			drawChild(canvas, headerView, getDrawingTime());
			canvas.restore();
		}
	}

	/**
	 * Finds the group at the top of the list, refreshes the header for it and works out how far the
	 * next group's row pushes the header up.
	 */
	private void updateHeaderState() {
		headerVisible = false;
		if (headerView == null || getChildCount() == 0) {
			return;
		}
		int firstVisible = getFirstVisiblePosition();
		// The group is negative when the first visible row belongs to no group, such as a list
		// header view, and then no header is drawn.
		int group = getPackedPositionGroup(getExpandableListPosition(firstVisible));
		if (group < 0) {
			return;
		}
		if (group != headerGroup) {
			headerGroup = group;
			headerUpdateListener.updatePinnedHeader(headerView, group);
			// Refilling can change the header's height, so it is measured again at once.
			measureHeader();
		}
		int headerHeight = headerView.getMeasuredHeight();
		headerOffset = 0;
		// Example: with a header height of 48 and the next group's row top at 30, the offset is
		// -18, so the header slides up as that row comes in. The checks skip rows that are off
		// screen or not below the first visible row.
		int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
		View nextGroupRow = getChildAt(nextGroupFlat - firstVisible);
		if (nextGroupFlat > firstVisible && nextGroupRow != null && nextGroupRow.getTop() < headerHeight) {
			headerOffset = nextGroupRow.getTop() - headerHeight;
		}
		headerVisible = true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Decided once per gesture at touch-down, using the state from the last draw.
			// headerVisible is true only when there is a header view, so reading its height here
			// is guarded.
			headerTouched = headerGroupClickable && headerVisible && ev.getY() < headerOffset + headerView.getMeasuredHeight();
		}
		if (headerTouched) {
			// A clickable pinned header takes the touches that start over it instead of the rows under it.
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && headerVisible
					&& ev.getY() < headerOffset + headerView.getMeasuredHeight()) {
				if (isGroupExpanded(headerGroup)) {
					collapseGroup(headerGroup);
				} else {
					expandGroup(headerGroup);
				}
				// Moves the selection to the group that was just toggled.
				setSelectedGroup(headerGroup);
			}
			// The gesture is consumed even when it ends outside the header, so a touch that starts
			// on the header never scrolls or clicks the rows beneath it.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
