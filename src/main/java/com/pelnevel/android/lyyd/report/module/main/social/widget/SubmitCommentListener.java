/*
 * Debounced click handler that submits the text typed in the comment dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitCommentListener extends DebouncingOnClickListener {
    final CommentDialog$$ViewBinder viewBinder;
    final CommentDialog dialog;

    SubmitCommentListener(CommentDialog$$ViewBinder binder, CommentDialog dialog) {
        super();
        this.viewBinder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.submitComment();
        return;
    }
}
