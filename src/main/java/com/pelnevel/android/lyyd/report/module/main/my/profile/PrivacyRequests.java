/*
 * Builds the school-service privacy requests: an onceset call, a query of the stored settings and
 * a status call that saves them. All three carry the session key, user id and user type of
 * AppConfig2.currentUser, read at build time. They use the inherited buildUrl with the names
 * returned below.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.main.my.entity.PrivacySettingItem;

import java.util.HashMap;
import java.util.List;

class PrivacyRequests extends ServiceUrlBuilder {
    // The server expects "2" for a checked setting and "1" otherwise
    private String flagValue(boolean checked) {
        return checked ? "2" : "1";
    }

    public HttpRequest buildOnceSetRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "onceset"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(map);
        return request;
    }

    public HttpRequest buildStatusRequest(List<PrivacySettingItem> list) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "status"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        // Each item id becomes a parameter name. Ids a (checked) and b (unchecked) add a=2 and
        // b=1. With duplicate ids the last item's flag wins, and an id equal to one of the three
        // session keys replaces that value. An empty list sends only the session fields.
        for (PrivacySettingItem privacySettingItem : list) {
            map.put(privacySettingItem.getId(), flagValue(privacySettingItem.isChecked()));
        }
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
        return "privacy";
    }

    public HttpRequest buildQueryRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "query"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(map);
        return request;
    }
}
