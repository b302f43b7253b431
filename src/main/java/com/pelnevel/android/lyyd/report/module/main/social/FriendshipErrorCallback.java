/*
 * Forwards the string given to onNameEntered directly to the user detail activity's
 * updateNoteName.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnNameEnteredListener;

class FriendshipErrorCallback implements OnNameEnteredListener {
  final UserDetailActivity activity;

  FriendshipErrorCallback(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onNameEntered(String errorMsg) {
    activity.updateNoteName(errorMsg);
  }
}
