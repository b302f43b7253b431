/*
 * Handles a tap on a mutual-follow row's status button: counts a statistics event chosen by the
 * list type, then opens a confirmation dialog; only confirming it, through
 * UnfollowConfirmListener, starts the unfollow.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;
import com.pelnevel.android.lyyd.report.module.friendship.FriendshipUserListActivity;
import com.pelnevel.android.lyyd.report.module.friendship.dialog.ConfirmUnfollowDialog;

class UnfollowClickListener implements View.OnClickListener {
    final FriendshipUserListAdapter adapter;
    final UserInfo userInfo;

    UnfollowClickListener(FriendshipUserListAdapter adapter, UserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // Constant first, so a list type other than FOLLOWER or FOLLOWING, or null, counts
        // nothing.
        if (FriendshipUserListActivity.UserListType.FOLLOWER.equals(adapter.userListType)) {
            //粉丝列表界面，点击取消关注的次数
            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.followMeFollowEachOther);
        } else if (FriendshipUserListActivity.UserListType.FOLLOWING.equals(adapter.userListType)) {
            //我的关注界面，点击取消关注的次数
            StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.myFollowEachOther);
        }
        //弹出取消关注确认弹窗
        new ConfirmUnfollowDialog(adapter.mContext, new UnfollowConfirmListener(this)).show();
    }
}
