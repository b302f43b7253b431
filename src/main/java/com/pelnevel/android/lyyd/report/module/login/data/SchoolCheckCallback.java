/*
 * Converts the keyword-search school list into SchoolInfo objects and posts them as message
 * 4747816, or posts 4747817 with the error text. A school is usable (state 0) when the response
 * gave it a school id, and not found (state 2) otherwise. No state description is filled in.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检测学校回调
 */
class SchoolCheckCallback implements ListCallback {
    final LoginDataSource dataSource;

    SchoolCheckCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 4747817, error);
    }

    @Override
    public void onSuccess(List<Map<String, Object>> datas) {
        List<SchoolInfo> schools = new ArrayList<>();
        for (Map<String, Object> item : datas) {
            SchoolInfo school = new SchoolInfo();
            // Keys xxdm, xxmc, fwqdz and url map to id, name, service URL and login URL, the same
            // mapping the other list callbacks use.
            school.setSchoolId(JsonUtils.getMapString(item, "xxdm"));
            school.setSchoolName(JsonUtils.getMapString(item, "xxmc"));
            school.setServiceUrl(JsonUtils.getMapString(item, "fwqdz"));
            school.setSchoolLoginUrl(JsonUtils.getMapString(item, "url"));

            String schoolId = school.getSchoolId();
            // TextUtils.isEmpty is true for both null and "", so either gives state 2. For
            // example, an entry with xxdm "" becomes state 2, and one with any non-empty id
            // becomes state 0.
            if (TextUtils.isEmpty(schoolId))
                school.setSchoolState(2);
            else
                school.setSchoolState(0);
            schools.add(school);
        }

        dataSource.sendHandlerMessageWhat(dataSource.handler, 4747816, schools);
    }
}
