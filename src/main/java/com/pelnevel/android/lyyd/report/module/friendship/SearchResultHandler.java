/*
 * Applies a friend-search result to the search result activity, sharing its pageIndex, userList,
 * adapter and refresh layout. A message with what 80892 carries the matched users in obj, and
 * 80893 is taken as a failed search. Non-empty pages are added to the list, while an empty page
 * either ends paging or shows a no-people empty view. Both indicators on the refresh layout are
 * stopped after either message.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.SearchUserListAdapter;

import java.util.List;

class  SearchResultHandler extends Handler
  {
    final SearchResultListActivity activity;

    SearchResultHandler(SearchResultListActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
      switch (message.what)
      {
      case 80892: 
        List list = (List)message.obj;
        if ((list != null) && (list.size() > 0))
        {
          // A first page replaces the previous results; e.g. a new pull after three pages clears
          // them all before adding page 1.
          if (activity.pageIndex == 1) {
            activity.userList.clear();
          }
          activity.userList.addAll(list);
          if (activity.adapter == null)
          {
            activity.adapter = new SearchUserListAdapter(activity.context, activity.userList, R.layout.base_user_info_item);
            activity.mListView.setAdapter(activity.adapter);
          }
          else
          {
            activity.adapter.notifyDataSetChanged();
          }
          activity.showContentView();
        }
        else if ((activity.userList != null) && (activity.userList.size() > 0))
        {
          activity.mRefreshLayout.setHasNoMoreData(true);
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
        }
        else
        {
          activity.showEmptyView(Integer.valueOf(R.drawable.no_people), activity.getString(R.string.no_people));
        }
        break;
      case 80893: 
        // Rolls back load-more's increment so a retry asks for the same page; pageIndex never
        // drops below 1.
        if (activity.pageIndex > 1) {
          activity.pageIndex -= 1;
        }
        // With results showing, only a toast is shown, so existing rows stay visible; with none,
        // the full network error view is used.
        if ((activity.userList != null) && (activity.userList.size() > 0)) {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        } else {
          activity.showDefaultNetworkError();
        }
        break;
      }
      activity.mRefreshLayout.setRefreshing(false);
      activity.mRefreshLayout.setLoading(false);
      super.handleMessage(message);
    }
  }
