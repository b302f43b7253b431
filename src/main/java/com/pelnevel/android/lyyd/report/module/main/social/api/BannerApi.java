/*
 * Builds the HTTP request that fetches banner ads. The three overrides give the module, sub-module
 * and API names that the inherited URL builder combines, and buildBannerRequest adds the action
 * and the current user's session parameters. The request is only built here; the caller sends it.
 */
package com.pelnevel.android.lyyd.report.module.main.social.api;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * 说明：广告数据请求接口
 */
public class BannerApi extends ServiceUrlBuilder {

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

    /**
     * 获取广告
     */
    public HttpRequest buildBannerRequest(String type) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-banners"));

        // Reads AppConfig2.currentUser when the method is called, so a user must be logged in
        // first; the type argument is passed through unchanged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("type", type);

        request.setParams(params);

        return request;
    }


}
