/*
 * Drives paging of the user posts screen: pull-to-refresh resets page to 1 and reloads, load-more
 * moves page up by one, e.g. 2 to 3, before loadPosts runs.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class UserPostsRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
  final UserPostsActivity activity;

  UserPostsRefreshListener(UserPostsActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh() {
    activity.page = 1;
    activity.loadPosts();
  }

  @Override public void onLoadMore() {
    activity.page++;
    activity.loadPosts();
  }
}
