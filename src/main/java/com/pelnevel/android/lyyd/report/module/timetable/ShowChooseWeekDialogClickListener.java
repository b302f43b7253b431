/*
 * Debounced click handler that forwards a tap to EditCourseActivity.showChooseWeekDialog; the view
 * binder reference is stored but never read on the click path.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowChooseWeekDialogClickListener extends DebouncingOnClickListener {

    final EditCourseActivity$$ViewBinder binder;
    final EditCourseActivity activity;

    ShowChooseWeekDialogClickListener(EditCourseActivity$$ViewBinder theBinder, EditCourseActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void doClick(View view) {
        activity.showChooseWeekDialog();
    }
}
