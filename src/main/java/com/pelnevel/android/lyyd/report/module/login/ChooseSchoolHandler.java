/*
 * Applies school-list load results to ChooseSchoolActivity's allSchools and displayedSchools
 * lists. Success messages replace or extend these lists and call updateSchoolList. Failure
 * messages only toast if rows are already shown; otherwise they show the full network-error view.
 * Whatever the message, the refresh layout's refreshing and loading indicators are cleared
 * afterwards.
 */
package com.pelnevel.android.lyyd.report.module.login;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

import java.util.List;

class ChooseSchoolHandler extends Handler {
  final ChooseSchoolActivity activity;
  ChooseSchoolHandler(ChooseSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      // 获取学校列表成功
      case 3123:
        // A null or empty list counts as no schools. The raw casts assume msg.obj is a List.
        if (msg.obj != null && ((List) msg.obj).size() > 0) {
          // Both lists are cleared before filling, so repeating this load replaces entries instead
          // of duplicating them.
          activity.allSchools.clear();
          activity.allSchools.addAll((List) msg.obj);
          activity.displayedSchools.clear();
          activity.displayedSchools.addAll((List) msg.obj);
          activity.updateSchoolList();
          activity.showContentView();
        } else {
          activity.showDefaultEmptyView();
        }
        break;
      // 获取学校列表失败
      case 3124:
        // Data that is already loaded stays visible and only a toast appears. The full error view
        // is used only when allSchools is empty.
        if (activity.allSchools.size() > 0) {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        } else {
          activity.showDefaultNetworkError();
        }
        break;
      case 4646:
        if (msg.obj != null && ((List) msg.obj).size() > 0) {
          // Appends the new page to displayedSchools only; allSchools is left unchanged.
          activity.displayedSchools.addAll((List) msg.obj);
          activity.updateSchoolList();
        } else {
          if (activity.displayedSchools != null
              && activity.displayedSchools.size() > 0) {
            // An empty page after existing rows marks the layout as having no more data and
            // toasts. With nothing shown, the empty view appears instead.
            activity.mRefreshLayout.setHasNoMoreData(true);
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
          } else {
            activity.showDefaultEmptyView();
          }
        }
        break;
      case 4647:
        // Undoes one page step but never goes below 0. For example, a failed page 2 goes back to
        // 1.
        if (activity.currentPage > 0) {
          activity.currentPage--;
        }
        if (activity.displayedSchools != null
          && activity.displayedSchools.size() > 0) {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        } else {
          activity.showDefaultNetworkError();
        }
        break;
      case 4747816:
        if (msg.obj != null && ((List) msg.obj).size() > 0) {
          // currentPage 1 replaces displayedSchools, while later pages append. For example, 20
          // rows plus a second page of 20 gives 40.
          if (activity.currentPage == 1) {
            // 如果是第1页，则需要清空原有数据，重新加载
            activity.displayedSchools.clear();
          }
          activity.displayedSchools.addAll((List) msg.obj);
          activity.updateSchoolList();
          activity.showContentView();
        } else {
          if (activity.displayedSchools != null
              && activity.displayedSchools.size() > 0) {
            activity.mRefreshLayout.setHasNoMoreData(true);
            ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.no_more_data));
          } else {
            activity.showDefaultEmptyView();
          }
        }
        break;
      case 4747817:
        // Here the counter stops at 1 rather than 0. A failed page 3 goes back to 2, and a failed
        // page 1 stays at 1.
        if (activity.currentPage > 1) {
          activity.currentPage--;
        }
        if (activity.displayedSchools != null
            && activity.displayedSchools.size() > 0) {
          ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        } else {
          activity.showDefaultNetworkError();
        }
        break;
    }
    // Runs for every message, including unknown codes, so neither indicator is left spinning.
    activity.mRefreshLayout.setRefreshing(false);
    activity.mRefreshLayout.setLoading(false);
    super.handleMessage(msg);
  }
}
