/*
 * Builds the HttpRequest objects LoginDataSource sends, one builder per login-flow call. Most
 * builders get their URL from the inherited buildUrl with a service type and a method name, then
 * attach a parameter map. The session key, user id and school id are read from
 * AppConfig2.currentUser at build time, so that user must be set before those builders run. The
 * apply request instead joins its URL by hand from SchoolUrls and the module names returned by the
 * overrides below.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录模块请求工厂类
 */
class LoginRequestFactory extends ServiceUrlBuilder {

    /**
     * 获取学校列表请求
     */
    public HttpRequest buildSchoolListRequest() {
        HttpRequest request = new HttpRequest();

        //设置URL
        String url = buildUrl(ServiceType.LIANYI,
                "schools");

        request.setUrl(url);

        return request;
    }

    /**
     * 获取验证码
     */
    public HttpRequest buildVerCodeRequest(String phone) {
        HttpRequest request = new HttpRequest();

        //地址
        String url = buildUrl(ServiceType.LIANYI,
                "getVerCode");
        request.setUrl(url);

        //参数
        Map<String, Object> params = new HashMap<>();
        // currentUser is dereferenced directly, so a null currentUser throws here. This request
        // sends the Lianyi session key, unlike buildExteriorRequest, which sends the school
        // session key.
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("sjhm", phone);
        request.setParams(params);

        return request;
    }

    /**
     * 验证验证码
     */
    public HttpRequest buildVerifyRequest(String phone, String vercode) {
        HttpRequest request = new HttpRequest();

        //地址
        String url = buildUrl(ServiceType.LIANYI,
                "verifyCode");
        request.setUrl(url);

        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        params.put("sjhm", phone);
        // Same four fields as buildVerCodeRequest, plus the code the user typed.
        params.put("yzm", vercode);
        request.setParams(params);

        return request;
    }

    /**
     * 申请接入
     */
    public HttpRequest buildApplyRequest(String schoolName, String name, String phone, String reason) {
        HttpRequest request = new HttpRequest();

        //地址
        String url = SchoolUrls.getBaseUrl() + "/" + getModuleName() + "/" + getSubModuleName() + "/wxService/send-apply";
        request.setUrl(url);

        //参数
        Map<String, Object> params = new HashMap<>();
        params.put("schoolName", schoolName);
        // Null or empty optional fields are sent as empty strings. Only schoolName is put
        // unchanged, so a null name goes into the map as null.
        params.put("userName", TextUtils.isEmpty(name) ? "" : name);
        params.put("mobilePhone", TextUtils.isEmpty(phone) ? "" : phone);
        params.put("reason", TextUtils.isEmpty(reason) ? "" : reason);
        request.setParams(params);

        return request;
    }

    /**
     * 搜索学校
     */
    public HttpRequest buildSchoolSearchRequest(String key, boolean isShowAll, int pageNum) {
        HttpRequest request = new HttpRequest();

        //地址
        String url = buildUrl(ServiceType.LIANYI,
                "get-more-schools");
        request.setUrl(url);

        //参数
        Map<String, Object> params = new HashMap<>();
        // A null keyword becomes "", which is also how loadAllSchools asks for an unfiltered list.
        params.put("keyword", TextUtils.isEmpty(key) ? "" : key);
        params.put("isShowAll", isShowAll);
        params.put("pageNum", pageNum);
        // Page size is fixed at 20 for every search; callers page only through pageNum.
        params.put("pageSize", 20);
        request.setParams(params);

        return request;
    }


    @Override
    public String getModuleName() {
        // Used, together with getSubModuleName, when buildApplyRequest assembles its URL by hand.
        return "mobileapi";
    }

    @Override
    public String getSubModuleName() {
        return "service";
    }

    @Override
    public String getApiName() {
        return "common";
    }

    /**
     * 获取学校形象图
     */
    public HttpRequest buildExteriorRequest() {
        HttpRequest request = new HttpRequest();

        //设置URL
        String url = buildUrl(ServiceType.SCHOOL,
                "getExterior");

        request.setUrl(url);

        //设置参数
        Map<String, Object> params = new HashMap<>();
        // This request targets ServiceType.SCHOOL, so it sends the school session key under
        // c_session_key instead of the Lianyi key the other builders use.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        request.setParams(params);

        return request;
    }
}
