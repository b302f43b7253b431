/*
 * Builds the user-level login requests: password login, token login, and saving contact details
 * after a password problem. Each uses the inherited buildUrl with ServiceType.LIANYI and a fixed
 * method name, then attaches a parameter map. It reports api name user rather than common.
 */
package com.pelnevel.android.lyyd.report.module.login.data;

import android.text.TextUtils;
import android.util.Base64;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户请求工厂类
 */
class UserRequestFactory extends ServiceUrlBuilder {

    /**
     * 用户登录url
     */
    public HttpRequest buildLoginRequest(String userid, String password) {
        HttpRequest request = new HttpRequest();

        //设置URL
        String url = buildUrl(ServiceType.LIANYI,
                "loginAndVerify");

        request.setUrl(url);

        //设置请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("userID", userid);
        // With a null or empty password, the passw key is left out entirely instead of being sent
        // empty. Otherwise a fixed suffix is appended and the result is Base64-encoded.
        // Base64.DEFAULT inserts line breaks, so the value carries newlines, including a trailing
        // one.
        if (!TextUtils.isEmpty(password)) {
            password += "{PASSWORD_SALT_PLACEHOLDER}";
            String encodedPassword = new String(Base64.encode(password.getBytes(), Base64.DEFAULT));
            params.put("passw", encodedPassword);
        }
        // The school id comes from AppConfig2.currentUser, so the school must be chosen and stored
        // there before the login request is built.
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());

        request.setParams(params);

        return request;
    }

    /**
     * 使用token登录
     */
    public HttpRequest buildTokenLoginRequest(String token, String openId, String loginType) {
        HttpRequest request = new HttpRequest();
        //设置URL
        String url = buildUrl(ServiceType.LIANYI,
                "new-login-withToken");

        request.setUrl(url);
        //设置请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        // Only openID is changed from null to ""; token and type go in as given.
        params.put("openID", TextUtils.isEmpty(openId) ? "" : openId);
        params.put("type", loginType);
        params.put("xxdm", AppConfig2.currentUser.getSchoolId());
        request.setParams(params);

        return request;
    }

    /**
     * 提交用户填写的手机号码和QQ
     */
    public HttpRequest buildSavePersonInfoRequest(String userId, String schoolId, String qq, String phoneNumber, String type) {
        HttpRequest request = new HttpRequest();
        //设置URL
        String url = buildUrl(ServiceType.LIANYI,
                "savePersonInfoWrongPass");
        request.setUrl(url);

        //设置请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("userID", userId);
        // Here the school id is a parameter rather than read from currentUser, so a caller may
        // pass a school different from the current one.
        params.put("xxdm", schoolId);
        params.put("qq", qq);
        params.put("phoneNum", phoneNumber);
        params.put("type", type);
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
        return "user";
    }
}
