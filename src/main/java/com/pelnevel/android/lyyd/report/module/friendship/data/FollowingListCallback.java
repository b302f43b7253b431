/*
 * Turns one page of followed-user records, requested by FriendshipRepository.loadFollowing, into
 * UserInfo objects and posts the list to the repository's handler under code 12561215. A failure
 * posts the server message under 12561216 instead. The field mapping matches FollowersListCallback
 * key for key. The only difference is the fallback status, FOLLOWING, because every entry here is
 * someone the current user follows.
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
 * 关注，列表反馈。
 */
class FollowingListCallback implements ListCallback {
    final FriendshipRepository repository;

    FollowingListCallback(FriendshipRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(String failureMessage) {
        repository.sendHandlerMessageWhat(
                repository.handler,
                12561216,
                failureMessage
        );
    }

    @Override
    public void onSuccess(List<Map<String, Object>> rawList) {
        List<UserInfo> users = new ArrayList<>();
        // The posted list keeps the server's order. An empty page still gives an empty list that
        // is posted under the success code.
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

            String hxgz = JsonUtils.getMapString(map, "hxgz");
            // Exact "true" gives BOTH_FOLLOWING, and a missing key or any other text gives
            // FOLLOWING. If the server wrote the flag in another form, mutual follows would show
            // as FOLLOWING.
            user.setFriendshipStatus(
                    "true".equals(hxgz) ? UserInfo.FriendshipStatus.BOTH_FOLLOWING : UserInfo.FriendshipStatus.FOLLOWING
            );
            users.add(user);
        }
        repository.sendHandlerMessageWhat(
                repository.handler,
                12561215,
                users
        );
    }
}
