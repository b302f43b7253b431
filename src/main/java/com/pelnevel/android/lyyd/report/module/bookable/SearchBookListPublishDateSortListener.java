/*
 * Asks the search list screen to re-sort by publish date when clicked; through
 * DebouncingOnClickListener the work goes in doClick, and quick repeated clicks are dropped.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchBookListPublishDateSortListener extends DebouncingOnClickListener {

    final SearchBookListActivity$$ViewBinder binder;
    final SearchBookListActivity activity;

    SearchBookListPublishDateSortListener(SearchBookListActivity$$ViewBinder binder, SearchBookListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.sortListByPublishDate();
    }
}
