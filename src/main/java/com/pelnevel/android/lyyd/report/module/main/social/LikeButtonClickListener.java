/*
 * Forwards a debounced tap on the like button to PostDetailActivity.likeOrUnlikePost. The
 * ButterKnife base class drops quick repeat taps.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LikeButtonClickListener extends DebouncingOnClickListener
{
    final PostDetailActivity$$ViewBinder binder;
    final PostDetailActivity activity;

    LikeButtonClickListener(PostDetailActivity$$ViewBinder binder, PostDetailActivity activity)
    {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v)
    {
        activity.likeOrUnlikePost();
    }
}
