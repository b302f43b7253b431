/*
 * Debounced click handler on the publish page that opens the filter-condition chooser through
 * jumpToChooseFilterConditionPage; DebouncingOnClickListener drops rapid repeat taps, so the page
 * opens only once.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseFilterClickListener extends DebouncingOnClickListener {

    final PublishPostActivity$$ViewBinder binder;
    final PublishPostActivity activity;

    ChooseFilterClickListener(PublishPostActivity$$ViewBinder binder, PublishPostActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only after the debounce check passes, so a double tap does not start two pages.
        activity.jumpToChooseFilterConditionPage();
    }
}
