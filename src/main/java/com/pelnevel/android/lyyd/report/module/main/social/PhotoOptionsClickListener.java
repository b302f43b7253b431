/*
 * Debounced click handler that opens the photo options dialog through
 * showChoosePhotoOptionsDialog; repeat taps arriving before the debounce resets are ignored, so
 * one dialog appears.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PhotoOptionsClickListener extends DebouncingOnClickListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    PhotoOptionsClickListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showChoosePhotoOptionsDialog();
    }
}
