/*
 * Forwards a debounced tap on the more button to PostDetailActivity.showMoreOperationPopup. The
 * ButterKnife base class drops quick repeat taps.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MoreButtonClickListener extends DebouncingOnClickListener
{
    final PostDetailActivity$$ViewBinder binder;
    final PostDetailActivity activity;

    MoreButtonClickListener(PostDetailActivity$$ViewBinder binder, PostDetailActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.showMoreOperationPopup();
    }
}
