/*
 * Clears the box's busy flag and, if new courses arrived in the meantime, adds course boxes for
 * the stored index.
 */
package com.pelnevel.android.lyyd.report.module.timetable.widget;

class CourseBoxRefreshTask implements Runnable {

    final CourseBox box;
    final int index;

    CourseBoxRefreshTask(CourseBox box2, int index) {
        box = box2;
        this.index = index;
    }

    public void run() {
        box.isBusy = false;
        if (box.hasNewCourses) {
            box.addCourseBoxes(index);
        }
    }
}
