/*
 * Receives the day, section and count picked in ChooseCourseSectionDialog, shows them through
 * EditCourseActivity.formatSection in mSectionNumTV, and copies them into the activity's
 * courseWeeks (count becomes the end section), which marks its section as changed.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseSectionDialog;

class CourseSectionSelectListener implements ChooseCourseSectionDialog.OnSectionSelectedListener {

    final EditCourseActivity activity;

    CourseSectionSelectListener(EditCourseActivity theActivity) { activity = theActivity; }

    @Override
    public void onSectionSelected(int day, int section, int count) {
        activity.mSectionNumTV.setText(activity.formatSection(day, section, count));
        activity.courseWeeks.setDay(day);
        activity.courseWeeks.setStartSection(section);
        activity.courseWeeks.setEndSection(count);
    }
}
