/*
 * Drives paging for ExamFinishFragment. A refresh restarts at page 1, and load-more advances
 * pageIndex before asking the loader for that page.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class ExamFinishRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final ExamFinishFragment fragment;

    ExamFinishRefreshListener(ExamFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.dataLoader.loadFinishedExams(fragment.pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, and ExamFinishHandler takes it back if that
        // page fails to load.
        fragment.pageIndex++;
        fragment.dataLoader.loadFinishedExams(fragment.pageIndex);
    }
}
