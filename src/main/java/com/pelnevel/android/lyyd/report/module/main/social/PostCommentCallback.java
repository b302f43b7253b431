/*
 * Acts as a completion callback that deletes one comment. It keeps the PostCommentInfo it was
 * created with and, when run, asks the activity's postLikeController to delete that comment from
 * the current post.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;

class PostCommentCallback implements CompletionListener
{
    final PostDetailActivity activity;
    final PostCommentInfo info;

    PostCommentCallback(PostDetailActivity activity, PostCommentInfo info)
    {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCompleted()
    {
        activity.postLikeController.deleteComment(activity.post, info);
    }
}
