/*
 * Builds the HTTP requests for binding and unbinding a third-party account and for binding a
 * mobile number, each against either the school service or the Lianyi service. Every builder reads
 * the current user's fields from AppConfig2.currentUser at call time, so that user must be set
 * first. School-service requests carry the school session key as "c_session_key". Lianyi-service
 * requests carry the Lianyi session key as "session_key" together with the school id as "xxdm".
 * ThirdAccountManager calls one builder per operation and pairs the request with a matching
 * callback.
 */
package com.pelnevel.android.lyyd.report.module.common.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;

import java.util.HashMap;

class ThirdAccountApi extends ServiceUrlBuilder  {
    
    /**
     * Unbinding on the school service needs only the account type; no token or open ID is sent.
     */
    public HttpRequest buildSchoolUnbindRequest(String type) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.SCHOOL, "unbind-thirdAccount"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the Lianyi variants, school account bind and unbind send no "xxdm" school id.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("type", type);
        httpRequest.setParams(params);
        return httpRequest;
    }
    /**
     * tokenStr is sent as "access_token" exactly as given, even when null or empty; only unionId
     * gets a fallback.
     */
    public HttpRequest buildSchoolBindRequest(String type, String tokenStr, String unionId) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.SCHOOL, "bind-thirdAccount"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("type", type);
        params.put("access_token", tokenStr);
        // A null or empty unionId is sent as an empty "openID" instead of being left out, so
        // unionId null gives openID "" and unionId "u1" gives openID "u1".
        params.put("openID", TextUtils.isEmpty(unionId) ? "" : unionId);
        httpRequest.setParams(params);
        return httpRequest;
    }
    /**
     * Same shape as the school unbind, but sent to ServiceType.LIANYI with "session_key" and
     * "xxdm" in place of "c_session_key".
     */
    public HttpRequest buildLianyiUnbindRequest(String type) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.LIANYI, "unbind-thirdAccount"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("type", type);
        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * Mirrors buildSchoolBindRequest on the Lianyi service; the openID fallback at the same step
     * works the same way.
     */
    public HttpRequest buildLianyiBindRequest(String type, String tokenStr, String unionId) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.LIANYI, "bind-thirdAccount"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        params.put("type", type);
        params.put("access_token", tokenStr);
        params.put("openID", TextUtils.isEmpty(unionId) ? "" : unionId);
        httpRequest.setParams(params);
        return httpRequest;
    }
    /**
     * These overrides supply the module, submodule and API names that ServiceUrlBuilder asks its
     * subclasses for; this class reports "user" as its API name.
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
        return "user";
    }
    
    /**
     * 绑定校园接口手机号码账号
     *
     * @param cellPhone 手机号码
     */
    public HttpRequest buildSchoolBindMobileRequest(String cellPhone) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.SCHOOL, "bind-mobilePhone"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the school account bind, the school mobile bind also sends the "xxdm" school id.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The number is sent as "sjhm" with no check on its format or emptiness.
        params.put("sjhm", cellPhone);
        httpRequest.setParams(params);
        return httpRequest;
    }
    
    /**
     * 绑定联翼接口手机号码账号
     *
     * @param cellPhone 手机号码
     */
    public HttpRequest buildLianyiBindMobileRequest(String cellPhone) {
        HttpRequest httpRequest = new HttpRequest();// 创建请求对象
        httpRequest.setUrl(this.buildUrl(ServiceType.LIANYI, "bind-mobilePhone"));
        // 设置请求参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // Only the "sjhm" number differs from the other Lianyi requests; session key, school id,
        // user id and type are filled the same way.
        params.put("sjhm", cellPhone);
        httpRequest.setParams(params);
        return httpRequest;
    }
}
