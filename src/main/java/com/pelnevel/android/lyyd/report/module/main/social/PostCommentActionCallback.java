/*
 * Acts as the completion callback given to BlockPostDialog by PostMoreOperationListener. It closes
 * the loading dialog and toggles the block state of the activity's current post through its
 * PostPresenter.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.main.social.api.PostPresenter;

class PostCommentActionCallback implements CompletionListener
{
    final PostMoreOperationListener owner;

    PostCommentActionCallback(PostMoreOperationListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCompleted()
    {
        LoadingDialogUtil.dismiss();
        // The presenter is created lazily with the activity's context and handler, then stored
        // back on the activity so that later callers reuse it.
        if (this.owner.activity.socialHelper == null)
            this.owner.activity.socialHelper = new PostPresenter(this.owner.activity.context, this.owner.activity.handler);
        this.owner.activity.socialHelper.toggleBlock(this.owner.activity.post);
    }
}
