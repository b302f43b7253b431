/*
 * Builds the HTTP requests for the four score endpoints. Each one targets a school-service URL
 * from the inherited buildUrl and sends the current user's session key, id and type. The course
 * code "kcdm" is added where needed, and for operations the target user and "czlx" are added too.
 * Every method reads AppConfig2.currentUser, so a user must be set before any request is built, or
 * a NullPointerException is thrown.
 */
package com.pelnevel.android.lyyd.report.module.score.version2.presenter;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.score.version1.data.GradeRequest;

import java.util.HashMap;

class ScoreRequests extends GradeRequest {

    @Override
    public HttpRequest buildRequest() {
        HttpRequest request = new HttpRequest();
        String url = buildUrl(ServiceType.SCHOOL, "get-GradeList2");
        request.setUrl(url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        request.setParams(map);
        // 超时设置
        request.setConnectTimeout(30);
        // Only this request sets timeouts; the other three keep HttpRequest's defaults.
        request.setReadTimeout(30);
        return request;
    }

    public HttpRequest courseInfoRequest(String courseId) {
        HttpRequest request = new HttpRequest();
        String url = buildUrl(ServiceType.SCHOOL, "get-CourseInfo");
        request.setUrl(url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        // The course code is passed through unchecked, so a null id goes into the HashMap as is.
        map.put("kcdm", courseId);
        request.setParams(map);
        return request;
    }

    public HttpRequest gradeOperationRequest(String courseId, String targetUserId, String operType) {
        HttpRequest request = new HttpRequest();
        String url = buildUrl(ServiceType.SCHOOL, "send-gradeOperation");
        request.setUrl(url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        map.put("targetUserID", targetUserId);
        // operType is sent as given; OperationCallback reacts only to the values "1" and "2".
        map.put("czlx", operType);
        map.put("kcdm", courseId);
        request.setParams(map);
        return request;
    }

    public HttpRequest markReadRequest(String courseId) {
        HttpRequest request = new HttpRequest();
        String url = buildUrl(ServiceType.SCHOOL, "send-hadRead");
        request.setUrl(url);
        HashMap<String, Object> map = new HashMap<>();
        map.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        map.put("userID", AppConfig2.currentUser.getUserId());
        map.put("userType", AppConfig2.currentUser.getUserType());
        map.put("kcdm", courseId);
        request.setParams(map);
        return request;
    }

}
