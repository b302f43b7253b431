/*
 * Forwards a tab click, with the index fixed when the tab was built, to
 * TabPageIndicator.onTabClick.
 */
package com.pelnevel.android.lyyd.report.framework.widget.ViewPagerIndicator;

import android.view.View;

/**
 * Passes a tab click, with the tab's position, to the indicator.
 */
class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;
	final int position;

	TabClickListener(TabPageIndicator indicator, int position) {
		this.indicator = indicator;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		indicator.onTabClick(position);
	}
}
