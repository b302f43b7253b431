package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh callbacks for the upcoming-exam list. A refresh reloads everything, and
 * load-more does nothing because this list has no paging.
 */
class ExamComingRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final ExamComingFragment fragment;

    ExamComingRefreshListener(ExamComingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {

    }
}
