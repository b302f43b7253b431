/*
 * Builds the HTTP requests for the three grade report queries: grade info, grade rank and combined
 * class rank. Each method gets its URL from the inherited buildUrl, using the school service type
 * and an action name. It adds the current user's session key, user ID and user type to the
 * caller's parameter map and attaches that map as the request parameters.
 */
package com.pelnevel.android.lyyd.report.module.report.studyreport.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * Each build method targets a different endpoint under the "mobileapi/service/gradeReport" module
 * path, with the school service type.
 */
class GradeReportApi
        extends ServiceUrlBuilder {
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
        return "gradeReport";
    }

    /**
     * The caller's map is changed in place, and any existing entries under these three keys are
     * overwritten. A null map throws NullPointerException at the first put, and so does a null
     * AppConfig2.currentUser.
     */
    public HttpRequest buildGradeInfoRequest(HashMap<String, Object> cacheMap) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-GradeReportInfo"));
        cacheMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        cacheMap.put("userID", AppConfig2.currentUser.getUserId());
        cacheMap.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(cacheMap);
        return request;
    }

    /**
     * Same steps as buildGradeInfoRequest, with the grade rank action name.
     */
    public HttpRequest buildGradeRankRequest(HashMap<String, Object> cacheMap) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-GradeReportRank"));
        cacheMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        cacheMap.put("userID", AppConfig2.currentUser.getUserId());
        cacheMap.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(cacheMap);
        return request;
    }

    /**
     * Same steps again, with the combined class rank action name.
     */
    public HttpRequest buildSumClassRankRequest(HashMap<String, Object> cacheMap) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-SumClassRank"));
        cacheMap.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        cacheMap.put("userID", AppConfig2.currentUser.getUserId());
        cacheMap.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(cacheMap);
        return request;
    }
}
