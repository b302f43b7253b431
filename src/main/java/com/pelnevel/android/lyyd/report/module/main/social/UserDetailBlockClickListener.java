/*
 * Opens the user detail's more-actions popup, first querying the blacklist status when it is not
 * known yet.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

class UserDetailBlockClickListener implements View.OnClickListener {
  final UserDetailActivity activity;

  UserDetailBlockClickListener(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    if (activity.blocked == null) { //还未获取到是否已屏蔽的结果
      // BlockStatusCallback stores the answer and the handler then opens the popup, so one click
      // covers both steps.
      ChatManager.queryBlacklistStatus(ChatManager.buildChatId(activity.schoolId, activity.userId, activity.userType), new BlockStatusCallback(this));
    } else {
      activity.showMorePopup();
    }
  }
}
