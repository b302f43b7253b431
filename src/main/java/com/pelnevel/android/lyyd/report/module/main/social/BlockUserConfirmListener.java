/*
 * Runs after the user confirms blocking: shows a loading dialog, then adds the chat id built from
 * the activity's school id, user id and user type to the blacklist, with BlockUserResultCallback
 * handling the outcome.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import com.pelnevel.android.lyyd.report.framework.interfaces.CompletionListener;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

class BlockUserConfirmListener implements CompletionListener {
  final UserDetailActivity activity;

  BlockUserConfirmListener(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onCompleted() {
    LoadingDialogUtil.showLoadingDialog(activity.context);
    ChatManager.addToBlacklist(ChatManager.buildChatId(activity.schoolId, activity.userId, activity.userType), new BlockUserResultCallback(this));
  }
}
