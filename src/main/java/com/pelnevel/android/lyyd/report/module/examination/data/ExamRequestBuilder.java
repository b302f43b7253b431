/*
 * Builds the two school-service requests that ExamCourseSubmitter sends: one posting an operation
 * on a classmate's exam entry to the send-error action, and one adding a new exam item. Both start
 * from the same three user fields taken from AppConfig2.currentUser, then add exam details under
 * short server keys.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.examination.entity.ClassmateExamInfo;
import com.pelnevel.android.lyyd.report.module.examination.entity.ExamCourseSubmitInfo;

import java.util.HashMap;

public class ExamRequestBuilder extends ServiceUrlBuilder {
    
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
     * Copies course name, start and end time, place and teacher id out of examInfo. The exam type
     * comes from the handleExamCourseType argument rather than examInfo.getExamType(), and
     * operation is passed through as given. A null examInfo throws NullPointerException at the
     * first getter.
     */
    public HttpRequest buildSendErrorRequest(ClassmateExamInfo examInfo, String handleExamCourseType, String operation) {
        HttpRequest request = new HttpRequest();
        request.setUrl(
                buildUrl(ServiceType.SCHOOL, "send-error")
        );
        HashMap<String, Object> httpParam = new HashMap<>();
        // These three session fields repeat in each builder method and need AppConfig2.currentUser
        // to be non-null.
        httpParam.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        httpParam.put("userID", AppConfig2.currentUser.getUserId());
        httpParam.put("userType", AppConfig2.currentUser.getUserType());
        
        httpParam.put("kmmc", examInfo.getCourseName());
        httpParam.put("examtype", handleExamCourseType);
        httpParam.put("kssj", examInfo.getStartTime());
        httpParam.put("jssj", examInfo.getEndTime());
        httpParam.put("ksdd", examInfo.getExamPlace());
        httpParam.put("tgrxh", examInfo.getTeacherId());
        
        httpParam.put("operation", operation);
        request.setParams(httpParam);
        return request;
    }
    
    /**
     * Maps the eight ExamCourseSubmitInfo fields one-to-one onto request keys, for example
     * examSeat to zwh and examNumber to zkzh. That class starts every field as an empty string, so
     * unset fields are sent as empty strings.
     */
    public HttpRequest buildAddExamRequest(ExamCourseSubmitInfo examInfo) {
        HttpRequest request = new HttpRequest();
        request.setUrl(
                buildUrl(ServiceType.SCHOOL, "add-ExamItem")
        );
        HashMap<String, Object> httpParam = new HashMap<>();
        httpParam.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        httpParam.put("userID", AppConfig2.currentUser.getUserId());
        httpParam.put("userType", AppConfig2.currentUser.getUserType());
        
        httpParam.put("kmmc", examInfo.getExamName());
        httpParam.put("kssj", examInfo.getExamTime());
        httpParam.put("ksdd", examInfo.getExamPlace());
        httpParam.put("zwh", examInfo.getExamSeat());
        
        httpParam.put("remindtime", examInfo.getExamRemindTime());
        httpParam.put("examtype", examInfo.getExamType());
        httpParam.put("zkzh", examInfo.getExamNumber());
        httpParam.put("tgrxh", examInfo.getExamEditPeopleId());
        
        request.setParams(httpParam);
        return request;
    }
    
    
}
