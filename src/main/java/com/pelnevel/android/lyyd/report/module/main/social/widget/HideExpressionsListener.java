/*
 * Debounced click handler that hides the comment dialog's expressions layout.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideExpressionsListener extends DebouncingOnClickListener {
    final CommentDialog$$ViewBinder viewBinder;
    final CommentDialog dialog;

    HideExpressionsListener(CommentDialog$$ViewBinder binder, CommentDialog dialog) {
        super();
        this.viewBinder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.hideExpressionsLayout();
        return;
    }
}
