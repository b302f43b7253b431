/*
 * Turns one page of follower records, requested by FriendshipRepository.loadFollowers, into
 * UserInfo objects and posts the list to the repository's handler under code 989413. A failure
 * posts the server message under 989414 instead. Each map is read key by key, and the avatar value
 * is passed through ImageHelper.buildImageUrl before it is stored. The code treats every entry as
 * following the current user, so each status is either FOLLOWED or BOTH_FOLLOWING.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.ImageHelper;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 粉丝列表反馈。
 */
class FollowersListCallback implements ListCallback {
    final FriendshipRepository repository;

    FollowersListCallback(FriendshipRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                989414,
                failureMessage
        );
    }

    @Override
    public void onSuccess(List<Map<String, Object>> rawList) {
        List<UserInfo> users = new ArrayList<>();
        // Records are converted in the server's order. An empty rawList still produces an empty
        // list that is posted under the success code, rather than no message at all.
        for (Map<String, Object> map : rawList) {
            UserInfo user = new UserInfo();
            user.setSchoolId(JsonUtils.getMapString(map, "xxdm"));
            user.setUserType(JsonUtils.getMapString(map, "yhlx"));
            user.setUserId(JsonUtils.getMapString(map, "yhid"));
            user.setName(JsonUtils.getMapString(map, "xm"));
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
            user.setNickname(JsonUtils.getMapString(map, "nc"));
            user.setNoteName(JsonUtils.getMapString(map, "bzm"));
            user.setAvatar(ImageHelper.buildImageUrl(JsonUtils.getMapString(map, "tx")));
            user.setDepartment(JsonUtils.getMapString(map, "bmmc"));

            // Only the exact string "true" marks a mutual follow. A missing key, "false", "TRUE"
            // or any other value leaves the status at FOLLOWED.
            String hxgz = JsonUtils.getMapString(map, "hxgz");
            user.setFriendshipStatus(
                    "true".equals(hxgz) ? UserInfo.FriendshipStatus.BOTH_FOLLOWING : UserInfo.FriendshipStatus.FOLLOWED
            );
            users.add(user);
        }
        repository.sendHandlerMessageWhat(
                repository.handler,
                989413,
                users
        );
    }
}
