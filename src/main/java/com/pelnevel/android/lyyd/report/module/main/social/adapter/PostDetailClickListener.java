/*
 * Opens the detail page of a post from the post list through PostListAdapter.jumpToPostDetailPage,
 * then counts a circleMoreComment event on each tap.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostDetailClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;

    PostDetailClickListener(PostListAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.jumpToPostDetailPage(this.post);
        StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleMoreComment);
    }
}
