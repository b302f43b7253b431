/*
 * Moves to the next page on a timer, using one Handler and one reusable AutoScrollRunnable.
 * startAutoScroll sets the flag and posts the first step, and each scrollToNext posts the next
 * one. Detaching from the window removes the pending step, and attaching posts a new one if the
 * flag is set. Touch handling is passed to ViewPager only while hand scrolling is on.
 */
package com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <p>标题 : 自动轮播的ViewPager</p>
 * After startAutoScroll it moves to the next page every interval, back to the first after the last.
 * Swiping by hand can be switched off (setIsHandMoveScroll). The pager pauses while it is not
 * attached to a window.
 */
public class AutoScrollViewPager extends ViewPager {
	/** 默认轮播间隔（毫秒） */
	private static final long DEFAULT_INTERVAL = 3000;

	private long interval = DEFAULT_INTERVAL;
	private boolean handMoveScroll = true;
	private boolean autoScroll;
	/**
	 * Created on the constructing thread, so steps run on that thread's Looper.
	 */
	private final Handler handler = new Handler();
	private final AutoScrollRunnable scrollTask = new AutoScrollRunnable(this);

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * <p>标题 : 设置轮播间隔（毫秒）</p>
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * <p>标题 : 设置是否允许手动滑动</p>
	 */
	public void setIsHandMoveScroll(boolean handMoveScroll) {
		this.handMoveScroll = handMoveScroll;
	}

	public void startAutoScroll() {
		autoScroll = true;
		scheduleNext();
	}

	private void scheduleNext() {
		// Removing first keeps at most one step pending, however often this is called.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	void scrollToNext() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page there is nothing to move to, but the timer keeps running.
		if (count > 1) {
			int next = getCurrentItem() + 1;
			// Wrapping back to the first page happens without animation. Example: with 3 pages and
			// current 2, next is 3, so setCurrentItem(0, false) runs.
			setCurrentItem(next < count ? next : 0, next < count);
		}
		scheduleNext();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because of the short-circuit, ViewPager never sees the event while hand scrolling is
		// off, so it neither starts nor tracks a drag.
		return handMoveScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return handMoveScroll && super.onTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// autoScroll stays true across a detach, so a pager that is re-attached resumes with a
		// full interval.
		if (autoScroll) {
			scheduleNext();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending step so that no scroll runs while the pager is off the window.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
