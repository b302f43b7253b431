/*
 * Builds the get-EditList request for the exam service. It also returns the mobileapi module,
 * service submodule and exam API names that ServiceUrlBuilder uses to form the URL.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

public class ExamEditRequestFactory extends ServiceUrlBuilder {
    public HttpRequest buildEditListRequest(String type) {
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-EditList"));
        Map<String, Object> params = new HashMap<>();
        // Session key, user id and user type come from AppConfig2.currentUser, which must be set
        // before this method is called.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // The type is passed through unchanged from ExamEditListRequester.loadEditList.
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
        return "exam";
    }
}
