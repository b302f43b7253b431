/*
 * Calls bindPhotos on a pre-draw pass while needRefresh is false, then sets the flag so that later
 * passes skip the call. It returns true so that drawing always goes ahead.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.ViewTreeObserver;

class PostDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final PostDetailActivity activity;

    PostDetailPreDrawListener(PostDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw()
    {
        if (!activity.needRefresh)
        {
            activity.needRefresh = true;
            activity.bindPhotos();
        }
        return true;
    }
}
