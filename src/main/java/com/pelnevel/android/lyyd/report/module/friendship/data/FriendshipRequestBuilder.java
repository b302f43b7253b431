/*
 * Builds the HTTP requests for the friendship service. The module, submodule and API name
 * overrides feed ServiceUrlBuilder.buildUrl, and each build method adds an action name plus form
 * parameters taken from the current user in AppConfig2. Both requests ask for pages of 20 rows.
 */
package com.pelnevel.android.lyyd.report.module.friendship.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

class FriendshipRequestBuilder extends ServiceUrlBuilder {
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
        return "friendshipService";
    }

    /**
     * 获取推荐的通讯录
     */
    public HttpRequest buildRecommendRequest(int pageNum) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "recommend-friends"));
        Map<String, String> params = new HashMap<>();
        // The user values are read from AppConfig2.currentUser each time a request is built, so it
        // must be set beforehand; the page number is sent as text, so page 3 becomes "3".
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * Beyond the recommend parameters, it adds the school id and a second session key, passes the
     * three conditions through as given, and sends a null keyword as an empty name so that
     * parameter is always present.
     */
    public HttpRequest buildSearchRequest(String keyword, String deptCondition, String areaCondition
            , String sexCondition, int pageNum) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "search-friends"));
        Map<String, String> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("bmmc", deptCondition);
        params.put("fellowType", areaCondition);
        params.put("xb", sexCondition);
        params.put("name", keyword == null ? "" : keyword);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        httpRequest.setParams(params);
        return httpRequest;
    }
}
