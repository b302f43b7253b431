/*
 * Receives the school list from HttpRequester, turns each map into a School and posts the list to
 * the request's handler. On failure it posts the error text instead. Both paths use
 * sendHandlerMessageWhat, so nothing arrives once the Activity is finishing.
 */
package com.pelnevel.android.lyyd.report.demo.school;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SchoolCallback implements ListCallback {
    /** 学校请求 */
    final SchoolRequest activity;

    /**
     * 创建一个新实例 SchoolCallback.
     */
    SchoolCallback(SchoolRequest activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String t) {
        // 3124：加载失败的消息
        this.activity.sendHandlerMessageWhat(this.activity.handler, 3124, t);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> list) {
        List<School> schools = new ArrayList<School>();
        // Each map's xxdm, xxmc and fwqdz values fill code, name and address in that order. An
        // empty list still posts message 3123 with an empty school list.
        for (Map<String, Object> m : list) {
            School school = new School();
            school.setCode(JsonUtils.getMapString(m, "xxdm"));
            school.setName(JsonUtils.getMapString(m, "xxmc"));
            school.setAddress(JsonUtils.getMapString(m, "fwqdz"));
            schools.add(school);
        }
        // 3123：学校列表加载成功的消息
        this.activity.sendHandlerMessageWhat(this.activity.handler, 3123, schools);
    }

}
