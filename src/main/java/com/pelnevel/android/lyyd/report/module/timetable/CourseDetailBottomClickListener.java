/*
 * Sends clicks on the course detail's bottom button to onBottomBtnClick. ButterKnife's
 * DebouncingOnClickListener drops clicks that arrive too soon after one that is already being
 * handled.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseDetailBottomClickListener extends DebouncingOnClickListener {
    final CourseDetailActivity$$ViewBinder injector;
    final CourseDetailActivity activity;

    CourseDetailBottomClickListener(CourseDetailActivity$$ViewBinder injector, CourseDetailActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBottomBtnClick();
    }
}
