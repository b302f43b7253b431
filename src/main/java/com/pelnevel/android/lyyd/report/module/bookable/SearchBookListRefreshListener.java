/*
 * Reissues the search list screen's query for a pull gesture, each time with the activity's
 * current sort options and keyword, so a changed sort or keyword applies to every page fetched
 * afterwards.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class SearchBookListRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final SearchBookListActivity activity;

    SearchBookListRefreshListener(SearchBookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Page 1 restarts the result list; onLoadMore instead increments pageIndex before the
        // request so it asks for the next page.
        activity.pageIndex = 1;
        activity.bookSearchLoader.searchBooks(activity.bookSortOptions, activity.keyword, activity.pageIndex);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.bookSearchLoader.searchBooks(activity.bookSortOptions, activity.keyword, activity.pageIndex);
    }

}
