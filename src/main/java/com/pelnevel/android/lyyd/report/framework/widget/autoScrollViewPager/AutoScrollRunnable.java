/*
 * Runs one auto-scroll step on its pager; the pager itself schedules the next step.
 */
package com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager;

/**
 * Moves its pager on by one page.
 */
class AutoScrollRunnable implements Runnable {
	final AutoScrollViewPager pager;

	AutoScrollRunnable(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.scrollToNext();
	}
}
