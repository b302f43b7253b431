/*
 * Forwards a debounced click to ChooseTagsActivity.addInputTag. ButterKnife's
 * DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
 * taps adds the input tag once.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddTagClickListener extends DebouncingOnClickListener
{
    final ChooseTagsActivity$$ViewBinder binder;
    final ChooseTagsActivity activity;

    AddTagClickListener(ChooseTagsActivity$$ViewBinder binder, ChooseTagsActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.addInputTag();
    }
}
