/*
 * Connects PullToRefreshLayout to PostDetailActivity. A pull-to-refresh reloads the post through
 * loadData, while load-more does nothing.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class PostDetailRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener
{
    final PostDetailActivity activity;

    PostDetailRefreshListener(PostDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.loadData();
    }

    @Override
    public void onLoadMore()
    {

    }
}
