/*
 * Debounced click handler that opens the report screen from the post operation popup.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JumpToReportClickListener extends DebouncingOnClickListener {
    final PostListCopyEtcOperationPopup$$ViewBinder viewBinder;
    final PostListCopyEtcOperationPopup popup;

    JumpToReportClickListener(PostListCopyEtcOperationPopup$$ViewBinder binder, PostListCopyEtcOperationPopup popup) {
        super();
        this.viewBinder = binder;
        this.popup = popup;
    }

    @Override
    public void doClick(View view) {
        this.popup.jumpToReportActivty();
        return;
    }
}
