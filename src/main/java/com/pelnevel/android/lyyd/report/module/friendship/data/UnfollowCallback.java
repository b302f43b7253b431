/*
 * Completes the delete-friend request sent by FriendshipRepository.unfollow2. On success it
 * removes the current user's side of the relationship from the held UserInfo, clears its note name
 * and posts it under code 543773. On failure it posts the server message under 543774 and leaves
 * the user unchanged.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.Map;

/**
 * 取消关注用户的反馈。
 */
class UnfollowCallback implements MapCallback {
    final FriendshipRepository repository;
    final UserInfo user;

    UnfollowCallback(FriendshipRepository repository, UserInfo user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                543774,
                failureMessage
        );
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // BOTH_FOLLOWING drops to FOLLOWED and FOLLOWING drops to BOTH_NOT_FOLLOW. Any other
        // status stays as it is.
        switch(user.getFriendshipStatus()) {
            case BOTH_FOLLOWING:
                user.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                break;
            case FOLLOWING:
                user.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_NOT_FOLLOW);
                break;
            default:
                break;
        }
        // 取消关注要删除备注名。
        user.setNoteName("");
        repository.sendHandlerMessageWhat(
                repository.handler,
                543773,
                user
        );
    }
}
