/*
 * Settles the audit course button in its raised position once its show animation ends, and marks
 * the buttons as expanded.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class AuditButtonShowAnimationListener implements Animation.AnimationListener {
	final TimetableActivity activity;

	AuditButtonShowAnimationListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.mAuditCourseBtn.getLayoutParams();
		// The margin rises by the button's own height, for example 48 px for a 48 px tall button;
		// the hide listener subtracts the same amount.
		layoutParams.bottomMargin += this.activity.mAuditCourseBtn.getHeight();
		this.activity.mAuditCourseBtn.setLayoutParams(layoutParams);
		this.activity.mAuditCourseBtn.clearAnimation();
		this.activity.expanded = true;
	}
	
	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
	
	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
