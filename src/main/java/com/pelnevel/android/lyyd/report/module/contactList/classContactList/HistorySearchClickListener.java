/*
 * Runs HistorySearchStaffActivity's search with the search box text, trimmed of surrounding
 * spaces, when the search button is tapped.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.View;

class HistorySearchClickListener implements View.OnClickListener {
    final HistorySearchStaffActivity activity;

    HistorySearchClickListener(HistorySearchStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search(activity.searchEditText.getText().toString().trim());
    }
}
