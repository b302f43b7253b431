/*
 * Builds the three exam service requests: upcoming exams, finished exams by page, and deleting one
 * exam. Each carries the session key, user id and user type from AppConfig2.currentUser, so
 * currentUser must be set before any of them is built. On top of that, each adds its own fields.
 * The module, submodule and API names at the bottom feed the URL building inherited from
 * ServiceUrlBuilder.
 */
package com.pelnevel.android.lyyd.report.module.examination.data;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 考试请求工厂
 */
public class ExamRequestFactory extends ServiceUrlBuilder {

    /**
     * 构建即将考试请求
     */
    public HttpRequest buildComingExamRequest() {
        HttpRequest request = new HttpRequest();
        // get-ToExamList2 takes no parameters beyond the user's identity.
        request.setUrl(buildUrl(ServiceType.SCHOOL, "get-ToExamList2"));
        Map<String,Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID",  AppConfig2.currentUser.getUserId());
        params.put("userType",  AppConfig2.currentUser.getUserType());
        request.setParams(params);
        return request;
    }

    /**
     * 构建考试历史记录请求
     * @param pageNum      页码
     */
    public HttpRequest buildHadExamRequest(int pageNum){
        HttpRequest request = new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL,"get-HadExamList"));
        Map<String,Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID",AppConfig2.currentUser.getUserId());
        params.put("userType",AppConfig2.currentUser.getUserType());
        // pageNum goes out as a string, for example "3", while pageSize stays the Integer 20, so
        // each request asks for at most 20 exams.
        params.put("pageNum",""+pageNum);
        params.put("pageSize",20);
        request.setParams(params);
        return request;
    }

    /**
     * 构建删除考试项请求
     * @param courseName   课程名称
     * @param examType     考试类型
     */
    public HttpRequest buildDeleteExamRequest(String courseName, String examType) {
        HttpRequest request=new HttpRequest();
        request.setUrl(buildUrl(ServiceType.SCHOOL,"delete-ExamItem"));
        Map<String,Object> params=new HashMap<>();
        params.put("c_session_key",AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID",AppConfig2.currentUser.getUserId());
        params.put("userType",AppConfig2.currentUser.getUserType());
        // The exam to delete is identified only by the kmmc and examtype pair. The delete listener
        // passes the same pair to its local DAO.
        params.put("kmmc", courseName);
        params.put("examtype",examType);
        request.setParams(params);
        return request;
    }

    /**
     * These names match ExamEditRequestFactory's, so requests from both factories are built under
     * the same module, submodule and API.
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
        return "exam";
    }
}
