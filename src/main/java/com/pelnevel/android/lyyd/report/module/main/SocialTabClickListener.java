/*
 * Bottom-bar click listener that switches MainActivity to the social page. Its debouncing base
 * ignores a click that arrives too soon after the previous one.
 */
package com.pelnevel.android.lyyd.report.module.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SocialTabClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    SocialTabClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.replaceWithSocialFragment();
    }
}
