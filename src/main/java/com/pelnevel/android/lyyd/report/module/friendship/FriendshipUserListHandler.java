/*
 * Applies load results for FriendshipUserListActivity. A failure steps pageIndex back and shows an
 * error; a non-empty page is merged into userList and shown; an empty page marks the end of the
 * list. It edits the activity's fields directly. Whatever the message, it ends by stopping both
 * the refresh and the load-more indicators.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.FriendshipUserListAdapter;

import java.util.List;

class FriendshipUserListHandler extends Handler {
	final FriendshipUserListActivity activity;

	FriendshipUserListHandler(FriendshipUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 加载失败
		case 989414:
		case 12561216:
			// A failed load-more asks for the same page next time.
			if (activity.pageIndex > 1) {
				activity.pageIndex -= 1;
			}
			// With nothing on screen, the full error view replaces the list; otherwise the loaded
			// rows stay and only a toast appears.
			if (activity.userList.size() <= 0) {
				activity.showDefaultNetworkError();
			} else {
				ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
			}
			break;
		// 关注我的列表返回
		case 989413:
			List<UserInfo> followers = (List<UserInfo>) msg.obj;
			if (null != followers && followers.size() > 0) {
				// Page 1 replaces the list, so a pull-to-refresh does not duplicate rows.
				if (activity.pageIndex == 1) {
					activity.userList.clear();
				}
				activity.userList.addAll(followers);
				// The adapter is created once, on the first non-empty page, around the shared
				// userList; later pages only notify it.
				if (null == activity.adapter) {
					activity.adapter = new FriendshipUserListAdapter(activity.context, activity.userList, R.layout.friendship_user_item,
						activity.listType, new FollowerLoadingListener(this));
					activity.mListView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.showContentView();
			} else {
				activity.mRefreshLayout.setHasNoMoreData(true);
				// An empty page after earlier pages means the end was reached and only a toast
				// appears. An empty first page shows the no-followers view instead.
				if (activity.pageIndex != 1 && activity.userList.size() > 0) {
					ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
				} else {
					activity.showEmptyView(R.drawable.no_fans, activity.getString(R.string.no_follower));
				}
			}
			break;
		// 我的关注列表返回
		case 12561215:
			List<UserInfo> followedUsers = (List<UserInfo>) msg.obj;
			if (null != followedUsers && followedUsers.size() > 0) {
				if (activity.pageIndex == 1) {
					activity.userList.clear();
				}
				activity.userList.addAll(followedUsers);
				if (null == activity.adapter) {
					activity.adapter = new FriendshipUserListAdapter(activity.context, activity.userList, R.layout.friendship_user_item,
						activity.listType, new FollowingLoadingListener(this));
					activity.mListView.setAdapter(activity.adapter);
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				activity.showContentView();
			} else {
				activity.mRefreshLayout.setHasNoMoreData(true);
				if (activity.pageIndex != 1 && activity.userList.size() > 0) {
					ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
				} else {
					activity.showEmptyView(R.drawable.no_following, activity.getString(R.string.no_following));
				}
			}
			break;
		default:
			break;
		}
		// Runs for every message code, including unknown ones, so no reply leaves the indicators
		// on.
		activity.mRefreshLayout.setRefreshing(false);
		activity.mRefreshLayout.setLoading(false);
		super.handleMessage(msg);
	}
}
