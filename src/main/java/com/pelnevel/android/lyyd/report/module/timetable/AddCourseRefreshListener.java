/*
 * Drives paging for the add-course list: a pull refresh reloads page 1 and a load-more asks for
 * the next page.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class AddCourseRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
	final AddCourseActivity activity;

	AddCourseRefreshListener(final AddCourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		this.activity.page = 1;
		if (!this.activity.courseLoader.loadCourseSchedules(this.activity.academy.getAcademyId(), this.activity.courseFilter, this.activity.page)) {
			this.activity.mRefreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onLoadMore() {
		++this.activity.page;
		// A false return means no request went out, so the increment is undone and the load-more
		// spinner is stopped.
		if (!this.activity.courseLoader.loadCourseSchedules(this.activity.academy.getAcademyId(), this.activity.courseFilter, this.activity.page)) {
			--this.activity.page;
			this.activity.mRefreshLayout.setLoading(false);
		}
	}
}
