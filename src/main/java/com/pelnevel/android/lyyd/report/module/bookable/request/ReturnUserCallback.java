/*
 * Converts a page of past-borrower rows into BookUser objects in response order and sends the list
 * to the loader's handler, or sends the failure text on error. It reads the same keys as
 * BorrowUserCallback plus "ghrq" for the return date, and uses its own success and failure codes.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookUser;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ReturnUserCallback implements ListCallback {
    final BookDataLoader presenter;

    ReturnUserCallback(BookDataLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 13474849, msg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> data) {
        List<BookUser> users = new ArrayList<>();
        // An empty data list still sends the success code, with an empty list rather than null.
        for (Map<String, Object> map : data) {
            // 构造用户实体
            BookUser user = new BookUser();
            user.setAvatar(JsonUtils.getMapString(map, "tx")); // 将头像设置进来
            user.setUserId(JsonUtils.getMapString(map, "yhid")); // 用户Id
            user.setBorrowDate(JsonUtils.getMapString(map, "jyrq")); // 借阅日期
            user.setReturnDate(JsonUtils.getMapString(map, "ghrq")); // 归还日期
            user.setNickname(JsonUtils.getMapString(map, "nc")); // 用户昵称
            // The name is trimmed, so " abc " is stored as "abc".
            user.setName(JsonUtils.getMapString(map, "xm").trim()); // 用户姓名
            // The male flag is set directly from CommonUtil.isNotFemale on the raw "xb" value.
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb"))); // 性别
            user.setUserType(JsonUtils.getMapString(map, "yhlx")); // 用户类型
            user.setDepartment(JsonUtils.getMapString(map, "bmmc")); // 用户部门
            users.add(user);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 13474848, users);
    }
}
