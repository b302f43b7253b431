/*
 * Keeps the scroll state as a current item plus a pixel offset under one row, and every movement
 * goes through doScroll, which moves whole rows into currentItem. Drags feed doScroll directly.
 * Flings, settles and animated setCurrentItem run a Scroller whose steps computeScroll passes to
 * doScroll. A finished fling is followed by justify. A finished settle (justifying set) ends the
 * session through finishScrolling, which clears the offset and tells the listeners. startScrolling
 * and finishScrolling bracket each session exactly once.
 */
package com.pelnevel.android.lyyd.report.framework.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.pelnevel.android.lyyd.report.framework.widget.wheelview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题 : 滚轮选择控件</p>
 * Draws the adapter's texts as rows with the current item in the middle between two lines. Dragging
 * and flinging move the rows; when the movement ends the wheel settles on the nearest row and tells
 * the scrolling listeners. A cyclic wheel wraps round at both ends.
 */
public class WheelView extends View {
	private static final int SELECTED_TEXT_COLOR = 0xFF333333;
	private static final int TEXT_COLOR = 0xFF999999;
	private static final int LINE_COLOR = 0xFFDDDDDD;
	/** 归位动画时长（毫秒） */
	private static final int JUSTIFY_DURATION = 200;

	private AbstractWheelTextAdapter adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean cyclic;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Paint textPaint;
	private final Paint linePaint;
	/**
	 * Row height is 2.5 times the text size in pixels; for example, 16sp at density 2 gives 32px
	 * text and 80px rows.
	 */
	private final int itemHeight;

	/** 当前行相对中线的偏移（像素），正数表示内容向下移动 */
	private int scrollOffset;
	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	/**
	 * Scroller positions are absolute and every scroll starts at 0. This holds the last applied Y
	 * so each step can be turned into a delta.
	 */
	private int lastScrollerY;
	private float lastTouchY;
	/**
	 * True from the first movement until finishScrolling. It keeps notifications to one start and
	 * one finish per session.
	 */
	private boolean scrolling;
	/**
	 * Set while the Scroller runs a settle or an animated setCurrentItem rather than a fling. It
	 * decides what computeScroll does when the Scroller ends.
	 */
	private boolean justifying;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(LINE_COLOR);
		itemHeight = (int) (textSize * 2.5f);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		// The old offset and index may not fit the new data; for example, item 7 becomes 4 with a
		// five-item non-cyclic adapter.
		scrollOffset = 0;
		currentItem = validIndex(currentItem);
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * <p>标题 : 选中某一行</p>
	 * @param animated	为true时滚动过去（并通知滚动监听），否则直接跳过去
	 */
	public void setCurrentItem(int index, boolean animated) {
		int rawIndex = index;
		index = validIndex(index);
		if (!animated) {
			// The jump drops any running fling and does not notify the scroll listeners.
			scroller.forceFinished(true);
			scrollOffset = 0;
			currentItem = index;
			invalidate();
			return;
		}
		startScrolling();
		justifying = true;
		lastScrollerY = 0;
		// Scroll distance in pixels; a negative value moves the content up toward a higher index.
		// For example, going from item 2 to 4 with 80px rows and no offset gives -160. A cyclic
		// wheel uses the raw index so it takes the short way across the wrap: from 9 to 10 on ten
		// items is one row, not nine rows back to 0. The doubled duration makes this 400ms.
		scroller.startScroll(0, 0, 0, (currentItem - (cyclic ? rawIndex : index)) * itemHeight - scrollOffset, JUSTIFY_DURATION * 2);
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/**
	 * Wraps the index on a cyclic wheel and clamps it otherwise.
	 */
	private int validIndex(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return 0;
		}
		if (cyclic) {
			// Java's % keeps the sign, so -1 % 10 is -1, and the next line turns it into 9.
			index %= count;
			return index < 0 ? index + count : index;
		}
		return Math.max(0, Math.min(index, count - 1));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for visibleItems rows plus padding, for example 5 × 80 = 400px, unless the parent's
		// spec fixes or caps the height.
		int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}
		// 基线相对行中心的偏移
		float baseline = -(textPaint.descent() + textPaint.ascent()) / 2f;
		// Rows drawn on each side of the centre. The extra row covers rows partly shifted in by
		// scrollOffset; for example, a 400px view with 80px rows gives 3, so rows -3 to 3 are
		// drawn.
		int half = getHeight() / itemHeight / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = validIndex(index);
			} else if (index < 0 || index >= count) {
				continue;
			}
			float rowCenter = centerY + i * itemHeight + scrollOffset;
			// Highlights the row whose centre is within half a row of the middle, so during a drag
			// the colour follows the text rather than currentItem.
			textPaint.setColor(Math.abs(rowCenter - centerY) < itemHeight / 2f ? SELECTED_TEXT_COLOR : TEXT_COLOR);
			CharSequence text = adapter.getText(index);
			if (text != null) {
				canvas.drawText(text, 0, text.length(), centerX, rowCenter + baseline, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when disabled or empty means the view gets no further events of this
		// gesture.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A touch stops a fling or settle where it is. The offset stays and is settled when
			// this gesture ends.
			scroller.forceFinished(true);
			justifying = false;
			lastTouchY = event.getY();
			// Stops a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves under the touch slop do not scroll, so a tap stays a tap. lastTouchY is not
			// updated until then, so the first scroll step includes the slop distance.
			if (!scrolling && Math.abs(event.getY() - lastTouchY) < touchSlop) {
				break;
			}
			startScrolling();
			doScroll((int) (event.getY() - lastTouchY));
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			// The tracker is released at the end of each gesture and obtained again on the next
			// event.
			velocityTracker.recycle();
			velocityTracker = null;
			if (!scrolling) {
				// 点击：选中被点的行
				int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
				// A cancelled gesture selects nothing.
				if (rows != 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
					setCurrentItem(currentItem + rows, true);
				}
			} else if (Math.abs(velocity) > itemHeight) {
				lastScrollerY = 0;
				// Flings only when faster than itemHeight pixels per second. The bounds are wide
				// enough never to stop it; computeScroll stops it at a non-cyclic end.
				scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				invalidate();
			} else {
				// A slow release animates to the nearest row.
				justify();
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		// Called on every redraw; there is nothing to do while the Scroller is idle.
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		// doScroll takes a delta, so a Scroller now at 120 after 80 moves the rows by 40px.
		boolean moved = doScroll(y - lastScrollerY);
		lastScrollerY = y;
		// A fling that doScroll could not move has reached a non-cyclic end. A settle is always
		// left to run to completion.
		if (!moved && !justifying) {
			// 非循环滚轮已到两端
			scroller.forceFinished(true);
		}
		if (scroller.isFinished()) {
			// A finished settle ends the session, while a finished fling starts a settle.
			if (justifying) {
				finishScrolling();
			} else {
				justify();
			}
		} else {
			// Keeps redrawing, and so keeps calling computeScroll, until the Scroller finishes.
			postInvalidate();
		}
	}

	/**
	 * Moves the rows by delta pixels, changing the current item each time a whole row has passed.
	 * Returns false when a non-cyclic wheel could not move any further.
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		int offset = scrollOffset + delta;
		// Integer division rounds toward zero, so the remainder keeps the sign of offset. With
		// 80px rows, 170 moves currentItem back by 2 and leaves 10, and -90 moves it forward by 1
		// and leaves -10.
		int rows = offset / itemHeight;
		int item = currentItem - rows;
		boolean moved = true;
		if (!cyclic) {
			if (item < 0) {
				// Past either end, a non-cyclic wheel moves only as many rows as exist and leaves
				// the rest in offset.
				rows = currentItem;
				item = 0;
			} else if (item >= count) {
				rows = currentItem - count + 1;
				item = count - 1;
			}
		}
		offset -= rows * itemHeight;
		if (!cyclic) {
			// 两端最多拖出半行
			int limit = itemHeight / 2;
			if ((item == 0 && offset > limit) || (item == count - 1 && offset < -limit)) {
				offset = Math.max(-limit, Math.min(offset, limit));
				moved = false;
			}
		}
		// Wraps the item on a cyclic wheel; on a non-cyclic wheel it is already in range here.
		currentItem = validIndex(item);
		scrollOffset = offset;
		invalidate();
		return moved;
	}

	/**
	 * Scrolls to the nearest row and ends the scrolling there.
	 */
	private void justify() {
		int target = -scrollOffset;
		// Past half a row the wheel goes on to the next row instead of back. For example, offset
		// 50 with 80px rows gives target 30, and doScroll then reaches 80 and moves one item back
		// in the list.
		if (Math.abs(scrollOffset) > itemHeight / 2) {
			target += scrollOffset > 0 ? itemHeight : -itemHeight;
		}
		if (!cyclic) {
			int count = getItemsCount();
			// When dragged past a non-cyclic end, the wheel always returns to that end row.
			if ((currentItem == 0 && scrollOffset > 0) || (currentItem == count - 1 && scrollOffset < 0)) {
				target = -scrollOffset;
			}
		}
		// Already aligned: no animation is needed and the session ends now.
		if (target == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollerY = 0;
		scroller.startScroll(0, 0, 0, target, JUSTIFY_DURATION);
		invalidate();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			// Iterates over a copy, so a listener may add listeners during its callback.
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		justifying = false;
		// Always clears the offset, leaving the current item exactly between the lines.
		scrollOffset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
