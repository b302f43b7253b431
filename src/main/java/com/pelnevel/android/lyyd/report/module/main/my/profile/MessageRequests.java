/*
 * Builds the HTTP requests that read and change message subscription flags on two backends. The
 * Lianyi backend takes session_key and the school code, while the school backend takes
 * c_session_key and the user type. Every builder reads AppConfig2.currentUser when it is called,
 * so a user must already be set or the getters throw a NullPointerException. buildUrl takes the
 * base URL and the service path segment from the same ServiceType, so the host and the path always
 * belong to the same backend.
 */
package com.pelnevel.android.lyyd.report.module.main.my.profile;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.SchoolUrls;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

class MessageRequests extends ServiceUrlBuilder {
    // The server expects "0" for a subscribed type and "-1" otherwise
    private String flagValue(boolean enable) {
        return enable ? "0" : "-1";
    }

    /**
     * Asks the Lianyi backend for every current flag; SubscriptionsLoadCallback reads keys 1, 2,
     * 3, 7, 8 and 9 from the reply.
     */
    public HttpRequest getSubscriptionsRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "getSubcriptions"));
        HashMap<String, Object> map = new HashMap();
        map.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        map.put("xxdm", AppConfig2.currentUser.getSchoolId());
        map.put("userID", AppConfig2.currentUser.getUserId());
        request.setParams(map);
        return request;
    }

    /**
     * Changes one Lianyi subscription type. dylx carries the type and dyzt the flag, so
     * enable=true sends dyzt="0" and enable=false sends "-1".
     */
    public HttpRequest subscriptionRequest(String type, boolean enable) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.LIANYI, "subscription"));
        HashMap<String, Object> map = new HashMap();
        map.put("session_key", AppConfig2.currentUser.getLianyiSessionKey());
        map.put("xxdm", AppConfig2.currentUser.getSchoolId());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("dylx", type);
        map.put("dyzt", flagValue(enable));
        request.setParams(map);
        return request;
    }

    /**
     * Gives the path segment that follows the sub-module name; any type other than LIANYI or
     * SCHOOL yields an empty segment.
     */
    public String getServiceModule(ServiceType serviceType) {
        switch (serviceType) {
            case LIANYI:
                return "message";
            case SCHOOL:
                return "messageSubscription";
            default:
                return "";
        }
    }

    @Override
    protected String buildUrl(ServiceType serviceType, String action) {
        StringBuilder builder = new StringBuilder();
        switch (serviceType) {
            case LIANYI:
                builder.append(SchoolUrls.getBaseUrl());
                break;
            case SCHOOL:
                builder.append(SchoolUrls.getServiceBaseUrl());
                break;
            default:
                // An unknown service type yields an empty URL rather than one without a host.
                return "";
        }
        return builder.append("/" + getModuleName() + "/" + getSubModuleName() + "/" + getServiceModule(serviceType) + "/" + action).toString();
    }

    /**
     * Same body as subscriptionRequest, except that the school backend authenticates with
     * c_session_key and userType instead of session_key and the school code.
     */
    public HttpRequest schoolSubscriptionRequest(String type, boolean enable) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "subscription"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userType", AppConfig2.currentUser.getUserType());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("dylx", type);
        map.put("dyzt", flagValue(enable));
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
        return "message";
    }

    /**
     * School counterpart of getSubscriptionsRequest; SchoolSubscriptionsLoadCallback reads keys 4,
     * 5, 6, 10 and 11 from its reply.
     */
    public HttpRequest getSchoolSubscriptionsRequest() {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "getSubcriptions"));
        HashMap<String, Object> map = new HashMap();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(map);
        return request;
    }
}
