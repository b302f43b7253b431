/*
 * Pages the school list from pull gestures, keeping the page in activity.currentPage and choosing
 * full-list loading or keyword search by whether searchKeyword is empty.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class SchoolListRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final ChooseSchoolActivity activity;

    SchoolListRefreshListener(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            activity.currentPage = 0;
            activity.startLoading();
            activity.mInputSchoolNameET.setText("");
        } else {
            // A keyword search restarts at page 1, while the full list restarts at 0.
            activity.currentPage = 1;
            activity.schoolListLoader.searchSchools(activity.searchKeyword, activity.currentPage);
        }
    }

    @Override
    public void onLoadMore() {
        // Each load-more bumps currentPage first, so a search on page 1 asks for page 2.
        if (TextUtils.isEmpty(activity.searchKeyword)) {
            activity.currentPage++;
            activity.schoolListLoader.loadAllSchools(activity.currentPage);
        } else {
            activity.currentPage++;
            activity.schoolListLoader.searchSchools(activity.searchKeyword, activity.currentPage);
        }
    }
}
