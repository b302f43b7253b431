/*
 * Holds back a week's courses until a global layout pass has run, then hands them to the
 * fragment's course box; it is used when the box still has zero height.
 */
package com.pelnevel.android.lyyd.report.module.timetable.fragment;

import android.view.ViewTreeObserver;

import java.util.List;

class CourseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final WeekCourseFragment fragment;
    final List courses;
    final int weekIndex;

    CourseLayoutListener(WeekCourseFragment weekCourseFragment, List courses1, int index){
        this.fragment = weekCourseFragment;
        this.courses = courses1;
        this.weekIndex = index;
    }

    //布局完成后移除监听，再设置课程数据
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first because global layout callbacks repeat; without this,
        // every later layout would push the same courses to the box again.
        fragment.courseBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.courseBox.setCourses(courses, fragment.lastSelectedWeek == weekIndex,fragment.currentWeek);
        // As in setWeekCourses, only a week with at least one course becomes the last selected
        // week.
        if(fragment.hasCourses(courses)) {
            fragment.lastSelectedWeek = weekIndex;
        }
    }

}
