/*
 * Builds the HTTP requests for browsing and choosing courses: colleges, grades, majors, course
 * names, course search, supported search options, and adding or deleting a personal course. Every
 * builder puts the same three identity values from AppConfig2.currentUser into a new map, adds its
 * own fields and returns the HttpRequest without sending it. Optional filters add keys only when
 * set, so an absent key, not a null or "0", marks an unused filter. The builders keep no state
 * between calls, so they can be called in any order.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.timetable.CourseFilter;

import java.util.HashMap;

/**
 * 选课相关的HTTP请求
 */
class CourseRequests extends ServiceUrlBuilder {
    /**
     * 获取学院课程控制信息
     */
    public HttpRequest createCollegeCoursesRequest() {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "college-CoursesControl"));

        HashMap<String, Object> params = new HashMap<>();
        // Each builder here reads AppConfig2.currentUser directly, so a current user must be set
        // before any of them is called, or this dereference throws.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 选中学院后获取该学院下所有专业列表
     *
     * @param collegeCode 学院号
     */
    public HttpRequest createMajorsRequest(String collegeCode) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-ckMajors"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        // collegeCode goes under xydm unchecked, and a null code is stored as a null map value.
        params.put("xydm", collegeCode);
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 根据院系获取该院系下所有课程名
     *
     * @param collegeCode 学院号
     * @param filter      过滤条件
     * @param pageNum     当前分页
     */
    public HttpRequest createCollegeCourseNamesRequest(String collegeCode, CourseFilter filter, int pageNum) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-collegeCourseNames"));

        HashMap<String, Object> params = new HashMap<>();

        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // Course names come 20 per page. pageNum is passed through as given, so the caller decides
        // whether pages count from 0 or 1.
        params.put("pageSize", 20);  // 分页大小
        params.put("pageNum", pageNum);          // 当前页码

        // 筛选条件
        params.put("xydm", collegeCode); // 学院代码

        // With a null filter only the college narrows the list. Major and grade are each added
        // only when set: a filter with a grade but no major sends nj and omits zydm.
        if (filter != null) {
            if (filter.getMajor() != null) {
                params.put("zydm", filter.getMajor().getMajorId());      // 专业代码
            }
            if (filter.getGrade() != null) {
                params.put("nj", filter.getGrade().getGradeStartYear());        // 年级起始年份
            }
        }

        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 添加课程请求
     *
     * @param courseKey 课程的KEY
     * @param isAdd     有课的情况下是否仍然添加
     */
    public HttpRequest createAddPersonalCourseRequest(String courseKey, boolean isAdd) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "add-personalCourse"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // 课程的KEY
        params.put("courseid", courseKey);
        // 是否在有课的情况下继续添加课程
        params.put("force", isAdd ? "1" : "0");

        // isAdd was sent as the string "1" or "0", so the force key is always present here, unlike
        // the save request, which adds it only when forcing.
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 根据院系和课程名称搜索课程信息
     *
     * @param collegeCode 学院号
     * @param filter      过滤条件
     * @param pageNum     当前分页
     */
    public HttpRequest createCourseSearchRequest(String collegeCode, CourseFilter filter, int pageNum) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "search-collegeCourses"));

        HashMap<String, Object> params = new HashMap<>();

        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // Search results come 10 per page, half the page size of the course-name listing above.
        params.put("pageSize", 10);  // 分页大小
        params.put("pageNum", pageNum);          // 当前页码

        // 筛选条件
        params.put("xydm", collegeCode); // 学院代码

        if (filter != null) {
            // The keyword goes under exactly one key. A custom search sends search=1 plus
            // searchKey, and any other search sends it as kcmc with no search key.
            if (filter.isCustomSearchKey()) {
                // 自定义搜索条件
                params.put("search", "1");
                params.put("searchKey", filter.getSearchKey()); // 自定义搜索关键字
            } else {
                params.put("kcmc", filter.getSearchKey());          // 课程名称关键词
            }
            // timeFilter is put even when getTime() is null, so once a filter is given the key is
            // always present.
            params.put("timeFilter", filter.getTime());         // 需要过滤的时段

            if (filter.getMajor() != null) {
                params.put("zydm", filter.getMajor().getMajorId());      // 专业代码
            }
            if (filter.getGrade() != null) {
                params.put("nj", filter.getGrade().getGradeStartYear());        // 年级起始年份
            }
        }

        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 删除本人课程请求
     *
     * @param courseKey  课程的KEY
     * @param fromDetail 是否是从课程详情页面中删除的
     */
    public HttpRequest createDeletePersonalCourseRequest(String courseKey, boolean fromDetail) {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "delete-personalCourse"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // 课程的KEY
        params.put("courseid", courseKey);

        // 是否是从课程详情页面中删除的
        if (fromDetail) {
            // jumpFromDetail is added only for deletes made from the detail page; otherwise the
            // key is absent rather than "0".
            params.put("jumpFromDetail", "1");
        }
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * These three overrides return the same strings as those in CourseSaveRequests,
     * ScheduleRequests and SelfClassRequests.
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


    /**
     * 获取支持的搜索条件
     */
    public HttpRequest createSupportSearchRequest() {
        HttpRequest httpRequest = new HttpRequest();

        // This builder and the college and grade builders below send only the three identity
        // values, like the college course-control request.
        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "search-Support"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 获取学院信息
     */
    public HttpRequest createCollegesRequest() {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-ckColleges"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(params);

        return httpRequest;
    }

    /**
     * 获取年级信息
     */
    public HttpRequest createGradesRequest() {
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "get-ckGrades"));

        HashMap<String, Object> params = new HashMap<>();
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());
        httpRequest.setParams(params);

        return httpRequest;
    }
}
