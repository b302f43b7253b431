/*
 * Turns pull gestures into course-name requests. A refresh asks for page 1 again, and load-more
 * raises the shared page counter before asking. The handler then appends the result, or rolls the
 * counter back if the request fails.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class ChooseCoursePullListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final ChooseCourseActivity activity;

    ChooseCoursePullListener(ChooseCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.courseLoader.loadCourseNames(activity.academy.getAcademyId(), activity.courseFilter, activity.page);
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.courseLoader.loadCourseNames(activity.academy.getAcademyId(), activity.courseFilter, activity.page);
    }
}
