/*
 * Holds one message and shows it as a toast through ToastUtils against the activity's context
 * whenever it is run, so it can be posted for later.
 */
package com.pelnevel.android.lyyd.report.module.login;

import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class ErrorToastRunnable implements Runnable {
  final BindThirdPartyActivity activity;

  final String message;

  ErrorToastRunnable(BindThirdPartyActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtils.showMsgIfTopActivity(activity.context, message);
  }
}
