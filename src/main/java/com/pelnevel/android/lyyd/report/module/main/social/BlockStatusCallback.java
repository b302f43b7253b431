/*
 * Receives the result of a blacklist status query, stores it as the detail activity's blocked flag
 * and signals its handler, which opens the more-actions popup for either code.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.ResultCallback;

class BlockStatusCallback implements ResultCallback {
  final UserDetailBlockClickListener clickListener;

  BlockStatusCallback(UserDetailBlockClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void onResult(Object result) {
    try {
      clickListener.activity.blocked = (Boolean) result;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
    // Sent even when the cast fails, so the popup still opens with blocked left as it was.
    clickListener.activity.handler.sendEmptyMessage(21216534);
  }

  @Override public void onError(String message) {
    clickListener.activity.handler.sendEmptyMessage(21216535);
  }
}
