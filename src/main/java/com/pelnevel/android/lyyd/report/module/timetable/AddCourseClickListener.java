/*
 * Handles a click on AddCourseActivity's filter control. It sets the navigation bar's right title
 * to the confirm string, shows a course filter popup below the filter view, and records a
 * statistics event.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget.CourseFilterPopup;

class AddCourseClickListener implements View.OnClickListener {
    final AddCourseActivity activity;

    AddCourseClickListener(AddCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigationBar.setRightTitle(activity.getString(R.string.sure_normal));

        // The popup is built on the first click only and kept on the activity, so later clicks
        // reuse it.
        if (activity.deskWidget == null) {
            activity.deskWidget = new CourseFilterPopup(activity.context,
                    new DateSelectListener(this));
        }
        activity.deskWidget.showAsDropDown(activity.filterView);
        StatisticAnalysisUtil.countKeyEvent2(activity.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseFiter);
    }
}
