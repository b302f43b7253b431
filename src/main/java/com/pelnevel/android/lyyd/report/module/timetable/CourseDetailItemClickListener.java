/*
 * Forwards item clicks on the course detail list, unchanged, to the activity's
 * onListViewItemClick.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

class CourseDetailItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Held next to the activity; the click path uses only the activity.
     */
    final CourseDetailActivity$$ViewBinder injector;
    final CourseDetailActivity activity;

    CourseDetailItemClickListener(CourseDetailActivity$$ViewBinder injector, CourseDetailActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
