/*
 * Week-dialog callback that first stores the chosen set in EditCourseActivity's weekRange, then
 * reads weekRange.getWeekDescription and shows it in mWeekNumTV.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseWeeksDialog;

import java.util.Set;

class CustomWeeksSelectListener implements ChooseCourseWeeksDialog.OnWeeksSelectedListener {

    final EditCourseActivity activity;

    CustomWeeksSelectListener(EditCourseActivity theActivity) { activity = theActivity; }

    /**
     * 设置周次
     * @param weeks 所选周次集合
     */
    @Override
    public void onWeeksSelected(Set<Integer> weeks) {
        activity.weekRange.setWeekSet(weeks);
        activity.mWeekNumTV.setText(activity.weekRange.getWeekDescription());
    }
}
