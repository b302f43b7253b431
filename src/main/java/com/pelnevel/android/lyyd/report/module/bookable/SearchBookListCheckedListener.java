/*
 * Passes each check-state change of the bound toggle, with the button and its new state, to the
 * search list screen's filter for books not in the library, keeping a reference to the binder as
 * well as the activity.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.widget.CompoundButton;

class SearchBookListCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SearchBookListActivity$$ViewBinder binder;
    final SearchBookListActivity activity;

    SearchBookListCheckedListener(SearchBookListActivity$$ViewBinder binder, SearchBookListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.filterOutNotInLibrary(compoundButton, isChecked);
    }
}
