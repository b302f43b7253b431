/*
 * Builds the read requests for posts. Each method creates an HttpRequest with a URL from buildUrl
 * on the LIANYI service and fills a parameter map. The map starts with the current user's session
 * key, school code and user ID, and most builders add the user type. Every builder dereferences
 * AppConfig2.currentUser, so it must be set before any call. Paging differs by endpoint: some take
 * a page number, one pages by last ID, and page sizes are fixed.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * Its three name overrides return the same values as PostUpdateRequests.
 */
class PostQueryRequests extends ServiceUrlBuilder {


    /**
     * Sends only the user identity fields and no paging.
     */
    public HttpRequest buildAmountRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "mypost/amount"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        baseMap.put("userType",
                AppConfig2.currentUser.getUserType());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        request.setParams(baseMap);
        return request;
    }

    public HttpRequest buildOnePostRequest(String postId) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "get-onePost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        // A null post ID is sent as an empty string rather than left out.
        baseMap.put("xlh", postId == null ? "" : postId);
        request.setParams(baseMap);
        return request;
    }

    public HttpRequest buildBookPostListRequest(String isbn,
                                                         int pageNum) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "get-simpleBookPostList"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("userID", AppConfig2.currentUser.getUserId());
        baseMap.put("userType", AppConfig2.currentUser.getUserType());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("isbn", isbn);
        // Page number and size go as strings here, for example page 2 gives "2" and size "20".
        baseMap.put("pageNum",
                pageNum + "");
        baseMap.put("pageSize", 20 + "");
        request.setParams(baseMap);
        return request;
    }

    /**
     * Pages by last ID instead of page number.
     */
    public HttpRequest buildSchoolPostRequest(String type,
                                                     String lastId) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "get-schoolPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        baseMap.put("userType",
                AppConfig2.currentUser.getUserType());
        // Page number is always "1"; a null lastId becomes "" and so asks from the start.
        baseMap.put("pageNum", "1");
        baseMap.put("pageSize", "20");
        baseMap.put("lastID", lastId == null ? "" : lastId);
        // The type filter is left out for null or empty type, so all types come back.
        if (!TextUtils.isEmpty(type)) {
            baseMap.put("lx", type);
        }
        request.setParams(baseMap);
        return request;
    }

    //我发布的说说
    public HttpRequest buildMyPostRequest(String objuserId, String objxxdm, int pageNum) {
        // Unlike the string pages elsewhere, pageNum goes in the map as an Integer. The two object
        // fields name the user whose posts are listed.
        HttpRequest requestEntity = new HttpRequest();
        requestEntity.setUrl(buildUrl(ServiceType.LIANYI,
                "get-myPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        baseMap.put("pageNum", pageNum);
        baseMap.put("pageSize", "20");
        baseMap.put("objUserID", objuserId);
        baseMap.put("objXxdm", objxxdm);
        requestEntity.setParams(baseMap);
        return requestEntity;
    }

    //根据班级获取说说
    public HttpRequest buildClassPostRequest(String classId1, String classId2, String classId3,
                                                        String classId4, String classId5, String classId6, String classId7, String classId8, int pageNum) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "get-classPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("userID", AppConfig2.currentUser.getUserId());
        baseMap.put("userType", AppConfig2.currentUser.getUserType());
        baseMap.put("xxdm", AppConfig2.currentUser.getSchoolId());
        // All eight IDs are joined with commas by string concatenation, so a null becomes the text
        // "null": ("a","b",null,…) gives "a,b,null,…".
        baseMap.put("classid", classId1 + "," + classId2 + "," + classId3 + "," + classId4 + "," + classId5 + "," + classId6 + "," + classId7 + "," + classId8);
        baseMap.put("pageNum", pageNum);
        // The page size is the Integer 10 here, not 20.
        baseMap.put("pageSize", 10);
        request.setParams(baseMap);
        return request;
    }

    /**
     * Fetches a fixed first page of three posts for the given user and school.
     */
    public HttpRequest buildLatestPostRequest(String objUserId, String objUserXxdm) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "get-latestPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        // Both values are sent as strings: "1" and "3".
        baseMap.put("pageNum", 1 + "");
        baseMap.put("pageSize", 3 + "");
        baseMap.put("objUserID",
                objUserId);
        baseMap.put("objUserXxdm",
                objUserXxdm);
        request.setParams(baseMap);
        return request;
    }

    /**
     * These three overrides of ServiceUrlBuilder supply the names behind this class's URLs.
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
        return "circle";
    }
}
