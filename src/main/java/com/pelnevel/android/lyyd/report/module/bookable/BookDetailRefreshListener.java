/*
 * Drives paging for the book detail screen by setting the activity's pageIndex and then starting
 * the matching loads.
 */
package com.pelnevel.android.lyyd.report.module.bookable;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

/**
 * Pull-down reloads everything from page 1. Pull-up loads the next page of comments.
 */
class BookDetailRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final BookDetailActivity activity;

    BookDetailRefreshListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, and BookDetailHandler lowers it again on failure. The loaded
        // book's ISBN is used when present, otherwise the isbn the screen was opened with.
        activity.pageIndex++;
        activity.postPresenter.loadBookComments(activity.book == null ? activity.isbn : activity.book.getISBN(),
            activity.pageIndex);
    }
}
