/*
 * Calls the user detail activity's toggleBlock once onCompleted fires.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;

class UserDetailRefreshCallback implements CompletionListener {
  final UserDetailActivity activity;

  UserDetailRefreshCallback(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
    activity.toggleBlock();
  }
}
