/*
 * Passes each list item click to ChooseSchoolActivity.onSchoolSelected, with its adapter view, row
 * view, position and id unchanged.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseSchoolActivity$$ViewBinder binder;

    final ChooseSchoolActivity activity;

    SchoolItemClickListener(ChooseSchoolActivity$$ViewBinder viewBinder,
        ChooseSchoolActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the click listeners beside it, item clicks are not debounced, so every tap
        // reaches the activity.
        activity.onSchoolSelected(parent, view, position, id);
    }
}
