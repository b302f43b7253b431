/*
 * Debounced click handler that forwards a tap to EditCourseActivity.deleteCourseName; the stored
 * view binder reference is not used when handling the click.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteCourseNameClickListener extends DebouncingOnClickListener {

    final EditCourseActivity$$ViewBinder binder;
    final EditCourseActivity activity;

    DeleteCourseNameClickListener(EditCourseActivity$$ViewBinder theBinder, EditCourseActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void doClick(View view) {
        activity.deleteCourseName();
    }
}
