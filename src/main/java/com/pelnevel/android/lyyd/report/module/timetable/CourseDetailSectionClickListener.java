/*
 * Opens the time section picker for the detail screen's course, so that a section can be chosen
 * and returned as a result.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.content.Intent;
import android.view.View;

/**
 * Opens the time section picker with the course's current section under request code 6561.
 */
class CourseDetailSectionClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    CourseDetailSectionClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, TimeSelectListActivity.class);
        // The current section is passed under "SectionOfDay"; activity.course must be set before
        // any click.
        intent.putExtra("SectionOfDay", activity.course.getSectionOfDay());
        activity.jumpToActivityForResultFromRight(intent, 6561);
    }
}
