/*
 * Runs ChooseSchoolActivity.searchSchoolFromPageOne on a debounced click of its view.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchSchoolClickListener extends DebouncingOnClickListener {
    final ChooseSchoolActivity$$ViewBinder binder;

    final ChooseSchoolActivity activity;

    SearchSchoolClickListener(ChooseSchoolActivity$$ViewBinder viewBinder,
        ChooseSchoolActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Taps arriving before the debouncer re-enables itself are dropped, so a burst of taps
        // starts one search.
        activity.searchSchoolFromPageOne();
    }
}
