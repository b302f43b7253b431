/*
 * Scroller that runs each scroll for a fixed 1000 ms, whatever duration the caller passes.
 */
package com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
	private int duration = 1000;

	public FixedDurationScroller(Context context,
			Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * The four-argument form also gets the fixed duration instead of Scroller's default.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx,
			int dy) {
		super.startScroll(startX, startY, dx, dy,
				this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx,
			int dy, int ignoredDuration) {
		super.startScroll(startX, startY, dx, dy,
				this.duration);
	}
}
