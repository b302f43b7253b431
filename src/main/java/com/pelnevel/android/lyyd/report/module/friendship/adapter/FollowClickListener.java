/*
 * Handles a tap on a row's follow button: the adapter starts the follow request for the user
 * captured at bind time and starts its loading callback, then one statistics event is counted per
 * tap.
 */
package com.pelnevel.android.lyyd.report.module.friendship.adapter;

import android.view.View;

import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.StatisticAnalysisUtil;

class FollowClickListener implements View.OnClickListener {
    final FriendshipUserListAdapter adapter;
    final UserInfo userInfo;

    FollowClickListener(FriendshipUserListAdapter adapter, UserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        //联网关注该用户
        adapter.startFollow(userInfo);
        StatisticAnalysisUtil.countKeyEvent2(adapter.context, StatisticAnalysisUtil.followMeFollow);
    }
}
