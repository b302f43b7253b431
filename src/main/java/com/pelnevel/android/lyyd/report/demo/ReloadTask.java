/*
 * Ends a pull-up load once the delay set in RefreshCallback has passed. It hides the loading
 * indicator, marks the layout as having no more data and shows a toast.
 */
package com.pelnevel.android.lyyd.report.demo;

import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ReloadTask implements Runnable {
  final RefreshCallback callback;

  ReloadTask(RefreshCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.activity.mRefreshLayout.setLoading(false);
    callback.activity.mRefreshLayout.setHasNoMoreData(true);
    ToastUtils.showMsgIfTopActivity(callback.activity.context, "上拉加载完毕");
  }
}
