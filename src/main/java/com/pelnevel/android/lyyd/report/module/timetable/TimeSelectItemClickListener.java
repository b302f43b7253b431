/*
 * Item-click listener for the time list that passes the parent view, clicked row view, position
 * and id unchanged to TimeSelectListActivity.onListViewItemClick; the stored view binder reference
 * is never used here.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

class TimeSelectItemClickListener implements AdapterView.OnItemClickListener {

    final TimeSelectListActivity$$ViewBinder binder;
    final TimeSelectListActivity activity;

    TimeSelectItemClickListener(TimeSelectListActivity$$ViewBinder theBinder, TimeSelectListActivity theActivity) {
        binder = theBinder;
        activity = theActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
