/*
 * Converts the unfiltered school list requested by loadAllSchools into SchoolInfo objects and
 * posts them as message 4646, or posts 4647 with the error text.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import com.pelnevel.android.lyyd.report.framework.callback.ListCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载所有学校回调
 */
class SchoolSearchCallback implements ListCallback {
    final LoginDataSource dataSource;

    SchoolSearchCallback(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onFailure(String error) {
        dataSource.sendHandlerMessageWhat(dataSource.handler, 4647, error);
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

            // Every entry is marked state 2 whatever its id, unlike SchoolCheckCallback, which
            // uses 0 when an id is present. With state 2, SchoolItemAdapter blanks the extra-info
            // text.
            school.setSchoolState(2);
            schools.add(school);
        }

        dataSource.sendHandlerMessageWhat(dataSource.handler, 4646, schools);
    }
}
