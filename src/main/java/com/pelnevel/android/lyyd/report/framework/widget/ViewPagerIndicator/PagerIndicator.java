package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * <p>标题 : ViewPager的页码指示器</p>
 */
public interface PagerIndicator {
	/**
	 * Binds the indicator to the pager (whose adapter must be set) and follows its page changes.
	 */
	void setViewPager(ViewPager viewPager);
}
