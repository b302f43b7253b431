/*
 * Completes FriendshipRepository.loadRelationship. It converts the reply's status value into a
 * FriendshipStatus with parseFriendshipStatus, writes it into the held UserInfo and posts that
 * object under code 6534. A failure posts the server message under 6535.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;

import java.util.Map;

/**
 * 关注关系查询的反馈。
 */
class RelationshipCallback implements MapCallback {
    final FriendshipRepository repository;
    final UserInfo user;

    RelationshipCallback(FriendshipRepository repository, UserInfo user) {
        this.repository = repository;
        this.user = user;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                6535,
                failureMessage
        );
    }

    @Override
    public void onSuccess(Map<String, Object> data) {
        // A missing or non-numeric status becomes BOTH_NOT_FOLLOW, so every successful reply
        // overwrites the user's previous status.
        String status = JsonUtils.getMapString(data, "status");
        UserInfo.FriendshipStatus fs = repository.parseFriendshipStatus(status);
        user.setFriendshipStatus(fs);
        repository.sendHandlerMessageWhat(
                repository.handler,
                6534,
                user
        );
    }
}
