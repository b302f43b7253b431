/*
 * Progress callback given to the followers list adapter: onStart turns the activity's
 * pull-to-refresh spinner on and onFinish turns it off, reaching the activity through its handler.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.module.common.callback.ProgressCallback;

/**
 * 关注我的-数据加载回调
 */
class FollowerLoadingListener implements ProgressCallback {
	final FriendshipUserListHandler handler;

	FollowerLoadingListener(FriendshipUserListHandler handler) {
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
