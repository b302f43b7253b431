/*
 * Turns pull-down and pull-up gestures into reloads of the activity's user list: refresh restarts
 * at page 1 so the handler clears the list, and load-more requests the next page, which the
 * handler steps back if it fails.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class BookUserRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final BookUserActivity activity;

    BookUserRefreshListener(BookUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadData();
    }
}
