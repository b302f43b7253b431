/*
 * Starts a search with the history screen's input text, trimmed of leading and trailing
 * whitespace, when the bound view is clicked.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

class HistorySearchClickListener implements View.OnClickListener {

    final HistorySearchBookActivity activity;

    HistorySearchClickListener(HistorySearchBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doSearch(activity.searchInput.getText().toString().trim());
    }
}
