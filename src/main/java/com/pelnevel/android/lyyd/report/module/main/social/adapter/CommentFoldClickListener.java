/*
 * Toggles a post-list comment between collapsed and expanded when its fold button is tapped. It
 * stores the new state on the comment object and lets PostListAdapter.setFoldViews redraw the text
 * and the button to match.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.TextFoldStatus;

class CommentFoldClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostCommentInfo info;
    final TextView contentView;
    final TextView foldView;

    CommentFoldClickListener(PostListAdapter adapter, PostCommentInfo info, TextView contentView, TextView foldView) {
        this.adapter = adapter;
        this.info = info;
        this.contentView = contentView;
        this.foldView = foldView;
    }

    @Override
    public void onClick(View v) {
        // Folding passes the integer resource text_fold_lines_post_list_comment as the line limit,
        // and unfolding passes null instead; NO_NEED_FOLD or any other status makes the click do
        // nothing.
        switch (this.info.getContentFoldStatus()) {
            case FOLDING:
                this.info.setContentFoldStatus(TextFoldStatus.UNFOLDING);
                adapter.setFoldViews(TextFoldStatus.UNFOLDING, null, this.contentView, this.foldView);
                return;
            case UNFOLDING:
                this.info.setContentFoldStatus(TextFoldStatus.FOLDING);
                adapter.setFoldViews(TextFoldStatus.FOLDING, adapter.mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_comment), this.contentView, this.foldView);
                return;
            default:
                return;
        }
    }
}
