/*
 * Progress callback given to the following list adapter: onStart turns the activity's
 * pull-to-refresh spinner on and onFinish turns it off, reaching the activity through its handler.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.module.common.callback.ProgressCallback;

/**
 * 我的关注-数据加载回调
 */
class FollowingLoadingListener implements ProgressCallback {
	final FriendshipUserListHandler handler;

	FollowingLoadingListener(FriendshipUserListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onStart() {
		handler.activity.mRefreshLayout.setRefreshing(true);
	}

	@Override
	public void onFinish() {
		handler.activity.mRefreshLayout.setRefreshing(false);
	}
}
