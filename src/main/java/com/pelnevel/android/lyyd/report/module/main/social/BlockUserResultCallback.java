/*
 * Reports the result of adding a user to the blacklist: onStart marks the detail activity as
 * blocked and toasts success, onMessage toasts the given text. Both first dismiss the loading
 * dialog opened by BlockUserConfirmListener.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.interfaces.StatusCallback;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;

class BlockUserResultCallback implements StatusCallback {
  final BlockUserConfirmListener parent;

  BlockUserResultCallback(BlockUserConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void onStart() {
    LoadingDialogUtil.dismiss();
    parent.activity.blocked = true;
    ToastUtils.showMsgIfTopActivity(parent.activity.context, parent.activity.getString(R.string.block_success));
  }

  /**
   * blocked is not touched on this path.
   */
  @Override public void onMessage(String message) {
    LoadingDialogUtil.dismiss();
    ToastUtils.showMsgIfTopActivity(parent.activity.context, message);
  }
}
