/*
 * Handles taps on the add/delete button of a CourseListAdapter row. A course already marked added
 * first asks for confirmation, then is removed through RemoveCourseCallback. Any other course is
 * added at once through the adapter's CoursePresenter. Each path also records its own statistics
 * event.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

class AddCourseClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;
    final Course course;

    AddCourseClickListener(CourseListAdapter adapter, Course course) {
        this.adapter = adapter;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        // With no presenter the tap does nothing, so RemoveCourseCallback can count on a presenter
        // having existed when its dialog was opened.
        if (null != adapter.listener) {
            if (course.isAdded()) {
                new ConfirmDialog(adapter.context, adapter.context.getString(R.string.remove_course_tips), new RemoveCourseCallback(this)).show();
                StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseDelete);
            } else {
                boolean added = adapter.listener.addCourse(course, false);
                // The loading dialog appears only when addCourse returns true, but the add event
                // is counted either way.
                if (added) LoadingDialogUtil.showLoadingDialog(adapter.context, false);
                StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseAdd);
            }
        }
    }
}
