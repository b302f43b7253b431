/*
 * Pull-to-refresh reloads both the brief report and the school banner image. BriefReportHandler
 * stops the spinner when a reply arrives.
 */
package com.pelnevel.android.lyyd.report.module.main.report;

import android.support.v4.widget.SwipeRefreshLayout;

class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BriefReportFragment fragment;

    PullToRefreshListener(BriefReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reportLoader.loadBriefReport();
        fragment.userDataLoader.loadSchoolImage(2);
    }
}
