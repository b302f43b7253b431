/*
 * Reloads the fragment's exam list through its data loader, keyed by the current exam type, when
 * the user pulls to refresh; load-more does nothing.
 */
package com.pelnevel.android.lyyd.report.module.examination;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class ExamListRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final AddExamListFragment fragment;

    ExamListRefreshListener(AddExamListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.dataLoader.loadEditList(fragment.examType.getAddExamTypeType());
    }

    @Override
    public void onLoadMore() {

    }

}
