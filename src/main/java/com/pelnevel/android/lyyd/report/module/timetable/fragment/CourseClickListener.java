/*
 * Routes taps on the week grid's course boxes. A single course opens the course detail screen with
 * the course passed as the "course" extra, and a group of courses opens a dialog listing them. It
 * reads the host fragment's activity at click time, so the fragment must be attached when clicks
 * arrive.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.framework.interfaces.ActivityJumper;
import com.pelnevel.android.lyyd.report.module.timetable.CourseDetailActivity;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.report.module.timetable.widget.MultiCoursesDialog;

import java.util.List;

class CourseClickListener implements CourseBox.OnCourseBoxClickListener {

    final WeekCourseFragment fragment;

    CourseClickListener(WeekCourseFragment weekCourseFragment){
        this.fragment = weekCourseFragment;
    }

    //点击了某一个课程
    @Override
    public void onCourseClick(Course course) {
        // A null course is ignored, so no empty detail screen is opened.
        if (course == null) {
            return;
        }
        Intent intent = new Intent(fragment.activity, CourseDetailActivity.class);
        intent.putExtra("course", course);
        // If the host activity does not implement ActivityJumper, the cast throws, and the screen
        // is then opened with a plain startActivity without the slide-in transition.
        try {
            ((ActivityJumper) fragment.activity).jumpToActivityFromRight(intent); // 跳转界面方式：从右边滑入的效果
        } catch (ClassCastException e) {
            fragment.activity.startActivity(intent);
        }
    }

    //多个课程时的点击监听
    @Override
    public void onCourseGroupClick(List<Course> groupCourses, int count) {
        // Null or empty groups are ignored. The count is passed on to the dialog unchanged.
        if (groupCourses == null || groupCourses.size() <= 0) {
            return;
        }

        MultiCoursesDialog multiCoursesDialog = new MultiCoursesDialog(fragment.activity, groupCourses, count);
        multiCoursesDialog.show();
    }
}
