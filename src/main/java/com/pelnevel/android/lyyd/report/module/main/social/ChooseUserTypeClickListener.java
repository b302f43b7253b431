/*
 * Debounced click handler that shows the viewer-type popup through showChooseUserTypePopup;
 * because repeat taps arriving before the debounce resets are dropped, the popup is not shown
 * twice.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseUserTypeClickListener extends DebouncingOnClickListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    ChooseUserTypeClickListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.showChooseUserTypePopup();
    }
}
