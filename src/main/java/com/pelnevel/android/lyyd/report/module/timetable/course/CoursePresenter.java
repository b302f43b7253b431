/*
 * Issues the timetable module's network requests. Each public method builds a request with
 * CourseRequests and pairs it with a callback that parses the reply and posts the result to the
 * handler given at construction. Callers get no data back directly; they must watch that handler
 * for the callback's message codes. Methods that return a boolean only report whether a request
 * was sent.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.timetable.CourseFilter;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;


public class CoursePresenter extends HttpRequester {
    /**
     * Builds the request objects; each presenter keeps one instance.
     */
    CourseRequests api = new CourseRequests();

    public CoursePresenter(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 发布获取筛选项显示配置的通知
     */
    public void loadFilterOptions() {
        requestMap(api.createCollegeCoursesRequest(), new FilterOptionsCallback(this));
    }

    /**
     * 发布获取专业的通知
     *
     * @param academyId 学院Id
     */
    public void loadMajors(String academyId) {
        requestList(api.createMajorsRequest(academyId), new MajorListCallback(this));
    }

    /**
     * 发布获取开设课程名称的通知
     *
     * @param academyId    开设学院Id
     * @param courseFilter 过滤条件
     * @param page         请求的页码
     */
    public void loadCourseNames(String academyId, CourseFilter courseFilter, int page) {
        requestList(api.createCollegeCourseNamesRequest(academyId, courseFilter, page), new CourseNameListCallback(this));
    }

    /**
     * 发送添加课程的通知
     *
     * @param course 需要添加的课程实体
     * @return 是否添加课程
     */
    public boolean addCourse(Course course, boolean showMsg) {
        // A null course sends nothing and returns false. Otherwise the course's class id is sent,
        // and the callback keeps the course so it can post it back with the result.
        if (course == null) {
            return false;
        }
        requestMessage(api.createAddPersonalCourseRequest(course.getClassId(), showMsg), new CourseAddCallback(this, course));
        return true;
    }

    /**
     * 发送删除课程的通知
     *
     * @param course 需要删除的课程实体
     * @return 是否删除课程
     */
    public boolean removeCourse(Course course, boolean showMsg) {
        // Same contract as addCourse; on success the callback marks the course as not added before
        // posting it.
        if (course == null) {
            return false;
        }
        requestMessage(api.createDeletePersonalCourseRequest(course.getClassId(), showMsg), new CourseRemoveCallback(this, course));
        return true;
    }

    /**
     * 发送搜索课程的通知
     *
     * @param selectedFilter 过滤条件
     * @return 是否请求数据
     */
    public boolean loadCourseSchedules(String academyId, CourseFilter selectedFilter, int period) {
        // Without a filter no search is made; period is passed through unchanged.
        if (selectedFilter == null) {
            return false;
        }
        requestList(api.createCourseSearchRequest(academyId, selectedFilter, period), new CourseScheduleCallback(this));
        return true;
    }

    /**
     * 发布获取课程搜索支持的关键字类型的通知
     */
    public void loadSearchKeyTypes() {
        requestMessage(api.createSupportSearchRequest(), new CourseSearchCallback(this));
    }

    /**
     * 发布获取学院列表的通知
     */
    public void loadColleges() {
        requestList(api.createCollegesRequest(), new AcademyListCallback(this));
    }

    /**
     * Requests the grade list, which GradeListCallback parses.
     */
    public void loadGrades() {
        requestList(api.createGradesRequest(), new GradeListCallback(this));
    }
}
