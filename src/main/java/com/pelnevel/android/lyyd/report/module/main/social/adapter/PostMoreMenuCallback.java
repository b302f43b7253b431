/*
 * Routes the post popup's actions back to PostListAdapter: the like action toggles through
 * startLikeOrUnlike, and the comment action opens the comment dialog with no comment passed,
 * unlike the reply path in CommentActionClickListener.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import com.pelnevel.android.lyyd.report.module.main.social.widget.OnPopupActionListener;

class PostMoreMenuCallback implements OnPopupActionListener {
    final PostMoreClickListener holder;

    PostMoreMenuCallback(PostMoreClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onLikeClick() {
        this.holder.adapter.startLikeOrUnlike(this.holder.post);
    }

    @Override
    public void onCommentClick() {
        this.holder.adapter.showCommentDialog(this.holder.post, null);
    }
}
