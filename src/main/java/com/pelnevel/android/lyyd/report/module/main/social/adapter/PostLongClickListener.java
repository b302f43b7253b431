/*
 * Shows the adapter's copy popup for a post's content on long press, but only when the content is
 * non-empty.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostLongClickListener implements View.OnLongClickListener {

	final PostListAdapter adapter;
	final Post post;
	final TextView contentView;

	PostLongClickListener(PostListAdapter adapter, Post post, TextView contentView) {
		this.adapter = adapter;
		this.post = post;
		this.contentView = contentView;
	}

	@Override
	public boolean onLongClick(View view) {
		if (!TextUtils.isEmpty(post.getContent())) {
			adapter.showCopyEtcOperationPopup(post, contentView);
		}
		// Returning false leaves the long press unconsumed, so the view's default long-click
		// handling still runs.
		return false;
	}
}
