/*
 * Handles the reply to the add-friend request sent by FriendshipRepository.follow2. On failure it
 * forwards the server message to the repository's handler under code 74562. On success it advances
 * the held UserInfo's friendship status in place and posts that same object under code 74561, so
 * the receiver gets the updated instance.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.Map;

/**
 * 关注用户的反馈。
 */
class FollowCallback implements MapCallback {
    final FriendshipRepository repository;
    final UserInfo user;

    FollowCallback(FriendshipRepository repository, UserInfo user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                74562,
                failureMessage
        );
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // Following adds only the current user's side of the relationship: BOTH_NOT_FOLLOW becomes
        // FOLLOWING and FOLLOWED becomes BOTH_FOLLOWING. A user already FOLLOWING or
        // BOTH_FOLLOWING keeps the same status.
        switch(user.getFriendshipStatus()) {
            case BOTH_NOT_FOLLOW:
                user.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);
                break;
            case FOLLOWED:
                user.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                break;
            default:
                break;
        }
        repository.sendHandlerMessageWhat(
                repository.handler,
                74561,
                user
        );
    }
}
