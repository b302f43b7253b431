/*
 * Re-runs SearchClassmateActivity's search with the current search box text, trimmed, when the
 * search button is tapped.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList;

import android.view.View;

class SearchClassmateClickListener implements View.OnClickListener {
    final SearchClassmateActivity activity;

    SearchClassmateClickListener(SearchClassmateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search(activity.searchEditText.getText().toString().trim());
    }
}
