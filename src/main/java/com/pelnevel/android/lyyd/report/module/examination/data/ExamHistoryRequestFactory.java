/*
 * Builds the HTTP request that asks the school service for a recommended exam. It fills in the
 * logged-in user's session and identity, then adds the course name and exam type.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;

/**
 * 构建考试推荐请求
 */
public class ExamHistoryRequestFactory extends ServiceUrlBuilder {
    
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
    
    /**
     * Every call reads AppConfig2.currentUser, so it must be set first or this throws
     * NullPointerException. The caller's values go in unchanged under kmmc and examtype, and a
     * null argument is stored as a null map value.
     */
    public HttpRequest recommendExam(String courseName, String examType) {
        HttpRequest request = new HttpRequest();
        request.setUrl(
                buildUrl(ServiceType.SCHOOL, "recommend-exam")
        );
        HashMap<String, Object> httpParam = new HashMap<>();
        httpParam.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        httpParam.put("userID", AppConfig2.currentUser.getUserId());
        httpParam.put("userType", AppConfig2.currentUser.getUserType());
        
        httpParam.put("kmmc", courseName);
        httpParam.put("examtype", examType);
        request.setParams(httpParam);
        return request;
    }
    
}
