/*
 * Debounced click handler that forwards a tap to TimetableActivity.jumpToChooseAcademyActivity;
 * the view binder reference is kept in a field, but the click path never reads it.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseAcademyClickListener extends DebouncingOnClickListener {

    final TimetableActivity$$ViewBinder binder;
    final TimetableActivity activity;

    ChooseAcademyClickListener(TimetableActivity$$ViewBinder theBinder, TimetableActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void doClick(View view) {
        activity.jumpToChooseAcademyActivity();
    }
}
