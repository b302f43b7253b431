/*
 * Builds the HTTP requests for the two library lists. Both methods set a URL from buildUrl with
 * the SCHOOL service type and an action name. They then attach the same parameters: session key,
 * user id and user type from AppConfig2.currentUser, plus the page number and a fixed page size of
 * 20.
 */
package com.pelnevel.android.lyyd.report.module.myreading.model;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

public class MyReadingApi extends ServiceUrlBuilder {

    /**
     * 获取正在借阅(我的借阅)
     */
    public HttpRequest createBorrowListRequest(int pageNum) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-BorrowList"));
        HashMap<String, Object> map = new HashMap<>();
        // AppConfig2.currentUser must be set before this call, or this line throws
        // NullPointerException.
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        // pageNum is sent as a string while pageSize is sent as an Integer.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 20);
        httpRequest.setParams(map);
        return httpRequest;
    }

    /**
     * 获取归还列表
     */
    public HttpRequest createReturnListRequest(int pageNum) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-ReturnList"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", 20);
        httpRequest.setParams(map);
        return httpRequest;
    }

    /**
     * The module, submodule and API names this builder reports through its ServiceUrlBuilder
     * overrides.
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
        return "library";
    }
}
