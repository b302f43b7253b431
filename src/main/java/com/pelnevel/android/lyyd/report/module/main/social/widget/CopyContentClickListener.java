/*
 * Debounced click handler that copies the popup's post content to the clipboard.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CopyContentClickListener extends DebouncingOnClickListener {
    final PostListCopyEtcOperationPopup$$ViewBinder viewBinder;
    final PostListCopyEtcOperationPopup popup;

    CopyContentClickListener(PostListCopyEtcOperationPopup$$ViewBinder binder, PostListCopyEtcOperationPopup popup) {
        super();
        this.viewBinder = binder;
        this.popup = popup;
    }

    @Override
    public void doClick(View view) {
        this.popup.copyPostContentToClipboard();
        return;
    }
}
