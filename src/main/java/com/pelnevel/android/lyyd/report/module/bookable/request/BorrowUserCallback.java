/*
 * Converts a page of current-borrower rows into BookUser objects, one per row in response order,
 * and sends the list to the loader's handler. An empty response gives an empty list, not null. On
 * failure the error text is sent instead.
 */
package com.pelnevel.android.lyyd.report.module.bookable.request;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.bookable.entity.BookUser;
import com.pelnevel.android.lyyd.report.module.common.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BorrowUserCallback implements ListCallback {
    final BookDataLoader presenter;

    BorrowUserCallback(BookDataLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        presenter.sendHandlerMessageWhat(presenter.handler, 789665612, msg);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> data) {
        List<BookUser> users = new ArrayList<>();
        for (Map<String, Object> map : data) {
            // 构造用户实体
            BookUser user = new BookUser();
            user.setAvatar(JsonUtils.getMapString(map, "tx")); // 将头像设置进来
            user.setUserId(JsonUtils.getMapString(map, "yhid")); // 用户Id
            user.setBorrowDate(JsonUtils.getMapString(map, "jyrq")); // 借阅日期
            user.setNickname(JsonUtils.getMapString(map, "nc")); // 用户昵称
            // The name is trimmed before it is stored, so " abc " becomes "abc".
            user.setName(JsonUtils.getMapString(map, "xm").trim()); // 用户姓名
            // The male flag takes CommonUtil.isNotFemale's result on the raw "xb" string directly.
            user.setMale(CommonUtil.isNotFemale(JsonUtils.getMapString(map, "xb"))); // 性别
            user.setUserType(JsonUtils.getMapString(map, "yhlx")); // 用户类型
            user.setDepartment(JsonUtils.getMapString(map, "bmmc")); // 用户部门
            users.add(user);
        }
        presenter.sendHandlerMessageWhat(presenter.handler, 789665611, users);
    }
}
