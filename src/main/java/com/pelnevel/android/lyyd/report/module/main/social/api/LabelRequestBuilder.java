/*
 * Builds the two label requests, "get-recommend" and "get-samelabel", for the LIANYI service. Both
 * begin with the current user's session key, the school id under "xxdm" and the user id under
 * "userID", so AppConfig2.currentUser must be set first. The URL overrides match
 * CirclePostRequestBuilder except for the API name "label".
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 标签相关的Url请求。
 */
class LabelRequestBuilder extends ServiceUrlBuilder {

    /**
     * 构建动态标签推荐请求。
     * @param num 数目
     */
    public HttpRequest buildRecommendRequest(int num) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-recommend"));

        Map<String, Object> params = new HashMap<>();
        // The fully qualified AppConfig2 is the same imported class, so the session key and school
        // id are read exactly as in the other builder.
        params.put("session_key", com.pelnevel.android.lyyd.report.module.common.AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", com.pelnevel.android.lyyd.report.module.common.AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        // The count is sent as text, so num 10 becomes "10". No range check is made, so zero or
        // negative values are sent unchanged.
        params.put("size", num + "");
        request.setParams(params);

        return request;
    }

    /**
     * 构建同标签人物查询请求。
     * @param otherUserId 对方用户ID。
     * @param schoolId 对方学校代码。
     */
    public HttpRequest buildSameLabelRequest(String otherUserId, String schoolId) {
        // The other user's id is sent under "oUserID", alongside that user's school code under
        // "oXxdm".
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "get-samelabel"));

        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("oUserID", otherUserId);
        params.put("oXxdm", schoolId);
        request.setParams(params);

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
        return "label";
    }
}
