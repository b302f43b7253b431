/*
 * Shows the follow tip popup against the friendship button after a layout pass, when the button's
 * height is known, then unregisters itself so it runs once.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

class FriendshipPopupShowListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final UserDetailActivity activity;
  final int screenWidth;
  final Bitmap anchorBitmap;

  FriendshipPopupShowListener(UserDetailActivity activity, int screenWidth, Bitmap anchorBitmap) {
    this.activity = activity;
    this.screenWidth = screenWidth;
    this.anchorBitmap = anchorBitmap;
  }

  @Override public void onGlobalLayout() {
    // X is a quarter of the screen width if the bitmap fits in the other three quarters, else
    // screen width minus bitmap width: 1080 and 600 give 270. Negative Y lifts the popup above the
    // button.
    activity.followTipPopup.showAsDropDown(activity.mFriendshipBtnLL, screenWidth / 4 * 3 > anchorBitmap.getWidth() ? screenWidth / 4 : screenWidth - anchorBitmap.getWidth(), -(activity.mFriendshipBtnLL.getHeight() + anchorBitmap.getHeight()));
    activity.mFriendshipBtnLL.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
