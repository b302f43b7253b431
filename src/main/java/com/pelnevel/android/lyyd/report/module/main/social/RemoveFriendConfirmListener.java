/*
 * After the user confirms, asks the friendship manager to unfollow the shown user, then shows a
 * loading dialog; UserDetailHandler dismisses that dialog after each message it handles.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;

class RemoveFriendConfirmListener implements CompletionListener {
  final UserDetailActivity activity;

  RemoveFriendConfirmListener(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
    activity.friendshipManager.unfollow2(activity.userInfo);
    LoadingDialogUtil.showLoadingDialog(activity.context, false);
  }
}
