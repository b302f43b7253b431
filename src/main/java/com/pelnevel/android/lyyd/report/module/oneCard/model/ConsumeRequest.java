/*
 * Supplies the module, submodule and API names that ServiceUrlBuilder combines into a service URL,
 * and builds the paged request for the consumption list. buildPageRequest reads the session key,
 * id and type from AppConfig2.currentUser, so a current user must be set before it is called.
 */
package com.pelnevel.android.lyyd.report.module.oneCard.model;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class ConsumeRequest extends ServiceUrlBuilder {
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
        return "oneCard";
    }

    public HttpRequest buildPageRequest(int pageNum) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ConsumeList"));

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        requestParams.put("userID", AppConfig2.currentUser.getUserId());
        requestParams.put("userType", AppConfig2.currentUser.getUserType());
        requestParams.put("pageNum", pageNum);
        // Page size is fixed at 20, and pageNum is passed through unchecked, so the caller decides
        // how pages are numbered.
        requestParams.put("pageSize", 20);

        request.setParams(requestParams);
        return request;
    }
}
