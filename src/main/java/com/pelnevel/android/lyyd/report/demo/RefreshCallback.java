/*
 * Reacts to the pull-to-refresh layout's gestures. Pulling down reloads schools through the
 * activity's loader; pulling up fetches nothing and schedules a ReloadTask to run two seconds
 * later.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class RefreshCallback implements PullToRefreshLayout.OnPullToRefreshListener {
  final RefreshListViewActivity activity;

  RefreshCallback(RefreshListViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.loader.loadSchools();
  }

  @Override
  public void onLoadMore() {
    new Handler().postDelayed(new ReloadTask(this), 2000L);
  }
}
