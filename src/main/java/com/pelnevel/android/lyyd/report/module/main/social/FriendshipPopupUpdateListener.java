/*
 * Moves and resizes the already shown follow tip popup after a layout pass, sized by the popup's
 * own image, then unregisters itself.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.ViewTreeObserver;

class FriendshipPopupUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final UserDetailActivity activity;
  final int screenWidth;

  FriendshipPopupUpdateListener(UserDetailActivity activity, int screenWidth) {
    this.activity = activity;
    this.screenWidth = screenWidth;
  }

  @Override public void onGlobalLayout() {
    // Same offset rule as when shown: width 1080 with a 900 image gives 1080 - 900 = 180, because
    // 810 is not above 900.
    activity.followTipPopup.update(activity.mFriendshipBtnLL, screenWidth / 4 * 3 > activity.followTipPopup.getImageWidth() ? screenWidth / 4 : screenWidth - activity.followTipPopup.getImageWidth(), -(activity.mFriendshipBtnLL.getHeight() + activity.followTipPopup.getImageHeight()), activity.followTipPopup.getImageWidth(), activity.followTipPopup.getImageHeight());
    activity.mFriendshipBtnLL.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
