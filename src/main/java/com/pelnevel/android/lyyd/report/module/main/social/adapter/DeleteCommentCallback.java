/*
 * Runs after the user confirms the delete dialog shown by CommentActionClickListener, and asks the
 * adapter's postActionPresenter to delete that listener's comment from its post.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

class DeleteCommentCallback implements CompletionListener {
    final CommentActionClickListener holder;

    DeleteCommentCallback(CommentActionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompleted() {
        this.holder.adapter.postActionPresenter.deleteComment(this.holder.post, this.holder.info);
    }
}
