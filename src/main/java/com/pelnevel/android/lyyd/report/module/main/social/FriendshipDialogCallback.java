/*
 * Passes the name entered in the note-name dialog, opened by UserDetailHandler, to the detail
 * activity's updateNoteName.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.module.friendship.dialog.OnNameEnteredListener;

class FriendshipDialogCallback implements OnNameEnteredListener {
  final UserDetailHandler handler;

  FriendshipDialogCallback(UserDetailHandler handler) {
    this.handler = handler;
  }

  @Override public void onNameEntered(String name) {
    handler.activity.updateNoteName(name);
  }
}
