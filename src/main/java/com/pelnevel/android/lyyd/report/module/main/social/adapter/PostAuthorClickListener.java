/*
 * Handles a tap on a post's author by opening that author's page through the adapter and counting
 * a circlePhoto event. It skips this when the list is already the current user's own posts page.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.UserPostsActivity;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostAuthorClickListener implements View.OnClickListener {

	final PostListAdapter adapter;
	final Post post;

	PostAuthorClickListener(PostListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {

		// All three conditions must hold to stay on this page: the screen is a UserPostsActivity,
		// and both the user id and the school id match the current user. A matching user id from
		// another school still jumps.
		if (adapter.mContext instanceof UserPostsActivity
				&& AppConfig2.currentUser.getUserId().equals(post.getThreadStarterId())
				&& AppConfig2.currentUser.getSchoolId().equals(post.getThreadStarterSchoolId())) {
			// 当前星球页即当前使用者的动态页，不做特殊处理
			StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.mySendPhoto);
		} else {
			adapter.jumpToUserDetailPage(post.getThreadStarterId(),
					post.getThreadStarterUserType(), post.getThreadStarterSchoolId());

			StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circlePhoto);
		}
	}
}
