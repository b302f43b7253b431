/*
 * Handles messages for RefreshListViewActivity and updates its list, empty view or error view from
 * them. The activity passes this handler to its SchoolRequest and its DownloadManager. The handler
 * shares the activity's items list and adapter fields, and creates the adapter on the first
 * non-empty result.
 */
package com.pelnevel.android.lyyd.report.demo;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.demo.adapter.DemoItemAdapter;
import com.pelnevel.android.lyyd.report.demo.school.School;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

import java.util.List;

class ActivityHandler extends Handler {
  final RefreshListViewActivity activity;

  ActivityHandler(RefreshListViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 加载成功
      case 3123:
        // A null or empty result counts as no data: if nothing is shown yet, the empty view
        // appears; otherwise the current rows stay and a toast reports no more data.
        if (msg.obj == null || ((List<School>) msg.obj).size() <= 0) {
          if (activity.items.size() <= 0) {
            activity.showDefaultEmptyView();
          } else {
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
          }
        } else {
          // The same list object is refilled in place rather than appended to, so the screen shows
          // only the latest result. Only the first non-empty result creates and attaches an
          // adapter; later results just notify it.
          activity.items.clear();
          activity.items.addAll((List<School>) msg.obj);
          if (activity.adapter == null) {
            activity.adapter = new DemoItemAdapter(activity.context, activity.items, R.layout.school_item);
            activity.mListView.setAdapter(activity.adapter);
          } else {
            activity.adapter.notifyDataSetChanged();
          }
          activity.showContentView();
        }
        break;
      // 加载失败
      case 3124:
        // The full-screen network error appears only when no rows are displayed; otherwise the
        // rows are kept and a toast is shown.
        if (activity.items.size() <= 0) {
          activity.showDefaultNetworkError();
        } else {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        }
        break;
      case 198749849:
        // Logs the message's two int arguments and changes no view.
        LogUtils.logWarn(getClass(), "msg.arg1 = " + msg.arg1);
        LogUtils.logWarn(getClass(), "msg.arg2 = " + msg.arg2);
        break;
      default:
        break;
    }

    // Runs for every message, unknown codes included, so any message stops both the refresh and
    // the load indicators.
    activity.mRefreshLayout.setRefreshing(false);
    activity.mRefreshLayout.setLoading(false);
    super.handleMessage(msg);
  }
}
