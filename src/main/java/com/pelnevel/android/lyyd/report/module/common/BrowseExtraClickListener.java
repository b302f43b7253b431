/*
 * Click handler for the photo browser screen. ButterKnife's debouncing base drops rapid repeat
 * clicks, and each accepted click calls extraOperation on the activity held in the field.
 */
package com.pelnevel.android.lyyd.report.module.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BrowseExtraClickListener extends DebouncingOnClickListener {

    final BrowsePhotosActivity$$ViewBinder binder;
    final BrowsePhotosActivity activity;

    BrowseExtraClickListener(BrowsePhotosActivity$$ViewBinder binder, BrowsePhotosActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.extraOperation();
    }

}
