/*
 * Builds the HTTP request for the current user's classmates. The URL comes from the inherited URL
 * builder for the school service and the getClassMates method. The parameters carry the current
 * user's school session key, user id and user type, read at build time. The three overrides return
 * the fixed module, sub-module and API names for the base builder.
 */
package com.pelnevel.android.lyyd.report.module.contactList.classContactList.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * Describe:班级同学的请求类
 */

class ClassMatesRequest extends ServiceUrlBuilder {

    public ClassMatesRequest() {
    }

    public HttpRequest buildRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL,"getClassMates"));
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        data.put("userID", AppConfig2.currentUser.getUserId());
        data.put("userType",AppConfig2.currentUser.getUserType());
        request.setParams(data);
        return request;
    }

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
        return "contact";
    }
}
