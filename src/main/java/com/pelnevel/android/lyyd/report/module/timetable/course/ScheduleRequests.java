/*
 * Builds the timetable requests: term info, one week's schedule, classmates of a course, the
 * sections to show, course details and section configuration. Each fills the three identity values
 * from AppConfig2.currentUser, adds its own fields and returns the HttpRequest unsent. Each
 * builder that takes a Course, String, List or array returns null when it is null, and the String,
 * List and array ones also when it is empty. Callers must check for null before issuing the
 * request.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.framework.util.LogUtils;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.HashMap;
import java.util.List;

/**
 * 课程表相关的HTTP请求
 */
class ScheduleRequests extends ServiceUrlBuilder {
    /**
     * 获取学期信息
     */
    public HttpRequest createTermScheduleInfoRequest() {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-TermScheduleInfo"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 获取第weekNum周的全部课程
     *
     * @param weekNum 周数
     */
    public HttpRequest createScheduleListRequest(int weekNum) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-ScheduleList_v2"));

        // Besides the identity values only weekNum is sent, converted to a string (7 becomes "7")
        // with no range check.
        HashMap<String, Object> params = new HashMap<>();

        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // 周数
        params.put("weekNum", weekNum + "");

        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 获取选中课程的同学
     *
     * @param course 选中课程
     */
    public HttpRequest createCourseMatesRequest(Course course) {
        // A null course is logged as a warning and yields null.
        if (course == null) {
            LogUtils.logWarn(this.getClass(), "method createGetClassmatesRequest()：course = null.");
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-CourseMates"));

        HashMap<String, Object> params = new HashMap<>();

        // The course is identified by its code, school year, term, week range, day, sections,
        // odd/even flag and teacher number rather than by a single id.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // 课程代码
        params.put("kcdm", course.getCourseId());
        // 学年
        params.put("xn", course.getSchoolYear());
        // 学期
        params.put("xq", course.getTerm());
        // 起始周数区间
        params.put("qsjsz", course.getStartToEndWeek());
        // 星期几
        params.put("xqj", course.getDayOfWeek());
        // 节数
        params.put("djj", course.getSectionOfDay());
        // 单双周
        params.put("dsz", course.getSingleOrDoubleWeek());
        // 教授该课的老师号
        params.put("gh", course.getTeacherId());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 设置课程表上显示的节数
     *
     * @param array          区间数组
     */
    public HttpRequest createSetClassTimeRequest(String array) {
        // A null or empty string yields null. The string goes out unchanged under time_array_str,
        // so its format is set by the caller, and force is always sent as the integer 1.
        if (TextUtils.isEmpty(array)) {
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "set-classTime"));

        HashMap<String, Object> params = new HashMap<>();

        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // 区间数组: 要设置显示的节数
        params.put("time_array_str", array);
        // 强制提交
        params.put("force", 1);
        httpRequest.setParams(params);
        return httpRequest;
    }

    /**
     * 获取课程的详细信息
     *
     * @param courses 课程信息
     */
    public HttpRequest createCoursesDetailRequest(List<Course> courses) {
        // The empty-list check also protects the deleteCharAt below, which would throw on an empty
        // builder.
        if (courses == null || courses.size() <= 0) {
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-CoursesDetail"));

        HashMap<String, Object> params = new HashMap<>();

        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        StringBuilder sb = new StringBuilder();
        for (Course c : courses) {
            // Class ids are joined with "&": ids a and b give "a&b&", and the trailing "&" is then
            // removed to give "a&b". A null id appears as the text "null".
            sb.append(c.getClassId() + "&");
        }
        // 删去最后一个&
        sb.deleteCharAt(sb.length() - 1);
        // 课程id号列表
        params.put("classids", sb.toString());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 获取上课节数的配置
     *
     * @param time_array_ints 上课节数
     */
    public HttpRequest createClassConfigRequest(int[] time_array_ints) {
        // This guard also protects deleteCharAt below from an empty builder.
        if (time_array_ints == null || time_array_ints.length <= 0) {
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-classConfig"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        StringBuilder sb = new StringBuilder();
        for (int i : time_array_ints) {
            // [1, 2, 3] gives "1,2,3,", which is trimmed to "1,2,3" and sent as djj_arr.
            sb.append(i + ",");
        }
        // 删最后一个“,”
        sb.deleteCharAt(sb.length() - 1);
        params.put("djj_arr", sb.toString());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * These three overrides return the same strings as in the other request builders here.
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
        return "schedule";
    }
}
