/*
 * Drives paging of the recommended-people list from pull gestures: pulling down restarts at page
 * 1, and pulling up requests the next page. The shared pageIndex is set before the request so the
 * result handler can tell a first page, which is cleared and replaced, from later pages, which are
 * appended.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import com.pelnevel.android.lyyd.report.framework.widget.SwipeRefresh.PullToRefreshLayout;

class  MightInterestedPeopleRefreshListener implements PullToRefreshLayout.OnPullToRefreshListener
  {
    final MightInterestedPeopleListActivity activity;

    MightInterestedPeopleRefreshListener(MightInterestedPeopleListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
      activity.pageIndex = 1;
      activity.peopleData.loadRecommendations(activity.pageIndex);
    }

    @Override
    public void onLoadMore()
    {
      activity.pageIndex += 1;
      activity.peopleData.loadRecommendations(activity.pageIndex);
    }
  }
