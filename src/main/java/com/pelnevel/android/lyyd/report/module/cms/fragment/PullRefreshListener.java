/*
 * Connects the pull-to-refresh layout to CMSListFragment: a pull reloads from page 1 and a
 * load-more asks for the next page, both through the fragment's presenter.
 */
package com.pelnevel.android.lyyd.report.module.cms.fragment;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class PullRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener {
    final CMSListFragment fragment;

    PullRefreshListener(CMSListFragment fragmentRef) {
        this.fragment = fragmentRef;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loader.loadArticleList(fragment.appInfo, fragment.page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; on failure RefreshHandler recomputes it from the
        // rows already shown.
        fragment.page++;
        fragment.loader.loadArticleList(fragment.appInfo, fragment.page);
    }
}
