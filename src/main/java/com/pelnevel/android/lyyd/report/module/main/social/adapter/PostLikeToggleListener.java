/*
 * Expands or collapses a post's like list in the post list when its arrow is tapped. It flips the
 * post's isLikeShrink flag, swaps the arrow icon, and has PostListAdapter.setLikeAndCommentViews
 * rebuild the like and comment area from the updated post.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;

class PostLikeToggleListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;
    final ImageView likeIcon;
    final ViewGroup container;

    PostLikeToggleListener(PostListAdapter adapter, Post post, ImageView likeIcon, ViewGroup container) {
        this.adapter = adapter;
        this.post = post;
        this.likeIcon = likeIcon;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // A shrunk list expands with the up arrow and counts a circleMore event; collapsing uses
        // the down arrow and counts nothing.
        if (this.post.isLikeShrink()) {
            this.post.setIsLikeShrink(false);
            this.likeIcon.setBackgroundResource(R.drawable.arrow_up3);
            StatisticAnalysisUtil.countKeyEvent2(adapter.mContext, StatisticAnalysisUtil.circleMore);
        } else {
            this.post.setIsLikeShrink(true);
            this.likeIcon.setBackgroundResource(R.drawable.arrow_down3);
        }
        adapter.setLikeAndCommentViews(this.container, this.post);
    }
}
