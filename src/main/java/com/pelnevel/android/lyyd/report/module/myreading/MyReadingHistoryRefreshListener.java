/*
 * Maps the history list's pull gestures to page requests: pull-down resets fragment.page to 1 and
 * reloads, pull-up advances it by one. In both cases the fragment's loader sends the answer to
 * MyReadingHistoryHandler.
 */
package com.pelnevel.android.lyyd.report.module.myreading;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

/**
 * @ClassName: MyReadingHistoryRefreshListener
 * @description: 我的借阅—历史借阅下拉刷新事件监听
 */
class MyReadingHistoryRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final MyReadingHistoryFragment fragment;

    MyReadingHistoryRefreshListener(MyReadingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loader.loadReturned(fragment.page);
    }

    @Override
    public void onLoadMore() {
        fragment.page += 1;
        fragment.loader.loadReturned(fragment.page);
    }
}
