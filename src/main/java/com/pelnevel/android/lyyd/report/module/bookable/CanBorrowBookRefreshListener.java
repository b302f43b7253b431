package com.pelnevel.android.lyyd.report.module.bookable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh callbacks for the lendable-book list; each asks the loader for the page of the
 * current book's copies.
 */
class CanBorrowBookRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final CanBorrowBookActivity activity;

    CanBorrowBookRefreshListener(CanBorrowBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the handler replace the list rather than append to it.
        activity.pageIndex = 1;
        activity.bookDataLoader.loadCanLendBooks(activity.isbn, activity.pageIndex);
    }

    @Override
    public void onLoadMore() {
        // If this page fails, the handler lowers pageIndex again.
        activity.pageIndex++;
        activity.bookDataLoader.loadCanLendBooks(activity.isbn, activity.pageIndex);
    }

}
