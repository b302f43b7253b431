/*
 * Builds the HTTP requests that register this device for push with the server and unregister it.
 * Each request takes its URL from the inherited buildUrl with ServiceType.LIANYI and the action
 * name, and fills a parameter map from AppConfig2.currentUser. The three name overrides return
 * fixed strings for the ServiceUrlBuilder base.
 */
package com.pelnevel.android.lyyd.report.module.common.linkManager.iPush.registration;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * 注册或解除注册 iPush 接口请求创建类。
 */
class RegistrationRequest extends ServiceUrlBuilder {

    /**
     * 注册的模块名称。
     */
    @Override
    public String getModuleName() {
        return "mobileapi";
    }

    /**
     * 注册的子模块名称。
     */
    @Override
    public String getSubModuleName() {
        return "service";
    }

    /**
     * 注册的接口名称。
     */
    @Override
    public String getApiName() {
        return "obvetra";
    }

    public HttpRequest buildRegisterRequest() {
        HttpRequest request = new HttpRequest();
        // User fields are read when the request is built, so AppConfig2.currentUser must already
        // be set before this call.
        request.setUrl(buildUrl(ServiceType.LIANYI, "register"));

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("device", DeviceUtils.getPhoneModel());
        params.put("deviceType", 1);// 设备类型
        // Registration always sends an empty deviceToken; only the unregister request sends a real
        // push id.
        params.put("deviceToken", "");
        
        request.setParams(params);

        return request;
    }

    public HttpRequest buildUnregisterRequest(String userPushId) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "unregister"));

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        // Unlike registration, no device or deviceType is sent here, and the caller supplies the
        // token to remove.
        params.put("deviceToken", userPushId);

        request.setParams(params);

        return request;
    }

}
