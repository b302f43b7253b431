/*
 * Describes the brief report endpoint by giving ServiceUrlBuilder its module, submodule and API
 * names. It then builds the HTTP request, which pairs a school-service URL for the list action
 * with the current user's session key, user ID and user type.
 */
package com.pelnevel.android.lyyd.report.module.main.report.api;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class BriefReportRequest extends ServiceUrlBuilder {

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
        return "briefReport";
    }

    /**
     * Reads AppConfig2.currentUser at call time, so a user must be set before loading. Each call
     * creates a new request and a new parameter map.
     */
    public HttpRequest buildRequest() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(this.buildUrl(ServiceType.SCHOOL, "getBreifReportList_v2"));
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        requestParams.put("userID", AppConfig2.currentUser.getUserId());
        requestParams.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(requestParams);
        return httpRequest;
    }
}
