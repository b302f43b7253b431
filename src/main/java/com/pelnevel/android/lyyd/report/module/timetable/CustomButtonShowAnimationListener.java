/*
 * Completes the expand when the custom course button's show animation ends. It raises the button's
 * bottom margin by the audit and custom button heights together and sets the expanded flag.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

class CustomButtonShowAnimationListener implements Animation.AnimationListener {
	final TimetableActivity activity;

	CustomButtonShowAnimationListener(final TimetableActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(final Animation animation) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.activity.mCustomCourseBtn.getLayoutParams();
		// Heights are read when the animation ends, so both buttons must already be laid out; two
		// 48 px buttons raise the margin by 96 px.
		layoutParams.bottomMargin += this.activity.mAuditCourseBtn.getHeight() + this.activity.mCustomCourseBtn.getHeight();
		this.activity.mCustomCourseBtn.setLayoutParams(layoutParams);
		this.activity.mCustomCourseBtn.clearAnimation();
		this.activity.expanded = true;
	}
	
	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
	
	@Override
	public void onAnimationStart(final Animation animation) {
	}
}
