/*
 * Debounced click handler that forwards a tap to TimetableActivity.jumpToCustomTimetableActivity;
 * the view binder reference is stored but never read on the click path.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomTimetableClickListener extends DebouncingOnClickListener {

    final TimetableActivity$$ViewBinder binder;
    final TimetableActivity activity;

    CustomTimetableClickListener(TimetableActivity$$ViewBinder theBinder, TimetableActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void doClick(View view) {
        activity.jumpToCustomTimetableActivity();
    }
}
