/*
 * When ChooseCourseWeeksDialog returns a week set, stores it in EditCourseActivity's courseWeeks,
 * which flags the weeks as changed, and then shows the getWeekText rendering of the new set in
 * mWeekNumTV.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseWeeksDialog;

import java.util.Set;

class CourseWeeksSelectListener implements ChooseCourseWeeksDialog.OnWeeksSelectedListener {

    final EditCourseActivity activity;

    CourseWeeksSelectListener(EditCourseActivity theActivity) { activity = theActivity; }

    @Override
    public void onWeeksSelected(Set<Integer> weeks) {
        activity.courseWeeks.setWeeks(weeks);
        activity.mWeekNumTV.setText(activity.courseWeeks.getWeekText());
    }
}
