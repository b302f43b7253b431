/*
 * Section-dialog callback for EditCourseActivity's weekRange. It shows the formatted day, section
 * and count in mSectionNumTV, then copies the three values into weekRange as start week, end week
 * and week type, in that order.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseSectionDialog;

class CustomSectionSelectListener implements ChooseCourseSectionDialog.OnSectionSelectedListener {

    final EditCourseActivity activity;

    CustomSectionSelectListener(EditCourseActivity theActivity) { activity = theActivity; }

    /**
     * 设置上课节数
     * @param day 周几
     * @param section 节次
     */
    @Override
    public void onSectionSelected(int day, int section, int count) {
        activity.mSectionNumTV.setText(activity.formatSection(day, section, count));
        activity.weekRange.setStartWeek(day);
        activity.weekRange.setEndWeek(section);
        activity.weekRange.setWeekType(count);
    }
}
