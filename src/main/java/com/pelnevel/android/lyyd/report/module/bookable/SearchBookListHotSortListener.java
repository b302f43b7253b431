/*
 * Re-sorts the search results by hot on click; extending ButterKnife's DebouncingOnClickListener
 * means doClick is overridden instead of onClick, and a second click arriving before the first has
 * been posted back is ignored.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchBookListHotSortListener extends DebouncingOnClickListener {

    final SearchBookListActivity$$ViewBinder binder;
    final SearchBookListActivity activity;

    SearchBookListHotSortListener(SearchBookListActivity$$ViewBinder binder, SearchBookListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.sortListByHot();
    }
}
