/*
 * Reports the result of removing a user from the blacklist: onStart clears the detail activity's
 * blocked flag and toasts success, onMessage toasts the given text; both first dismiss the loading
 * dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class UnblockUserResultCallback implements StatusCallback {
  final UserDetailActivity activity;

  UnblockUserResultCallback(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onStart() {
    LoadingDialogUtil.dismiss();
    activity.blocked = false;
    ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.unblock_success));
  }

  /**
   * blocked is left as it was here.
   */
  @Override public void onMessage(String message) {
    LoadingDialogUtil.dismiss();
    ToastUtils.showMsgIfTopActivity(activity.context, message);
  }
}
