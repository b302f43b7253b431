/*
 * Routes a debounced click to ChooseTagsActivity.getOneInterestedTagsGroup. The ButterKnife
 * debouncing base class drops rapid repeat clicks, so a burst of taps triggers a single call.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChooseTagsGroupClickListener extends DebouncingOnClickListener
{
    final ChooseTagsActivity$$ViewBinder binder;
    final ChooseTagsActivity activity;

    ChooseTagsGroupClickListener(ChooseTagsActivity$$ViewBinder binder, ChooseTagsActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.getOneInterestedTagsGroup();
    }
}
