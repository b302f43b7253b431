/*
 * Shows one fixed message as a toast when run, but only if the activity is on top.
 */
package com.pelnevel.android.lyyd.report.module.main.my;

import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ShowMessageRunnable implements Runnable {
  final AccountInfoActivity activity;

  final String message;

  ShowMessageRunnable(AccountInfoActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtils.showMsgIfTopActivity(activity.context, message);
  }
}
