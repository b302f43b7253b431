/*
 * Debounced click handler that starts publishing a funny post from the post-type chooser.
 */
package com.pelnevel.android.lyyd.report.module.main.social.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishFunnyPostListener extends DebouncingOnClickListener {
    final ChoosePostTypeDialog$$ViewBinder viewBinder;
    final ChoosePostTypeDialog dialog;

    PublishFunnyPostListener(ChoosePostTypeDialog$$ViewBinder binder, ChoosePostTypeDialog dialog) {
        super();
        this.viewBinder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.publishFunnyPost();
        return;
    }
}
