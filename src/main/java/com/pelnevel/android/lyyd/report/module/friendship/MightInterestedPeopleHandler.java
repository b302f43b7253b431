/*
 * Applies the outcome of a recommended-people page load to the list activity on the handler's
 * thread, reading and writing the activity's pageIndex, userList, adapter and refresh layout
 * directly. A message with what 1564 carries the loaded list in obj, and one with what 1565 is
 * taken as a failed load. After either one, the refresh and load-more indicators are both stopped,
 * so a new pull gesture can start.
 */
package com.pelnevel.android.lyyd.report.module.friendship;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.friendship.adapter.MightInterestedPeopleListAdapter;

import java.util.List;

class MightInterestedPeopleHandler extends Handler
  {
  	final MightInterestedPeopleListActivity activity;

  	MightInterestedPeopleHandler(MightInterestedPeopleListActivity activity)
  	{
  		this.activity = activity;
  	}

  	@Override
  	public void handleMessage(Message message)
  	{
  		List list;
  		switch (message.what)
  		{
  		case 1564://加载人员回调
  			list = (List)message.obj;
  			if (list != null && list.size() > 0)
  			{
  				// Page 1 comes from a pull-to-refresh, so the old rows are dropped before
  				// appending; later pages extend the list.
  				if (activity.pageIndex == 1) {
  					activity.userList.clear();
  				}
  				activity.userList.addAll(list);
  				// The adapter is created on the first non-empty page and only notified after that.
  				if (activity.adapter == null)
  				{
  					activity.adapter = new MightInterestedPeopleListAdapter(activity.context, activity.userList, R.layout.friendship_might_interested_people_item);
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
  				activity.showDefaultEmptyView();
  			}
  			break;
  		case 1565: 
  			// Undoes the increment that load-more made, so the next attempt asks for the same page
  			// again; e.g. a failed page 3 leaves pageIndex at 2.
  			if (activity.pageIndex > 1) 
  			{
  				activity.pageIndex -= 1;
  			}
  			if ((activity.userList != null) && (activity.userList.size() > 0)) {
  				ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
  			}
  			else {
  				activity.showDefaultNetworkError();
  			}
  			break;
  		}
  		
  		activity.mRefreshLayout.setRefreshing(false);
  		activity.mRefreshLayout.setLoading(false);
  		super.handleMessage(message);
  	}
  }
