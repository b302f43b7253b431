/*
 * Routes a ViewPager's page events to whichever one of the three indicators it was built for.
 * Selection goes to all three kinds, and the scroll offset goes only to UnderlinePageIndicator.
 */
package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * Passes the pager's page changes on to the indicator bound to it.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
	private final CirclePageIndicator circleIndicator;
	private final TabPageIndicator tabIndicator;
	private final UnderlinePageIndicator underlineIndicator;

	IndicatorPageChangeListener(CirclePageIndicator indicator) {
		this(indicator, null, null);
	}

	IndicatorPageChangeListener(TabPageIndicator indicator) {
		this(null, indicator, null);
	}

	IndicatorPageChangeListener(UnderlinePageIndicator indicator) {
		this(null, null, indicator);
	}

	/**
	 * Each public constructor sets exactly one of the three fields, so every callback below
	 * touches at most one indicator.
	 */
	private IndicatorPageChangeListener(CirclePageIndicator circle, TabPageIndicator tab, UnderlinePageIndicator underline) {
		this.circleIndicator = circle;
		this.tabIndicator = tab;
		this.underlineIndicator = underline;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only the underline tracks the drag between pages; the other two move only once a page is
		// selected.
		if (underlineIndicator != null) {
			underlineIndicator.onPageScrolled(position, positionOffset);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (circleIndicator != null) {
			circleIndicator.onPageSelected(position);
		}
		if (tabIndicator != null) {
			tabIndicator.onPageSelected(position);
		}
		if (underlineIndicator != null) {
			underlineIndicator.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
