/*
 * Forwards a debounced tap on the share button to PostDetailActivity.sharePost. The ButterKnife
 * base class drops quick repeat taps.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareButtonClickListener extends DebouncingOnClickListener
{
    final PostDetailActivity$$ViewBinder binder;
    final PostDetailActivity activity;

    ShareButtonClickListener(PostDetailActivity$$ViewBinder binder, PostDetailActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.sharePost();
    }
}
