/*
 * Measures a post-list comment once its text has been laid out and decides whether it needs
 * folding, recording FOLDING or NO_NEED_FOLD on the comment. When the text runs past the
 * configured line limit, it gets a show/hide button from the adapter, collapses the text and
 * inserts the button directly after the text view in its container.
 */
package com.pelnevel.android.lyyd.report.module.main.social.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.module.main.social.entity.PostCommentInfo;
import com.pelnevel.android.lyyd.report.module.main.social.entity.TextFoldStatus;

class FoldOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final PostListAdapter adapter;
    final TextView textView;
    final PostCommentInfo info;
    final ViewGroup container;
    /**
     * Set to false after the first pass, so the measurement and the button insertion happen only
     * once per listener.
     */
    private boolean firstDraw = true;

    FoldOnPreDrawListener(PostListAdapter adapter, TextView textView, PostCommentInfo info, ViewGroup container) {
        this.adapter = adapter;
        this.textView = textView;
        this.info = info;
        this.container = container;
    }

    @Override
    public boolean onPreDraw() {
        if (this.firstDraw) {
            this.firstDraw = false;
            if (this.textView.getLayout().getLineCount() > adapter.mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_comment)) {
                this.info.setContentFoldStatus(TextFoldStatus.FOLDING);
                TextView foldView = this.adapter.getShowOrHideCommentBtn(this.info, this.textView);
                this.adapter.setFoldViews(this.info.getContentFoldStatus(), this.adapter.mContext.getResources().getInteger(R.integer.text_fold_lines_post_list_comment), this.textView, foldView);
                this.container.addView(foldView, this.container.indexOfChild(this.textView) + 1, new LinearLayout.LayoutParams(-2, -2));
            } else {
                this.info.setContentFoldStatus(TextFoldStatus.NO_NEED_FOLD);
            }
            // Returning false cancels this frame, so the view is drawn again with the folded text
            // and the new button; later passes return true and draw normally.
            return false;
        }
        return true;
    }
}
