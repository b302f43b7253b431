/*
 * Handles pull gestures on the refresh layout by moving the activity's pageIndex and asking its
 * loader for that page.
 */
package com.pelnevel.android.lyyd.report.module.oneCard;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {

    final OneCardListActivity activity;

    PullRefreshListener(OneCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, so MessageHandler clears the old data.
        activity.pageIndex = 1;
        activity.listLoader.loadPage(activity.pageIndex);
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.listLoader.loadPage(activity.pageIndex);
    }

}
