/*
 * Completes the collapse when the custom course button's hide animation ends. It lowers that
 * button, hides both the audit and custom buttons, and clears the activity's expanded flag.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class CustomButtonHideAnimationListener implements Animation.AnimationListener {
	final TimetableActivity activity;

	CustomButtonHideAnimationListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.mCustomCourseBtn.getLayoutParams();
		// The margin falls by the sum of both buttons' heights, for example 48 + 48 = 96 px, which
		// is the amount CustomButtonShowAnimationListener adds.
		layoutParams.bottomMargin -= this.activity.mAuditCourseBtn.getHeight() + this.activity.mCustomCourseBtn.getHeight();
		this.activity.mCustomCourseBtn.setLayoutParams(layoutParams);
		this.activity.mCustomCourseBtn.clearAnimation();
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
