/*
 * Finishes collapsing the audit and custom course buttons once the audit button's hide animation
 * ends. It hides both buttons and records the collapsed state in the activity's expanded flag.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class AuditButtonHideAnimationListener implements Animation.AnimationListener {
	final TimetableActivity activity;

	AuditButtonHideAnimationListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.mAuditCourseBtn.getLayoutParams();
		// The margin drops by the button's height, the same amount
		// AuditButtonShowAnimationListener adds. A show followed by a hide therefore leaves the
		// margin where it started.
		layoutParams.bottomMargin -= this.activity.mAuditCourseBtn.getHeight();
		this.activity.mAuditCourseBtn.setLayoutParams(layoutParams);
		this.activity.mAuditCourseBtn.clearAnimation();
		this.activity.mAuditCourseBtn.setVisibility(View.INVISIBLE);
		this.activity.mCustomCourseBtn.setVisibility(View.INVISIBLE);
		this.activity.expanded = false;
	}
	
	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
	
	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
