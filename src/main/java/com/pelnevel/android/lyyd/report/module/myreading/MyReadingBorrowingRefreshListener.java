/*
 * Turns pull gestures into page requests on MyReadingBorrowingFragment: pull-down restarts at page
 * 1 and pull-up asks for the next page, both through the fragment's loader, whose reply goes to
 * MyReadingBorrowingHandler.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

/**
 * @ClassName: MyReadingBorrowingRefreshListener
 * @description: 我的借阅—当前借阅下拉刷新事件监听
 */
class MyReadingBorrowingRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final MyReadingBorrowingFragment fragment;

    MyReadingBorrowingRefreshListener(MyReadingBorrowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loader.loadBorrowing(fragment.page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is answered; the handler undoes this if the load fails.
        fragment.page += 1;
        fragment.loader.loadBorrowing(fragment.page);
    }
}
