/*
 * Turns the rows of a recommend-friends reply into UserInfo objects and posts the list to the
 * owner's handler under one message code, or posts the failure text under another. Each avatar URL
 * is derived from the current user's school id plus the row's own user id and type, rather than
 * read from the row.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RecommendCallback implements ListCallback {

    final FriendshipDataSource owner;

    RecommendCallback(FriendshipDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String msg) {
        owner.sendHandlerMessageWhat(owner.handler, 1565, msg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> maps) {
        List<UserInfo> data = new ArrayList<>();
        for (Map<String, Object> each : maps) {
            UserInfo user = new UserInfo();
            user.setUserId(JsonUtils.getMapString(each, "tjxh"));
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(each, "xb")));
            user.setNickname(JsonUtils.getMapString(each, "nc"));
            user.setUserType(JsonUtils.getMapString(each, "yhlx"));
            // Must run after setUserId and setUserType, because it reads both back from user to
            // build the image URL.
            user.setAvatar(CommonUtil.getImageUrl(AppConfig2.currentUser.getSchoolId(), user.getUserId(), user.getUserType()));
            user.setDepartment(JsonUtils.getMapString(each, "bmmc"));
            // The user counts as activated only when CommonUtil.isTrueString rejects the "scdl"
            // value.
            user.setActivated(!CommonUtil.isTrueString(JsonUtils.getMapString(each, "scdl")));
            String tjbq = JsonUtils.getMapString(each, "tjbq");
            // A comma-separated "tjbq" value becomes the tag list, so "a,b" gives ["a","b"]; an
            // empty or null value leaves the tags unset rather than setting an empty list.
            if (!TextUtils.isEmpty(tjbq)) {
                List<String> tags = new ArrayList<>();
                String[] tjbqs = tjbq.split(",");
                for (String eachTag : tjbqs) {
                    tags.add(eachTag);
                }
                user.setTags(tags);
            }
            data.add(user);
        }
        owner.sendHandlerMessageWhat(owner.handler, 1564, data);
    }
}
