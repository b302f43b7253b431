/*
 * Builds the two reading-report HTTP requests. Both use the inherited buildUrl with the module,
 * submodule and API names returned below and differ only in the action name. Each builder adds the
 * current user's session key, id and type to the caller's map, overwriting any entries of the same
 * name, and attaches that same map as the request parameters.
 */
package com.pelnevel.android.lyyd.report.module.report.readingreport.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class ReadingApi extends ServiceUrlBuilder {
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
        return "libraryReport";
    }

    public HttpRequest buildReadInfoRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ReadInfo"));
        // AppConfig2.currentUser must be set before this runs. The caller's map is changed in
        // place, so reusing it carries these three entries along.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }

    public HttpRequest buildReadRankRequest(HashMap<String, Object> params) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ReadRank"));
        // Same three user entries as buildReadInfoRequest; only the action name passed to buildUrl
        // differs.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }
}
