/*
 * Builds the save-personal-course request. The course's current values go out under their usual
 * keys, and the slot's new place, sections, weeks and day go under n_-prefixed keys. force is
 * added only when asked. CoursePresenter2 sends the request, and CourseSaveCallback applies the
 * same slot to the course once the save succeeds.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.framework.http.HttpRequest;
import com.pelnevel.android.lyyd.report.module.common.AppConfig2;
import com.pelnevel.android.lyyd.report.module.common.ServiceType;
import com.pelnevel.android.lyyd.report.module.common.url.ServiceUrlBuilder;
import com.pelnevel.android.lyyd.report.module.timetable.CourseWeeks;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;

import java.util.HashMap;

/**
 * 保存课程的HTTP请求
 */
class CourseSaveRequests extends ServiceUrlBuilder {
    /**
     * 获取保存课程的请求
     *
     * @param course 课程信息
     * @param slot   空闲时间/自定义时间段
     * @param force  是否强制添加这门课程,false，表示不强制，这样当该课程与已有课程时间冲突时返回错误。
     *               true，表示强制添加这门课程
     */
    public HttpRequest createSaveCourseRequest(Course course, CourseWeeks slot, boolean force) {
        // Null input gives a null request. CoursePresenter2 checks both arguments before calling,
        // so it never gets null from here.
        if (course == null || slot == null) {
            return null;
        }
        HttpRequest httpRequest = new HttpRequest();

        httpRequest.setUrl(buildUrl(ServiceType.SCHOOL, "save-personalCourse"));
        HashMap<String, Object> params = new HashMap<>();
        // A current user must be set in AppConfig2, or this dereference throws.
        params.put("c_session_key", AppConfig2.currentUser.getSchoolSessionKey());
        params.put("userID", AppConfig2.currentUser.getUserId());
        params.put("userType", AppConfig2.currentUser.getUserType());

        // 选中课程信息
        params.put("xlh", course.getXlh());
        // 课程代码
        params.put("kcdm", course.getCourseId());
        // 课程名
        params.put("kcmc", course.getCourseName());
        // 课程性质
        params.put("kcxz", course.getCourseProperty());
        // 课程分类
        params.put("kcfl", course.getCourseType());
        // 学分
        params.put("xf", course.getCredit());
        // 学年
        params.put("xn", course.getSchoolYear());
        // 学期
        params.put("xq", course.getTerm());
        // 上课周数区间
        params.put("qsjsz", course.getStartToEndWeek());
        // 单双周
        params.put("dsz", course.getSingleOrDoubleWeek());
        // 上课节数
        params.put("djj", course.getSectionOfDay());
        // 星期几
        params.put("xqj", course.getDayOfWeek());
        // 上课地点
        params.put("skdd", course.getPlace());
        // 上课老师名
        params.put("skls", course.getTeacher());
        // 上课的老师号
        params.put("gh", course.getTeacherId());

        // 修改的上课场所/时间
        params.put("n_skdd", slot.getName());
        // An unchanged section range is sent as an empty string rather than left out. Changed
        // sections 5 to 6 give "5-6".
        params.put("n_djj", slot.isSectionChanged() ? slot.getStartSection() + "-" + slot.getEndSection() : "");
        StringBuilder sbTime = new StringBuilder();
        if (slot.isWeeksChanged()) {
            // Weeks [1, 2, 5] build "1,2,5,", and the trailing comma is then dropped to give
            // "1,2,5". The isEmpty check keeps an empty week set from calling deleteCharAt at
            // index -1.
            for (int n : slot.getWeeks()) {
                sbTime.append(n + ",");
            }
            // 删掉最后一个，
            if (!TextUtils.isEmpty(sbTime)) {
                sbTime.deleteCharAt(sbTime.length() - 1);
            }
        }
        // When weeks are unchanged sbTime stays empty, so n_qsjsz is always present, just blank.
        params.put("n_qsjsz", sbTime.toString());
        // The day is sent even when isSectionChanged() is false.
        params.put("n_xqj", slot.getDay()); // 星期几

        // Without force the key is left out entirely rather than sent as "0".
        if (force) {
            params.put("force", "1");
        }

        httpRequest.setParams(params);

        return httpRequest;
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
        return "schedule";
    }
}
