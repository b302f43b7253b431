/*
 * Reruns the search list screen's search when the bound view is clicked; no text is passed, unlike
 * the history screen's click listener.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

class SearchBookListClickListener implements View.OnClickListener {

    final SearchBookListActivity activity;

    SearchBookListClickListener(SearchBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doSearch();
    }
}
