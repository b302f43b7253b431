/*
 * ChooseCourseTimeDialog callback bound to one OptionItem row: the chosen start time is stored in
 * the row's code and the stop time in its name. The list adapter then redraws, and the activity's
 * modified flag is set so it records an unsaved change.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import com.pelnevel.android.lyyd.report.module.timetable.entity.OptionItem;
import com.pelnevel.android.lyyd.report.module.timetable.widget.ChooseCourseTimeDialog;

class CourseTimeSelectListener implements ChooseCourseTimeDialog.OnTimeSelectedListener {

    final TimeSelectListActivity activity;
    final OptionItem section;

    CourseTimeSelectListener(TimeSelectListActivity theActivity, OptionItem item) {
        this.activity = theActivity;
        this.section = item;
    }

    @Override
    public void onTimeSelected(String start, String stop) {
        section.setCode(start);
        section.setName(stop);
        activity.adapter.notifyDataSetChanged();
        activity.modified = true;
    }
}
