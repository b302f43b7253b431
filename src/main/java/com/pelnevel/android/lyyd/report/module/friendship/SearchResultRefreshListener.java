/*
 * Pages through friend search results on pull gestures, sending the activity's current filter and
 * its search key with the page number. A refresh restarts at page 1, and load-more asks for
 * pageIndex plus one.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class  SearchResultRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener
  {
    final SearchResultListActivity activity;

    SearchResultRefreshListener(SearchResultListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
      activity.pageIndex = 1;
      // Clears any earlier end-of-list flag set by the result handler, so load-more works again on
      // the fresh result set.
      activity.mRefreshLayout.setHasNoMoreData(false);
      activity.searchData.searchFriends(activity.searchFilter, activity.searchFilter.getSearchKey(), activity.pageIndex);
    }

    @Override
    public void onLoadMore()
    {
      activity.pageIndex += 1;
      activity.searchData.searchFriends(activity.searchFilter, activity.searchFilter.getSearchKey(), activity.pageIndex);
    }
  }
