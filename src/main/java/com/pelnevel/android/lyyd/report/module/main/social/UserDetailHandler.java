/*
 * Applies the user detail screen's asynchronous results to UserDetailActivity on the main thread,
 * keyed by message code: friendship status, tags, note name, profile, photos, blacklist status and
 * errors. Several codes reload status and profile, and every message, handled or not, ends by
 * dismissing the loading dialog.
 */
package com.pelnevel.android.lyyd.report.module.main.social;

import android.os.Handler;
import android.os.Message;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.LoadingDialogUtil;
import com.pelnevel.android.lyyd.report.framework.util.ToastUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.EditNoteNameDialog;
import com.pelnevel.android.lyyd.report.module.message.dao.MessageDao;
import com.pelnevel.android.lyyd.report.module.message.widget.ChatManager;

import java.util.List;

class UserDetailHandler extends Handler {
  final UserDetailActivity activity;

  UserDetailHandler(UserDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case 6534:
        UserInfo.FriendshipStatus oldStatus = null;
        // The first status result also supplies the activity's userInfo; later ones copy only the
        // status, so other profile fields stay.
        if (activity.userInfo == null) {
          activity.userInfo = (UserInfo) msg.obj;
        } else {
          oldStatus = activity.userInfo.getFriendshipStatus();
          //这里所有的情况，都会更新状态
          activity.userInfo.setFriendshipStatus(((UserInfo) msg.obj).getFriendshipStatus());
        }
        activity.showFollowTip();
        activity.finishWithFriendshipResult();
        //状态改变
        if (activity.chatStarted && activity.userInfo.getFriendshipStatus() != null
                && !activity.userInfo.getFriendshipStatus().equals(oldStatus)) {
          activity.loadUserDetail();
        }
        if (activity.chatStarted) activity.chatStarted = false;
        break;
      case 6535:
        activity.mFriendshipTV.setText(activity.getString(R.string.click_to_get_again));
        break;
      case 16510:
      case 207589018:
        // Tags are appended, not replaced, so both tag codes add to the same list.
        activity.tags.addAll((List) msg.obj);
        activity.updateTagViews();
        break;
      case 74561:
        new EditNoteNameDialog(activity.context, activity.userInfo.getNickname(), new FriendshipDialogCallback(this)).show();
        activity.loadFriendshipStatus();
        activity.loadUserDetail();
        break;
      case 74562:
      case 543774:
      case 1645950:
        ToastUtils.showMsgIfTopActivity(activity.context, activity.getString(R.string.network_or_service_error));
        break;
      case 543773:
        //重新加载用户信息以及好友关系
        activity.loadFriendshipStatus();
        activity.loadUserDetail();
        break;
      case 1645949:
        activity.mNoteNameTV.setText(activity.userInfo.getNoteName());
        activity.updateContainerVisibility();
        break;
      case 7765641:
        // A new profile keeps the known friendship status, the cached avatar image is removed, and
        // stored chat entries get the new nickname and avatar.
        UserInfo userInfo = (UserInfo) msg.obj;
        if (userInfo != null) {
          if (activity.userInfo != null) {
            userInfo.setFriendshipStatus(activity.userInfo.getFriendshipStatus());
          }
          activity.userInfo = userInfo;
          ImageHelper.removeCachedImage(userInfo.getAvatar());
          //聊天列表数据更新
          new MessageDao(activity.context, null).updateNicknameAndAvatar2(ChatManager.buildChatIdFromUser(activity.userInfo
          ), activity.userInfo.getNickname(), activity.userInfo.getAvatar());
          activity.refreshUserInfoViews();
          activity.showContentView();
        }
        break;
      case 7765642:
        activity.showDefaultNetworkError();
        break;
      case 21216534:
      case 21216535:
        activity.showMorePopup();
        break;
      case 1231515905:
        activity.photos = (List) msg.obj;
        activity.updatePhotoViews();
        break;
    }
    // Runs for every message, including unknown codes, so a loading dialog shown before any
    // request closes here.
    LoadingDialogUtil.dismiss();
    super.handleMessage(msg);
  }
}
