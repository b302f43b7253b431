/*
 * Names the share/report service for ServiceUrlBuilder and builds the registration request sent to
 * its regist endpoint, adding the current user's fields to the given parameters.
 */
package com.pelnevel.android.lyyd.report.module.report;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * 报表请求参数构建器
 *
 */
public class ReportRequest extends ServiceUrlBuilder {

    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "share/report";
    }

    /**
     * 构建报表注册请求参数，并补充当前用户信息
     *
     * @return
     */
    public HttpRequest buildRegisterRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "regist"));

        // Writes into the caller's map rather than a copy, so afterwards that map holds
        // c_session_key, userID and userType, and any same-named keys it already had are
        // overwritten. AppConfig2.currentUser must be set.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }
}
