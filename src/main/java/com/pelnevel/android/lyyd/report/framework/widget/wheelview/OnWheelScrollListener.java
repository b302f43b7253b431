/*
 * Listeners are called in the order they were added, and each start is paired with one finish.
 */
package com.pelnevel.android.lyyd.report.framework.widget.wheelview;

/**
 * Told when a wheel starts moving (touch or animated setCurrentItem) and when it has settled on an
 * item.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
