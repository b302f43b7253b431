/*
 * Carries out the actions of the more popup on PostDetailActivity's current post. Block opens a
 * BlockPostDialog whose completion callback, PostCommentActionCallback, toggles the block. Modify
 * opens PostTypeDialog. Copy puts the post text on the clipboard and shows a toast. Report opens
 * ReportActivity with the post id and records an analytics event.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.content.Intent;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.main.social.widget.BlockPostDialog;
import com.pelnevel.android.lyyd.report.module.main.social.widget.OnMoreOperationListener;
import com.pelnevel.android.lyyd.report.module.main.social.widget.PostTypeDialog;

class PostMoreOperationListener implements OnMoreOperationListener
{
    final PostDetailActivity activity;

    PostMoreOperationListener(PostDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBlockClick()
    {
        // With no post there is nothing to block, so no dialog is opened.
        if (this.activity.post != null)
        {
            // The callback gets this listener and reaches the activity and its post through the
            // activity field.
            new BlockPostDialog(this.activity.context, new PostCommentActionCallback(this)).show();
        }
    }

    @Override
    public void onModifyClick()
    {
        // The dialog receives the current post and a FilterKeywordListener built around this
        // listener.
        new PostTypeDialog(this.activity.context, this.activity.post, new FilterKeywordListener(this)).show();
    }

    @Override
    public void onCopyClick()
    {
        LoadingDialogUtil.copyToClipboard(this.activity.context, this.activity.post.getContent());
        ToastUtils.showMsgIfTopActivity(this.activity.context, this.activity.getString(R.string.copied));
    }

    @Override
    public void onReportClick()
    {
        Intent intent = new Intent(this.activity.context, ReportActivity.class);
        intent.putExtra("postId", this.activity.post.getPostId());
        // jumpToActivityFromRight is called on the activity itself, so no cast of context is
        // involved.
        this.activity.jumpToActivityFromRight(intent);
        // The report is counted as a key event only after the navigation request has been made.
        StatisticAnalysisUtil.countKeyEvent2(this.activity.context, StatisticAnalysisUtil.circleDetailReport);
    }
}
