/*
 * Starts the course editor for the course shown on the detail screen, passing the course with a
 * reuse flag of 1, and then counts the edit event.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

/**
 * Opens the edit screen with the current course and waits for its result under request code
 * 15416.
 */
class CourseDetailEditClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailEditClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, EditCourseActivity.class);
        intent.putExtra("reuseflag", 1);
        // The course goes in as an Intent extra, so Course must be Serializable or Parcelable for
        // this call to compile.
        intent.putExtra("course", activity.course);
        activity.jumpToActivityForResultFromRight(intent, 15416);
        StatisticAnalysisUtil.countKeyEvent2(activity.context, "course_detail_edit");
    }
}
