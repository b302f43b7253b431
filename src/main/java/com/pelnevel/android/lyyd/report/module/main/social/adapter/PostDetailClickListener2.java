/*
 * Opens the detail screen for a tapped post, passes the post under the key post, and counts a
 * circleDetail event.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.PostDetailActivity;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostDetailClickListener2 implements View.OnClickListener {

	final PostListAdapter adapter;
	final Post post;

	PostDetailClickListener2(PostListAdapter adapter, Post post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.mContext, PostDetailActivity.class);
		intent.putExtra("post", post);
		// Started for a result with request code 12 through the adapter's startActivityContext, so
		// the code that receives the result must check for request code 12.
		adapter.startActivityContext.jumpToActivityForResult(intent, 12);

		StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleDetail);
	}
}
