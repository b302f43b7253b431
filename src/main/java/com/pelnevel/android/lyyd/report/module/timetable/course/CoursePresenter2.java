/*
 * Sends a save request for an edited course. A course and its chosen time slot become a request
 * through CourseSaveRequests, which goes to requestMap; CourseSaveCallback later posts the outcome
 * to the handler given to the constructor.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.content.Context;
import android.os.Handler;

import com.pelnevel.android.lyyd.report.framework.callback.HttpRequester;
import com.pelnevel.android.lyyd.report.module.timetable.CourseWeeks;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

/**
 * 保存课程信息
 */
public class CoursePresenter2 extends HttpRequester {
    CourseSaveRequests requestFactory = new CourseSaveRequests();

    public CoursePresenter2(Context context, Handler handler) {
        super(context, handler);
    }

    /**
     * 保存课程信息
     *
     * @param course 课程信息
     * @param slot   选中的时间段的结果
     * @param force  是否强制添加这门课程,false，表示不强制，这样当该课程与已有课程时间冲突时返回错误。true，表示强制添加这门课程
     */
    public boolean saveCourse(Course course, CourseWeeks slot, boolean force) {
        // A true return only means the request was issued, and the save result arrives later
        // through the handler. Rejecting nulls here also means createSaveCourseRequest never
        // returns null to requestMap.
        if (course == null || slot == null) {
            return false;
        }

        requestMap(requestFactory.createSaveCourseRequest(course, slot, force), new CourseSaveCallback(this, course, slot));
        return true;
    }
}
