/*
 * Builds the write requests behind PostPresenter. Both builders target the same
 * "update-schoolPost" endpoint on the LIANYI service with the current user's identity and the post
 * ID under "tz". They differ only in the field they add, "lx" for the type or "status" for
 * blocking. AppConfig2.currentUser must be set before either call.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * Uses the same module, submodule and API names as PostQueryRequests.
 */
class PostUpdateRequests extends ServiceUrlBuilder {

    //更新说说类型
    public HttpRequest buildTypeUpdateRequest(String postId,
                                                           String type) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "update-schoolPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userType",
                AppConfig2.currentUser.getUserType());
        baseMap.put("tz", postId);
        // The type is sent exactly as given, with no null check.
        baseMap.put("lx", type);
        request.setParams(baseMap);
        return request;
    }

    //更新说说状态
    public HttpRequest buildStatusUpdateRequest(String postId,
                                                         boolean isblock) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI,
                "update-schoolPost"));
        HashMap<String, Object> baseMap = new HashMap<>();
        baseMap.put("session_key",
                AppConfig2.currentUser.getLianyiSessionKey());
        baseMap.put("userID",
                AppConfig2.currentUser.getUserId());
        baseMap.put("xxdm",
                AppConfig2.currentUser.getSchoolId());
        baseMap.put("userType",
                AppConfig2.currentUser.getUserType());
        baseMap.put("tz", postId);
        // true maps to status -1 and false to 0. toggleBlock on an unblocked post passes true, so
        // it sends -1.
        if (isblock) {
            baseMap.put("status", -1);
        } else {
            baseMap.put("status", 0);
        }
        request.setParams(baseMap);
        return request;
    }

    /**
     * Matches PostQueryRequests, so reads and writes share one URL base.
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
