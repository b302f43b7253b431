/*
 * Debounced click handler that opens the tag chooser through jumpToChooseTagPage; repeat taps that
 * arrive before the debounce resets are ignored, so only one chooser page starts.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTagClickListener extends DebouncingOnClickListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    ChooseTagClickListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.jumpToChooseTagPage();
    }
}
