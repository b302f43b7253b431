/*
 * Counts one statistics key event, through the popup's context, each time the checked button in
 * the course filter group changes; the new checked id is not used.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget.deskWidget;

import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class FilterCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final CourseFilterPopup popup;

    FilterCheckedChangeListener(CourseFilterPopup filterPopup) {
        popup = filterPopup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        StatisticAnalysisUtil.countKeyEvent2(popup.context, StatisticAnalysisUtil.CourseKeyEvents.auditCourseAddCourseFiterSwitch);
    }
}
