/*
 * Pages course comments for CourseDetailActivity through the activity's shared currentPage
 * counter. Pull-to-refresh resets the counter to 1 and clears the no-more-data flag before
 * loading. Load-more advances the counter and loads the next page.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class CourseDetailRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final CourseDetailActivity activity;

    CourseDetailRefreshListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        activity.mRefreshLayout.setHasNoMoreData(false);
        activity.courseCommentManager.loadCourseComments(activity.course, activity.currentPage);
    }

    @Override
    public void onLoadMore() {
        activity.currentPage++;
        activity.courseCommentManager.loadCourseComments(activity.course, activity.currentPage);
    }
}
