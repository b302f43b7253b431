/*
 * Describes the grade-list endpoint. The three overrides supply the module, sub-module and API
 * names that the inherited buildUrl works from. buildRequest adds the "get-GradeList" action and
 * the signed-in user's session key, id and type as request parameters.
 */
package com.pelnevel.android.lyyd.report.module.score.version1.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

public class GradeRequest extends ServiceUrlBuilder{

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
        return "grade";
    }

    /**
     * Reads AppConfig2.currentUser on every call, so it must be set before a request is built.
     * Each call makes a fresh HttpRequest and parameter map.
     */
    public HttpRequest buildRequest() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-GradeList"));
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("c_session_key",AppConfig2.currentUser.getSchoolSessionKey());
        hashMap.put("userID",AppConfig2.currentUser.getUserId());
        hashMap.put("userType",AppConfig2.currentUser.getUserType());
        httpRequest.setParams(hashMap);
        return httpRequest;
    }
}
