/*
 * Handles a tap on a timetable cell from OneDayTimetableAdapter. When the cell's data is a list of
 * courses, it opens MultiCoursesDialog with that list. Otherwise it opens CourseDetailActivity
 * with the single course as the serializable "course" extra and counts a detail-view event.
 */
package com.pelnevel.android.lyyd.report.module.timetable.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.widget.MultiCoursesDialog;

import java.util.List;

class CourseCellClickListener implements View.OnClickListener {

    final OneDayTimetableAdapter adapter;
    final Object data;
    final Course course;

    CourseCellClickListener(OneDayTimetableAdapter adapter, Object data, Course course) {
        this.adapter = adapter;
        this.data = data;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        if (data instanceof List) {
            // No statistics event is recorded on this multi-course path.
            new MultiCoursesDialog(adapter.context, (List) data, -1).show();
        } else {
            Intent intent = new Intent(adapter.mContext, CourseDetailActivity.class);
            intent.putExtra("course", course);
            // A context that is not an ActivityJumper fails this cast and falls back to a plain
            // startActivity, so the detail page opens either way.
            try {
                ((ActivityJumper) adapter.mContext).jumpToActivityFromRight(intent);
            } catch (ClassCastException e) {
                adapter.mContext.startActivity(intent);
            }
            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.courseDetail);
        }
    }
}
