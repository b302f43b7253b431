/*
 * Converts the default school list into SchoolInfo objects and posts them as message 3123, or
 * posts 3124 with the error text. It is the only callback that sets maintenance state 1 and copies
 * the server's state description, so only this list can show why a school is unavailable.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学校列表回调
 */
class SchoolListCallback implements ListCallback {
    final LoginDataSource dataSource;

    SchoolListCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 3124, error);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> datas) {
        List<SchoolInfo> schools = new ArrayList<>();
        for (Map<String, Object> item : datas) {
            SchoolInfo school = new SchoolInfo();
            school.setSchoolId(JsonUtils.getMapString(item, "xxdm"));
            school.setSchoolName(JsonUtils.getMapString(item, "xxmc"));
            school.setServiceUrl(JsonUtils.getMapString(item, "fwqdz"));
            school.setSchoolLoginUrl(JsonUtils.getMapString(item, "url"));

            String stateString = JsonUtils.getMapString(item, "zt");
            // The server's zt and the local state run opposite ways. zt "0" means maintenance
            // (local 1), while any other value, including a missing field, means usable (local 0);
            // for example, zt "1" gives state 0.
            if ("0".equals(stateString)) {
                school.setSchoolState(1);
            } else {//0：可用
                school.setSchoolState(0);
            }

            String stateDesc = JsonUtils.getMapString(item, "ztsm");
            // Copied for every school, though SchoolItemAdapter displays it only when the state is
            // 1.
            school.setStateDescription(stateDesc);
            schools.add(school);
        }

        dataSource.sendHandlerMessageWhat(dataSource.handler, 3123, schools);
    }
}
