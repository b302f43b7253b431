/*
 * Turns the save-personal-course response into a handler message for CoursePresenter2. On success
 * it copies the new id and the slot's place, weeks and sections into the same Course object and
 * posts it with 878994165. Network failures, time conflicts and other errors all post 878994166
 * and differ only in payload: a conflict carries the CourseWeeks slot, the others carry a String.
 */
package com.pelnevel.android.lyyd.report.module.timetable.course;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.R;
import com.pelnevel.android.lyyd.report.framework.callback.MapCallback;
import com.pelnevel.android.lyyd.report.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.module.timetable.CourseWeeks;
import com.pelnevel.android.lyyd.report.module.timetable.entity.Course;
import com.pelnevel.android.lyyd.report.module.timetable.entity.OddEvenWeek;

import java.util.Map;

/**
 * 保存课程结果的回调函数
 */
class CourseSaveCallback implements MapCallback {
    /**
     * owner supplies the handler for every message and the context for the generic error text.
     */
    final CoursePresenter2 owner;
    final Course course;
    final CourseWeeks slot;


    CourseSaveCallback(CoursePresenter2 owner, Course course, CourseWeeks slot) {
        this.owner = owner;
        this.course = course;
        this.slot = slot;
    }

    @Override
    public void onFailure(String errorMsg) {
        owner.sendHandlerMessageWhat(owner.handler, 878994166, errorMsg);
    }

    @Override
    public void onSuccess(Map<String, Object> resultMap) {
        String courseId = JsonUtils.getMapString(resultMap, "courseid");
        // Success is recognised only by a non-empty courseid. The same id becomes both classId and
        // xlh, and the course is changed in place, so anyone holding this Course sees the update.
        // The place is set from the slot even when it did not change.
        if (!TextUtils.isEmpty(courseId)) {
            // 修改课程场所/课程时间，保存成功
            course.setClassId(courseId);
            course.setXlh(courseId);    // 返回的是本人课程id
            course.setPlace(slot.getName());
            // 处理周数的保存
            if (slot.isWeeksChanged()) {
                // Changed weeks are stored as an explicit set, so the odd/even flag is reset to
                // all weeks.
                course.setSingleOrDoubleWeek(OddEvenWeek.ALL_WEEK.getWeekId());             // 单双周
                course.setWeekSet(slot.getWeeks());                           // 上课周数
                course.setStartToEndWeek(slot.getWeekText());
            }
            // 处理时间的保存
            if (slot.isSectionChanged()) {
                course.setDayOfWeek("" + slot.getDay());     // 星期几
                // Sections are stored as "start-end", e.g. start 3 and end 4 give "3-4". The day
                // is turned into a string, e.g. 2 becomes "2".
                course.setSectionOfDay(slot.getStartSection() + "-" + slot.getEndSection());    // 上课节数
            }
            owner.sendHandlerMessageWhat(owner.handler, 878994165, course);
        } else {
            // With no id, a zt of "2" marks a time conflict. Sending the slot instead of text lets
            // the receiver tell this case apart from other failures.
            if ("2".equals(JsonUtils.getMapString(resultMap, "zt"))) {
                // 该课程与时间段内已有课程冲突
                owner.sendHandlerMessageWhat(owner.handler, 878994166, slot);
            } else {
                owner.sendHandlerMessageWhat(owner.handler, 878994166, owner.context.getString(R.string.network_or_service_error));
            }
        }
    }
}
