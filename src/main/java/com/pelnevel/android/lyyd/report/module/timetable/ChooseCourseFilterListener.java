/*
 * Applies a grade and major chosen in the course filter popup to the activity, which it reaches
 * through the presenter. When the choice has changed, it restarts the course-name list from page
 * 1. The activity's courseFilter, page and refresh layout are shared with the pull listener and
 * the handler, which read them when the reload's result arrives.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.entity.Major;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Grade;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseFilterPopup;

class ChooseCourseFilterListener implements CourseFilterPopup.FilterCallback {
    final CoursePopupClickListener presenter;

    ChooseCourseFilterListener(CoursePopupClickListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFilterChosen(Grade grade, Major major) {
        presenter.activity.navigationBar.setRightTitle(presenter.activity.getString(R.string.filter));
        StatisticAnalysisUtil.countKeyEvent2(presenter.activity.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseChooseCourseFliter);
        // The test compares by reference, so only a different Grade or Major object counts as a
        // change. Picking the same objects again leaves the list as it is, though the title is
        // still reset and the event is still counted.
        if (grade != presenter.activity.courseFilter.getGrade() || major != presenter.activity.courseFilter.getMajor()) {
            presenter.activity.courseFilter.setMajor(major);
            presenter.activity.courseFilter.setGrade(grade);
            presenter.activity.page = 1;
            presenter.activity.courseLoader.loadCourseNames(presenter.activity.academy.getAcademyId(), presenter.activity.courseFilter, presenter.activity.page);
            presenter.activity.mRefreshLayout.setRefreshing(true);
            presenter.activity.mRefreshLayout.setHasNoMoreData(false);
            presenter.activity.mListView.smoothScrollToPosition(0);
        }
    }
}
