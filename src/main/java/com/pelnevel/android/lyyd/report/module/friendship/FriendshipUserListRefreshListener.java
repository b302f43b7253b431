package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class FriendshipUserListRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
	final FriendshipUserListActivity activity;

	FriendshipUserListRefreshListener(FriendshipUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Pull-down restarts at page 1; the handler then clears the list before adding the new
		// rows.
		activity.pageIndex = 1;
		activity.loadUserList();
	}

	@Override
	public void onLoadMore() {
		// Advances before loading; the handler steps it back if the load fails.
		activity.pageIndex++;
		activity.loadUserList();
	}
}
