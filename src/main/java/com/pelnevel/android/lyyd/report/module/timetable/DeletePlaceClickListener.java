/*
 * Debounced click handler that forwards a tap to EditCourseActivity.deletePlace; the stored view
 * binder reference is not used when handling the click.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeletePlaceClickListener extends DebouncingOnClickListener {

    final EditCourseActivity$$ViewBinder binder;
    final EditCourseActivity activity;

    DeletePlaceClickListener(EditCourseActivity$$ViewBinder theBinder, EditCourseActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void doClick(View view) {
        activity.deletePlace();
    }
}
