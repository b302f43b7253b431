/*
 * On click, sets the navigation bar's right title, opens the course filter drop-down under the
 * activity's filter view, and counts the event for statistics.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseFilterPopup;

class CoursePopupClickListener implements View.OnClickListener {
	final ChooseCourseActivity activity;

	CoursePopupClickListener(final ChooseCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View view) {
		this.activity.navigationBar.setRightTitle(this.activity.getString(R.string.sure_normal));
		// The popup is built once from the grades and majors lists held at that time, then reused
		// on later clicks.
		if (this.activity.widget == null) {
			this.activity.widget = new CourseFilterPopup(this.activity.context, this.activity.grades, this.activity.majors, new ChooseCourseFilterListener(this));
		}
		this.activity.widget.showAsDropDown(this.activity.filterView);
		StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseCourseFliter);
	}
}
