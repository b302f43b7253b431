/*
 * Applies a time chosen in the desk-widget course filter popup to the add-course screen. It resets
 * the navigation bar title and counts the event. When the time differs from the current filter, it
 * reloads the course list from page 1.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.CourseFilterPopup;

class DateSelectListener implements CourseFilterPopup.OnFilterSelectedListener {
	final AddCourseClickListener owner;

	DateSelectListener(final AddCourseClickListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void onFilterSelected(int time) {
		this.owner.activity.navigationBar.setRightTitle(this.owner.activity.getString(R.string.filter));
		StatisticAnalysisUtil.countKeyEvent2(this.owner.activity.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseFiter2);
		// Choosing the time that is already in the filter changes nothing and sends no request.
		if (this.owner.activity.courseFilter.getTime() != time) {
			this.owner.activity.courseFilter.setTime(time);
			this.owner.activity.page = 1;
			// loadCourseSchedules returning false means no request went out, so the refresh spinner is
			// stopped rather than left running.
			if (this.owner.activity.courseLoader.loadCourseSchedules(this.owner.activity.academy.getAcademyId(), this.owner.activity.courseFilter, this.owner.activity.page)) {
				// Once a request is sent, the refresh spinner shows, load-more is enabled again
				// after any earlier end of data, and the list scrolls to the top where page 1 will
				// appear.
				this.owner.activity.mRefreshLayout.setRefreshing(true);
				this.owner.activity.mRefreshLayout.setHasNoMoreData(false);
				this.owner.activity.mPinnedHeaderExpandlv.smoothScrollToPosition(0);
			} else {
				this.owner.activity.mRefreshLayout.setRefreshing(false);
			}
		}
	}
}
