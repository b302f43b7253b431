/*
 * Forwards list item clicks, with all their arguments, to the classmates activity's
 * onListViewItemClick.
 */
package com.pelnevel.android.lyyd.report.module.timetable;

import android.view.View;
import android.widget.AdapterView;

class ClassmatesListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * The view binder that created this listener is held alongside the activity that receives the
     * clicks.
     */
    final ClassmatesListActivity$$ViewBinder injector;
    final ClassmatesListActivity activity;

    ClassmatesListItemClickListener(ClassmatesListActivity$$ViewBinder injector, ClassmatesListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onListViewItemClick(parent, view, position, id);
    }
}
