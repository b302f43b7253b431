/*
 * Builds the school-service request that changes the current user's password, combining the
 * session fields of AppConfig2.currentUser with the phone number, code and new password.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import android.util.Base64;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

public class PasswordRequests extends ServiceUrlBuilder {
    public HttpRequest changePassword(String phoneNumber, String code, String password) {
        HttpRequest request = new HttpRequest();
        // The URL comes from the inherited buildUrl, using the module, sub-module and API names
        // returned below.
        request.setUrl(buildUrl(ServiceType.SCHOOL, "changePassw"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        map.put("sjhm", phoneNumber);
        map.put("yzm", code);
        // The password is salted and Base64-encoded before sending
        map.put("passw", new String(Base64.encode((password + "{PASSWORD_SALT}").getBytes(), 0)));
        request.setParams(map);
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
        return "common";
    }
}
