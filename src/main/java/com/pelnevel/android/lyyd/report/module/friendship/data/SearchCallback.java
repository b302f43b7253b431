/*
 * Maps the rows of a search-friends reply into UserInfo objects and posts the list to the owner's
 * handler, or posts the failure text under a different message code. Unlike the recommend mapping,
 * the avatar is read straight from the row and the real name is filled in as well.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.common.user.UserInfo;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SearchCallback implements ListCallback {

    final FriendshipDataSource owner;

    SearchCallback(FriendshipDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String msg) {
        owner.sendHandlerMessageWhat(owner.handler, 80893, msg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> maps) {
        List<UserInfo> data = new ArrayList<>();
        // The raw Map type lets each value be read as a plain Object, and the loop keeps the
        // reply's row order.
        for (Map map : maps) {
            UserInfo user = new UserInfo();
            // A row without the "scsj" value counts as not activated. A user counts as activated
            // when the value is not a null string.
            user.setActivated(map.get("scsj") != null && !JsonUtils.isNullString(map.get("scsj").toString()));
            user.setAvatar(JsonUtils.getMapString(map, "tx"));
            user.setDepartment(JsonUtils.getMapString(map, "dwmc"));
            user.setUserId(JsonUtils.getMapString(map, "yhid"));
            user.setUserType(JsonUtils.getMapString(map, "yhlx"));
            user.setNickname(JsonUtils.getMapString(map, "nc"));
            user.setName(JsonUtils.getMapString(map, "xm"));
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb")));
            data.add(user);
        }
        // The list is posted even when it is empty, so a search with no matches still delivers a
        // success message.
        owner.sendHandlerMessageWhat(owner.handler, 80892, data);
    }
}
