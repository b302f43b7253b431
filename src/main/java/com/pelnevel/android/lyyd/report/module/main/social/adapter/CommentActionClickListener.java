/*
 * Decides what a tap on a comment in the post list does: a comment written by the signed-in user
 * brings up a delete confirmation, while any other comment opens the comment dialog aimed at that
 * comment.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.widget.dialog.ConfirmDialog;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.main.social.entity.Post;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class CommentActionClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostCommentInfo info;
    final Post post;

    CommentActionClickListener(PostListAdapter adapter, PostCommentInfo info, Post post) {
        this.adapter = adapter;
        this.info = info;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // Ownership needs both the user ID and the school ID to match the current user; equals is
        // called on the comment's values, so both must be non-null.
        if (this.info.getCommentUserId().equals(AppConfig2.currentUser.getUserId()) && this.info.getCommentUserSchoolId().equals(AppConfig2.currentUser.getSchoolId())) {
            new ConfirmDialog(this.adapter.mContext, this.adapter.mContext.getString(R.string.is_delete_comment), new DeleteCommentCallback(this)).show();
            return;
        }
        adapter.showCommentDialog(this.post, this.info);
    }
}
