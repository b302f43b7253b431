/*
 * Builds the request for the current user's app list. The URL is a SCHOOL service URL for
 * get-MyApplicationList, and the params are the session key, user id, user type and app version.
 */
package com.pelnevel.android.lyyd.report.module.main.apps.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class AppListRequest extends ServiceUrlBuilder {

    public HttpRequest createRequest() {
        HttpRequest request = new HttpRequest();
        // A new HttpRequest is built on every call, so each load reads the current user's values
        // afresh.
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-MyApplicationList"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("version", DeviceUtils.getAppVersion());
        request.setParams(params);
        return request;
    }

    /**
     * These overrides give ServiceUrlBuilder the module, sub-module and API names mobileapi,
     * service and app.
     */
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
        return "app";
    }
}
