/*
 * Scroller whose timed scrolls last durationScale times the requested duration. For example, a
 * scale of 2.0 turns a 250 ms scroll into 500 ms, and the default 1.0 leaves durations unchanged.
 */
package com.pelnevel.android.lyyd.report.framework.widget.autoScrollViewPager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller extends Scroller {
	private double durationScale = 1.0D;

	public DurationScaleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setDurationScale(double durationScale) {
		this.durationScale = durationScale;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The scaled duration is truncated to int.
		super.startScroll(startX, startY, dx, dy, (int) (duration * this.durationScale));
	}
}
