/*
 * Builds the score-save HTTP request for the Lianyi service from the current user's session key,
 * school id, user id and user type, plus the device model.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.HashMap;

class ScoreSaveApi extends ServiceUrlBuilder {

    public HttpRequest buildScoreRequest() {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.LIANYI, "save"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Each value is read from AppConfig2.currentUser when this method runs, so that user must
        // already be set, and a built request does not follow later changes to it.
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The score is fixed at 2 for every request; callers have no way to pass another value.
        params.put("score", 2);
        params.put("device", DeviceUtils.getPhoneModel());
        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * These overrides supply the module, submodule and API names that ServiceUrlBuilder asks its
     * subclasses for; this class reports "signing" as its API name.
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
        return "signing";
    }
}
